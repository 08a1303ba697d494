/*
 * Wraps the activity_browse_web layout so callers reach its root LinearLayout, browse view, title
 * bar and placeholder view as typed fields instead of repeated id lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind finds each child by id and constructs the
 * instance, and it can also be called directly on a tree inflated elsewhere. The fields are final,
 * so a binding keeps the same views for its whole life.
 */
package com.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.web.R;
import com.web.view.BrowseWebView;
import com.web.view.WebTitleBar;

public final class ActivityBrowseWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrowseWebView browseView;

  @NonNull
  public final WebTitleBar titleBar;

  @NonNull
  public final View viewPlace;

  private ActivityBrowseWebBinding(@NonNull LinearLayout rootView, @NonNull BrowseWebView browseView,
      @NonNull WebTitleBar titleBar, @NonNull View viewPlace) {
    this.rootView = rootView;
    this.browseView = browseView;
    this.titleBar = titleBar;
    this.viewPlace = viewPlace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowseWebBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed but not attached to, so it can still shape the root's layout params while
    // the attach happens separately below; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_browse_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowseWebBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // A failed null check breaks out of this labeled block, skipping the constructor and falling
    // through to the exception below.
    missingId: {
      id = R.id.browse_view;
      BrowseWebView browseView = ViewBindings.findChildViewById(rootView, id);
      if (browseView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      WebTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_place;
      View viewPlace = ViewBindings.findChildViewById(rootView, id);
      if (viewPlace == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBrowseWebBinding((LinearLayout) rootView, browseView, titleBar, viewPlace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
