/*
 * Gives typed, non-null access to the LinearLayout root of activity_spgtx_audit, a BottomBarLayout
 * and a ViewPager for the content. Callers get a binding from an inflate overload or from bind on
 * an existing view. bind requires both child ids to be present below the root. If either is
 * missing it throws, naming the missing id.
 */
package com.drasabex.app.news.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.infostream.R;
import com.chaychan.library.BottomBarLayout;

/**
 * Typed references to the views of layout activity_spgtx_audit.
 */
public final class ActivitySpgtxAuditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the root's descendants; ViewBindings.findChildViewById searches the
   * children's subtrees, never the root view itself.
   */
  @NonNull
  public final BottomBarLayout bottomBar;

  @NonNull
  public final ViewPager vpContent;

  private ActivitySpgtxAuditBinding(@NonNull LinearLayout rootView, @NonNull BottomBarLayout bottomBar, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpgtxAuditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpgtxAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the call returns the layout root; with true it would return
    // the parent and bind would look at the wrong view.
    View root = inflater.inflate(R.layout.activity_spgtx_audit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpgtxAuditBinding bind(@NonNull View rootView) {
    int id;
    // id is left holding whichever lookup failed, so the error reports the first missing view in
    // this order: bottom_bar, then vp_content.
    missingId: {
      id = R.id.bottom_bar;
      BottomBarLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Cast assumes the layout root is a LinearLayout; otherwise ClassCastException is thrown.
      return new ActivitySpgtxAuditBinding((LinearLayout) rootView, bottomBar, vpContent);
    }
    // Example: a root without vp_content leaves id equal to R.id.vp_content, giving a message
    // ending in package:id/vp_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
