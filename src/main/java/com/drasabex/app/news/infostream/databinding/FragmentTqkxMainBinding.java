/*
 * Wraps fragment_tqkx_main, whose FrameLayout root has no views the binding needs to reference.
 * Inflation and binding only produce and hold that root.
 */
package com.drasabex.app.news.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.infostream.R;

/**
 * Typed references to the views of layout fragment_tqkx_main.
 */
public final class FragmentTqkxMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentTqkxMainBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTqkxMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTqkxMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_tqkx_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTqkxMainBinding bind(@NonNull View rootView) {
    // No child lookups exist here, so the only check is an explicit null test on the argument,
    // giving a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not a FrameLayout.
    return new FragmentTqkxMainBinding((FrameLayout) rootView);
  }
}
