/*
 * Gives typed, non-null access to the LinearLayout root of layout_custom_feed_header and five
 * views within it. These are an AGVideo player, a title row, a FrameLayout container, an arrow
 * ImageView and a title TextView. Bindings come from an inflate overload or from bind on an
 * inflated view. bind checks the five ids in a fixed order and throws at the first one it cannot
 * find. A successful bind therefore sets every field.
 */
package com.drasabex.app.news.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.infostream.R;
import com.drasabex.app.news.infostream.ui.view.video.AGVideo;

/**
 * Typed references to the views of layout layout_custom_feed_header.
 */
public final class LayoutCustomFeedHeaderBinding implements ViewBinding {
  /**
   * The inflated header root, returned as-is by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AGVideo, so the view with id ag_player must be that class or a subclass.
   */
  @NonNull
  public final AGVideo agPlayer;

  @NonNull
  public final LinearLayout clDetailTitle;

  @NonNull
  public final FrameLayout flVideoBottomAdContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvDetailTitle;

  private LayoutCustomFeedHeaderBinding(@NonNull LinearLayout rootView, @NonNull AGVideo agPlayer,
      @NonNull LinearLayout clDetailTitle, @NonNull FrameLayout flVideoBottomAdContainer,
      @NonNull ImageView ivArrow, @NonNull TextView tvDetailTitle) {
    this.rootView = rootView;
    this.agPlayer = agPlayer;
    this.clDetailTitle = clDetailTitle;
    this.flVideoBottomAdContainer = flVideoBottomAdContainer;
    this.ivArrow = ivArrow;
    this.tvDetailTitle = tvDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the header's own root, not the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.layout_custom_feed_header, parent, false);
    // Attachment is optional; when true, parent must not be null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFeedHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ag_player, cl_detail_title, fl_video_bottom_ad_container, iv_arrow,
    // tv_detail_title, and only the first absent one is reported.
    missingId: {
      id = R.id.ag_player;
      AGVideo agPlayer = ViewBindings.findChildViewById(rootView, id);
      if (agPlayer == null) {
        break missingId;
      }

      id = R.id.cl_detail_title;
      LinearLayout clDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (clDetailTitle == null) {
        break missingId;
      }

      id = R.id.fl_video_bottom_ad_container;
      FrameLayout flVideoBottomAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoBottomAdContainer == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // If this final lookup succeeds, all five views exist and the constructor below is reached.
      id = R.id.tv_detail_title;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      // ClassCastException is thrown here when the root view is not a LinearLayout.
      return new LayoutCustomFeedHeaderBinding((LinearLayout) rootView, agPlayer, clDetailTitle,
          flVideoBottomAdContainer, ivArrow, tvDetailTitle);
    }
    // Example: a layout whose arrow image lacks its id leaves id at R.id.iv_arrow, producing a
    // message ending in package:id/iv_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
