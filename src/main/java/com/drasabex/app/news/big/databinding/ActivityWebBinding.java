/*
 * Binds the activity_web layout to typed fields: a WebView, a LinearLayout with a TextView, an
 * ImageView, a WebProgress, a TitleBarWhiteDetail and a placeholder view, all under a
 * ConstraintLayout root. Callers either use the inflate overloads or hand an inflated root to
 * bind; both paths end in bind. bind requires all seven views and reports the first missing id by
 * resource name. Nothing is kept beyond the final view references.
 */
package com.drasabex.app.news.big.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.big.R;
import com.drasabex.app.news.infostream.ui.view.TitleBarWhiteDetail;
import com.drasabex.app.news.infostream.ui.view.WebProgress;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set once in the private constructor, so a binding never
   * mixes views from different trees.
   */
  @NonNull
  public final WebView adWebView;

  @NonNull
  public final LinearLayout infoStreamEmptyView;

  @NonNull
  public final TextView infoStreamEmptyViewText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final WebProgress progress;

  @NonNull
  public final TitleBarWhiteDetail titleBar;

  @NonNull
  public final View viewPlaceholder;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull WebView adWebView,
      @NonNull LinearLayout infoStreamEmptyView, @NonNull TextView infoStreamEmptyViewText,
      @NonNull ImageView ivClose, @NonNull WebProgress progress,
      @NonNull TitleBarWhiteDetail titleBar, @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.adWebView = adWebView;
    this.infoStreamEmptyView = infoStreamEmptyView;
    this.infoStreamEmptyViewText = infoStreamEmptyViewText;
    this.ivClose = ivClose;
    this.progress = progress;
    this.titleBar = titleBar;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. addView runs only after inflation, so
   * the root returned here is the inflated layout and not parent.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this order: ad_web_view, info_stream_empty_view, info_stream_empty_view_text,
   * iv_close, progress, title_bar, viewPlaceholder. If both progress and title_bar are missing,
   * only progress is reported, because the search stops at the first null.
   */
  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_web_view;
      WebView adWebView = ViewBindings.findChildViewById(rootView, id);
      if (adWebView == null) {
        break missingId;
      }

      id = R.id.info_stream_empty_view;
      LinearLayout infoStreamEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (infoStreamEmptyView == null) {
        break missingId;
      }

      id = R.id.info_stream_empty_view_text;
      TextView infoStreamEmptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (infoStreamEmptyViewText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progress;
      WebProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarWhiteDetail titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPlaceholder;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new ActivityWebBinding((ConstraintLayout) rootView, adWebView, infoStreamEmptyView,
          infoStreamEmptyViewText, ivClose, progress, titleBar, viewPlaceholder);
    }
    // id still holds the failing lookup's value when the block is left by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
