/*
 * Wraps a layout_web_empty view tree whose root is itself the only bound view, so bind does no
 * child lookups and never reports a missing ID. inflate creates the tree, optionally adds it to a
 * parent, then delegates to bind.
 */
package com.drasabex.app.news.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasabex.app.news.infostream.R;

/**
 * Typed references to the views of layout layout_web_empty, the load-error view of the web
 * pages. Its root is the empty view itself.
 */
public final class LayoutWebEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  private LayoutWebEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-based layout params and attaches it nowhere, so the
    // caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens solely through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_web_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // emptyView and rootView end up as the same object; a root that is not a LinearLayout throws
    // ClassCastException.
    LinearLayout emptyView = (LinearLayout) rootView;
    return new LayoutWebEmptyBinding((LinearLayout) rootView, emptyView);
  }
}
