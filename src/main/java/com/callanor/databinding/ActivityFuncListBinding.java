/*
 * Wraps the activity_func_list layout: a LinearLayout root holding two buttons, a link field, a
 * RecyclerView, a TextView and a BridgeWebView. Both inflate overloads end in bind, which finds
 * every child by id and either returns a complete binding or throws. The fields are final, so a
 * binding never changes once it is built.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.web.view.BridgeWebView;

public final class ActivityFuncListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnWeb;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final RecyclerView rvFuncs;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final BridgeWebView webview;

  private ActivityFuncListBinding(@NonNull LinearLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnWeb, @NonNull EditText etLink, @NonNull RecyclerView rvFuncs,
      @NonNull TextView tvContent, @NonNull BridgeWebView webview) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnWeb = btnWeb;
    this.etLink = etLink;
    this.rvFuncs = rvFuncs;
    this.tvContent = tvContent;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuncListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuncListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is passed, so here the parent
    // only supplies layout parameters; attaching is done once, below.
    View root = inflater.inflate(R.layout.activity_func_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the one-argument inflate passes
      // null with false, so it skips this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuncListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Before each search the id is stored, so the first failed lookup breaks out with id naming
    // that view; the views are checked in field order, from btn_clear to webview.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_web;
      Button btnWeb = ViewBindings.findChildViewById(rootView, id);
      if (btnWeb == null) {
        break missingId;
      }

      id = R.id.et_link;
      EditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.rv_funcs;
      RecyclerView rvFuncs = ViewBindings.findChildViewById(rootView, id);
      if (rvFuncs == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.webview;
      BridgeWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityFuncListBinding((LinearLayout) rootView, btnClear, btnWeb, etLink,
          rvFuncs, tvContent, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
