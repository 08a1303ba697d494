/*
 * Binds the view_home_webview layout: a ConstraintLayout root with an included error page, a
 * LinearLayout named pbFirst, a progress bar and a BridgeWebView. bind works through them in that
 * order, wrapping the error page in its own nested binding before moving on. The first view it
 * cannot find ends the search with a NullPointerException naming that id. inflate builds the tree
 * and defers to bind, so both paths enforce the same checks.
 */
package com.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.web.R;
import com.web.view.BridgeWebView;

public final class ViewHomeWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebIncludeErrorPageBinding errorPage;

  @NonNull
  public final LinearLayout pbFirst;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BridgeWebView webview;

  private ViewHomeWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebIncludeErrorPageBinding errorPage, @NonNull LinearLayout pbFirst,
      @NonNull ProgressBar progressBar, @NonNull BridgeWebView webview) {
    this.rootView = rootView;
    this.errorPage = errorPage;
    this.pbFirst = pbFirst;
    this.progressBar = progressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_home_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeWebviewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    missingId: {
      id = R.id.error_page;
      View errorPage = ViewBindings.findChildViewById(rootView, id);
      if (errorPage == null) {
        break missingId;
      }
      // Verifies the error page's reload button and tip text now; a missing one throws from inside
      // the nested bind, before pbFirst is searched.
      WebIncludeErrorPageBinding binding_errorPage = WebIncludeErrorPageBinding.bind(errorPage);

      // pbFirst is looked up only after the error page and its children have passed, so its
      // absence is reported only when everything before it exists.
      id = R.id.pb_first;
      LinearLayout pbFirst = ViewBindings.findChildViewById(rootView, id);
      if (pbFirst == null) {
        break missingId;
      }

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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewHomeWebviewBinding((ConstraintLayout) rootView, binding_errorPage, pbFirst,
          progressBar, webview);
    }
    // id names whichever lookup failed; if pbFirst is found but the progress bar is not, id holds
    // R.id.progress_bar and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
