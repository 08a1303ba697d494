/*
 * Exposes the four RoundedImageView avatars of widget_four_avatars_view as public fields. It has
 * two entry points: inflate creates the layout together with its binding, and bind wraps a view
 * already inflated from that layout. Both use the default DataBindingComponent.
 */
package com.norsanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsanor.R;

/** Data binding of widget_four_avatars_view.xml, shaped like the class the data-binding compiler generates. */
public abstract class WidgetFourAvatarsViewBinding extends ViewDataBinding {
  public final RoundedImageView ivAvatarOne;
  public final RoundedImageView ivAvatarTwo;
  public final RoundedImageView ivAvatarThree;
  public final RoundedImageView ivAvatarFour;

  /**
   * The subclass finds the views in the layout and passes them in here. _localFieldCount is the
   * number of observed fields, which WidgetFourAvatarsViewBindingImpl gives as zero.
   */
  protected WidgetFourAvatarsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivAvatarOne, RoundedImageView ivAvatarTwo, RoundedImageView ivAvatarThree,
      RoundedImageView ivAvatarFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatarOne = ivAvatarOne;
    this.ivAvatarTwo = ivAvatarTwo;
    this.ivAvatarThree = ivAvatarThree;
    this.ivAvatarFour = ivAvatarFour;
  }

  public static WidgetFourAvatarsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<WidgetFourAvatarsViewBinding>inflateInternal(inflater, R.layout.widget_four_avatars_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of a widget_four_avatars_view layout, because the layout id decides
   * which binding is built before the cast.
   */
  public static WidgetFourAvatarsViewBinding bind(View view) {
    return (WidgetFourAvatarsViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.widget_four_avatars_view);
  }
}
