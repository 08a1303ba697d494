/*
 * Binds the activity_web_main layout, a FrameLayout root with an RQHomeWebView and a TextView. The
 * inflate overloads produce the view tree and hand it to bind, which looks up both children by id
 * in order and returns an immutable holder, or throws NullPointerException naming the first one
 * absent.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.web.ui.RQHomeWebView;

public final class ActivityWebMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RQHomeWebView homeWeb;

  @NonNull
  public final TextView tvTest;

  private ActivityWebMainBinding(@NonNull FrameLayout rootView, @NonNull RQHomeWebView homeWeb,
      @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.homeWeb = homeWeb;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; the parent only provides layout parameters, and the branch
    // below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If home_web is missing, the break fires before tv_test is searched, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.home_web;
      RQHomeWebView homeWeb = ViewBindings.findChildViewById(rootView, id);
      if (homeWeb == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a FrameLayout for this cast to
      // succeed.
      return new ActivityWebMainBinding((FrameLayout) rootView, homeWeb, tvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
