/*
 * Binds the activity_link_review layout, exposing its FrameLayout root, browse view, comment input
 * and title bar. inflate creates the tree and hands it to bind. bind checks the children in the
 * order browse view, comment input, title bar and stops at the first one it cannot find. That
 * child's resource name goes into a NullPointerException, and a successful bind yields an object
 * whose fields never change.
 */
package com.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miroza.view.CommentInputView;
import com.web.R;
import com.web.view.BrowseWebView;
import com.web.view.WebTitleBar;

public final class ActivityLinkReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BrowseWebView browseView;

  @NonNull
  public final CommentInputView commentInput;

  @NonNull
  public final WebTitleBar titleBar;

  private ActivityLinkReviewBinding(@NonNull FrameLayout rootView,
      @NonNull BrowseWebView browseView, @NonNull CommentInputView commentInput,
      @NonNull WebTitleBar titleBar) {
    this.rootView = rootView;
    this.browseView = browseView;
    this.commentInput = commentInput;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added by hand afterwards, and passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_link_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkReviewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // A break from any check jumps past the return to the error lines, so once one view is missing
    // the later ones are never looked up.
    missingId: {
      id = R.id.browse_view;
      BrowseWebView browseView = ViewBindings.findChildViewById(rootView, id);
      if (browseView == null) {
        break missingId;
      }

      id = R.id.comment_input;
      CommentInputView commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.title_bar;
      WebTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Requires the inflated root to be a FrameLayout; otherwise the cast throws.
      return new ActivityLinkReviewBinding((FrameLayout) rootView, browseView, commentInput,
          titleBar);
    }
    // getResourceName turns the numeric id held in id into its full resource name, and it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
