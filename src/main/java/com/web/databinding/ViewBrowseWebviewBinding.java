/*
 * Binds the view_browse_webview layout: a FrameLayout root holding an included error page, a
 * progress bar and a BridgeWebView. bind resolves the error page first and wraps it in a nested
 * WebIncludeErrorPageBinding, then finds the progress bar and the web view. If the error page
 * lacks one of its own children, the nested bind fails with its message before the other two views
 * are checked.
 */
package com.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.web.R;
import com.web.view.BridgeWebView;

public final class ViewBrowseWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebIncludeErrorPageBinding errorPage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BridgeWebView webview;

  private ViewBrowseWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull WebIncludeErrorPageBinding errorPage, @NonNull ProgressBar progressBar,
      @NonNull BridgeWebView webview) {
    this.rootView = rootView;
    this.errorPage = errorPage;
    this.progressBar = progressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBrowseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBrowseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent can set layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_browse_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBrowseWebviewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    missingId: {
      // The view found under error_page must be the root of the error page layout, because the
      // nested bind casts it to LinearLayout and searches it for the reload button and tip text.
      id = R.id.error_page;
      View errorPage = ViewBindings.findChildViewById(rootView, id);
      if (errorPage == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException, naming btn_reload or tv_tip, and
      // nothing here catches it, so the message at the end of this method is not reached in that
      // case.
      WebIncludeErrorPageBinding binding_errorPage = WebIncludeErrorPageBinding.bind(errorPage);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      BridgeWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ViewBrowseWebviewBinding((FrameLayout) rootView, binding_errorPage, progressBar,
          webview);
    }
    // For example, with the web view absent, id still holds R.id.webview, so the message ends with
    // the resource name of webview in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
