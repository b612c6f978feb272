/*
 * Data binding class for fragment_video, extending ViewDataBinding instead of ViewBinding. It
 * exposes a RelativeLayout container and a ProgressBar. inflate delegates entirely to
 * DataBindingUtil. bind finds the two views itself and fails with the first missing id. The layout
 * declares no variables, so there are no setters.
 */
package com.drasabex.app.news.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.infostream.R;

/**
 * Data binding of layout fragment_video (no variables): the content view's container and the
 * loading indicator.
 */
public class FragmentVideoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cpuVideoContainer;

  @NonNull
  public final ProgressBar pageLoading1;

  /**
   * Protected so that subclasses can supply the binding component, root and local field count to
   * ViewDataBinding.
   */
  protected FragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cpuVideoContainer, ProgressBar pageLoading1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpuVideoContainer = cpuVideoContainer;
    this.pageLoading1 = pageLoading1;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands root and attachToRoot through unchanged; unlike the view-binding classes there is no
    // separate addView step.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_video, root, attachToRoot);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View view) {
    int id;
    // Lookup order is cpu_video_container then page_loading1, and the first absent one is
    // reported.
    missingId: {
      id = R.id.cpu_video_container;
      RelativeLayout cpuVideoContainer = ViewBindings.findChildViewById(view, id);
      if (cpuVideoContainer == null) {
        break missingId;
      }

      id = R.id.page_loading1;
      ProgressBar pageLoading1 = ViewBindings.findChildViewById(view, id);
      if (pageLoading1 == null) {
        break missingId;
      }

      // Passes a null binding component and zero local fields, since this layout has no observed
      // variables; the root view is given as-is with no cast.
      return new FragmentVideoBinding(null, view, 0, cpuVideoContainer, pageLoading1);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
