/*
 * Binds the activity_log layout: a FrameLayout root with a RecyclerView, a copy-all TextView and
 * an AppCompatEditText search field. Callers use inflate to build the view tree, or bind on a tree
 * they already have; both return the same immutable holder. bind throws NullPointerException
 * naming the first required view it cannot find.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class ActivityLogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCopyAll;

  @NonNull
  public final AppCompatEditText tvSearchLog;

  private ActivityLogBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvList,
      @NonNull TextView tvCopyAll, @NonNull AppCompatEditText tvSearchLog) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvCopyAll = tvCopyAll;
    this.tvSearchLog = tvSearchLog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, which lets the attachToParent branch
    // do it exactly once; a null parent is allowed only while attachToParent stays false.
    View root = inflater.inflate(R.layout.activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The break jumps to the error path with id still set to the lookup that failed, so a layout
    // missing rv_list reports rv_list even if the later views exist.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_copy_all;
      TextView tvCopyAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyAll == null) {
        break missingId;
      }

      id = R.id.tv_search_log;
      AppCompatEditText tvSearchLog = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLog == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout root must be one or bind fails with
      // ClassCastException.
      return new ActivityLogBinding((FrameLayout) rootView, rvList, tvCopyAll, tvSearchLog);
    }
    // Resolving the numeric id to its resource name makes the exception message name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
