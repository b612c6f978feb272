/*
 * Binds activity_common_web, whose root is a FrameLayout. It exposes a FrameLayout container, a
 * WebProgress, a TitleBarWhiteDetail header, a tv_hide text view, a placeholder and, for the
 * included include_empty layout, a nested LayoutWebEmptyBinding. inflate turns the layout into
 * views and passes the root to bind. bind finds each id beneath that root, wraps the included view
 * in its own binding, and only then builds this object. Any missing id ends in a
 * NullPointerException that names it.
 */
package com.drasabex.app.news.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.infostream.R;
import com.drasabex.app.news.infostream.ui.view.TitleBarWhiteDetail;
import com.drasabex.app.news.infostream.ui.view.WebProgress;

/**
 * Typed references to the views of layout activity_common_web, with the included load-error
 * view as its own binding.
 */
public final class ActivityCommonWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flWebViewContainer;

  /**
   * A binding of its own rather than a View, so the included layout's children are reached through
   * it, for example includeEmpty.getRoot() for its top view.
   */
  @NonNull
  public final LayoutWebEmptyBinding includeEmpty;

  @NonNull
  public final WebProgress progress;

  @NonNull
  public final TitleBarWhiteDetail titleBar;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final View viewPlaceholder;

  private ActivityCommonWebBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flWebViewContainer, @NonNull LayoutWebEmptyBinding includeEmpty,
      @NonNull WebProgress progress, @NonNull TitleBarWhiteDetail titleBar,
      @NonNull TextView tvHide, @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.flWebViewContainer = flWebViewContainer;
    this.includeEmpty = includeEmpty;
    this.progress = progress;
    this.titleBar = titleBar;
    this.tvHide = tvHide;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_web_view_container;
      FrameLayout flWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flWebViewContainer == null) {
        break missingId;
      }

      // This lookup finds the include's id; the included layout's own children are looked up by
      // LayoutWebEmptyBinding.bind in the next step.
      id = R.id.include_empty;
      View includeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever LayoutWebEmptyBinding.bind throws surfaces
      // before progress, title_bar, tv_hide or viewPlaceholder are checked.
      LayoutWebEmptyBinding binding_includeEmpty = LayoutWebEmptyBinding.bind(includeEmpty);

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

      id = R.id.tv_hide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.viewPlaceholder;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      // All six lookups have succeeded by this point; the cast to FrameLayout throws for any other
      // root type.
      return new ActivityCommonWebBinding((FrameLayout) rootView, flWebViewContainer,
          binding_includeEmpty, progress, titleBar, tvHide, viewPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
