/*
 * Binds activity_child_mode and gives typed access to six views: a FrameLayout container, a small
 * image, a WebProgress, a TitleBarWhiteDetail header, the tv_exit_child_mode text and a
 * placeholder. Instances come only from the static factories: inflate builds the tree from the
 * layout resource and passes its root to bind, and bind resolves each id beneath that root in
 * turn. The result is either a binding whose fields are all non-null or a NullPointerException
 * that names the first missing view.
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
import com.drasabex.app.news.infostream.ui.view.TitleBarWhiteDetail;
import com.drasabex.app.news.infostream.ui.view.WebProgress;

/**
 * Typed references to the views of layout activity_child_mode.
 */
public final class ActivityChildModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flWebViewContainer;

  @NonNull
  public final ImageView ivChildSmall;

  @NonNull
  public final WebProgress progress;

  @NonNull
  public final TitleBarWhiteDetail titleBar;

  @NonNull
  public final TextView tvExitChildMode;

  @NonNull
  public final View viewPlaceholder;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityChildModeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flWebViewContainer, @NonNull ImageView ivChildSmall, @NonNull WebProgress progress, @NonNull TitleBarWhiteDetail titleBar, @NonNull TextView tvExitChildMode, @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.flWebViewContainer = flWebViewContainer;
    this.ivChildSmall = ivChildSmall;
    this.progress = progress;
    this.titleBar = titleBar;
    this.tvExitChildMode = tvExitChildMode;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are dropped because there is no
    // parent to build layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView rather than by the inflater, so layout params are
    // still generated from parent when one is given.
    View root = inflater.inflate(R.layout.activity_child_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildModeBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in field order; a null result jumps past the constructor, with id naming the
    // view that was not found.
    missingId: {
      id = R.id.fl_web_view_container;
      FrameLayout flWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flWebViewContainer == null) {
        break missingId;
      }

      id = R.id.iv_child_small;
      ImageView ivChildSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivChildSmall == null) {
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

      id = R.id.tv_exit_child_mode;
      TextView tvExitChildMode = ViewBindings.findChildViewById(rootView, id);
      if (tvExitChildMode == null) {
        break missingId;
      }

      id = R.id.viewPlaceholder;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded.
      return new ActivityChildModeBinding((LinearLayout) rootView, flWebViewContainer, ivChildSmall, progress, titleBar, tvExitChildMode, viewPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
