/*
 * Inflates or wraps the activity_agvideo layout and hands back its four required views as typed,
 * final fields: a LoadingFlashView, a RecyclerView, a TitleBar and a plain placeholder View. Both
 * inflate overloads end in bind, which also works on a root inflated elsewhere. bind either
 * returns a fully populated object or throws, so no field is ever null.
 */
package com.drasabex.app.news.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.infostream.R;
import com.drasabex.app.news.infostream.ui.view.LoadingFlashView;
import com.drasabex.app.news.infostream.ui.view.TitleBar;

/**
 * Typed references to the views of layout activity_agvideo.
 */
public final class ActivityAgvideoBinding implements ViewBinding {
  /**
   * The layout's top view; it is private and reached through getRoot, as the ViewBinding contract
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingFlashView loadingFlashView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View viewPlaceholder;

  private ActivityAgvideoBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingFlashView loadingFlashView, @NonNull RecyclerView rv,
      @NonNull TitleBar titleBar, @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.loadingFlashView = loadingFlashView;
    this.rv = rv;
    this.titleBar = titleBar;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgvideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes are not applied, so callers that need
    // them should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attaching, so the parent still supplies layout
    // params; the view is added by hand below, and a null parent with attachToParent true would
    // fail at addView.
    View root = inflater.inflate(R.layout.activity_agvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgvideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_flash_view;
      LoadingFlashView loadingFlashView = ViewBindings.findChildViewById(rootView, id);
      if (loadingFlashView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPlaceholder;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      return new ActivityAgvideoBinding((LinearLayout) rootView, loadingFlashView, rv, titleBar,
          viewPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
