/*
 * Binds web_include_error_page: a LinearLayout root with a reload button and a tip text view.
 * inflate builds a fresh tree, while ViewBrowseWebviewBinding and ViewHomeWebviewBinding call bind
 * on the included layout's root that they have already found. bind requires both children and
 * fails on the first one missing.
 */
package com.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.web.R;

public final class WebIncludeErrorPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnReload;

  @NonNull
  public final TextView tvTip;

  private WebIncludeErrorPageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnReload, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebIncludeErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebIncludeErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; attaching is manual and needs a non-null parent.
    View root = inflater.inflate(R.layout.web_include_error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebIncludeErrorPageBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    missingId: {
      // The button is checked first, so when both children are missing the error names btn_reload.
      id = R.id.btn_reload;
      MaterialButton btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      // findChildViewById returns a generic type, so a view with this id that is not a TextView
      // would throw ClassCastException at this assignment rather than take the null path.
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Casting requires the error page root to be a LinearLayout, including when the root comes
      // from an include in another layout.
      return new WebIncludeErrorPageBinding((LinearLayout) rootView, btnReload, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
