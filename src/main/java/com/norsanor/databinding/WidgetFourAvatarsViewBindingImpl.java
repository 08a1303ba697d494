/*
 * Concrete binding of the four-avatar layout. The constructor collects the id-tagged views into an
 * array, hands the four avatars to the parent, then marks the binding dirty. The layout has no
 * variables, so setVariable accepts nothing and a rebind only clears the dirty flag.
 */
package com.norsanor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsanor.R;

public class WidgetFourAvatarsViewBindingImpl extends WidgetFourAvatarsViewBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each avatar id to its slot in the bindings array. Slot 0 is the root, which is why
   * mapBindings is asked for 5 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_avatar_one, 1);
    sViewsWithIds.put(R.id.iv_avatar_two, 2);
    sViewsWithIds.put(R.id.iv_avatar_three, 3);
    sViewsWithIds.put(R.id.iv_avatar_four, 4);
  }
  private long mDirtyFlags = -1;

  public WidgetFourAvatarsViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private WidgetFourAvatarsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (RoundedImageView) bindings[1],
        (RoundedImageView) bindings[2],
        (RoundedImageView) bindings[3],
        (RoundedImageView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // invalidateAll sets mDirtyFlags to 1 and requests a rebind, so hasPendingBindings stays true
    // until executeBindings clears the flag to 0.
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 1L; } requestRebind(); }
  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
}
