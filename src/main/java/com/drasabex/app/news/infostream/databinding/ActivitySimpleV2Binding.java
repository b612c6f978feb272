/*
 * Gives typed, non-null access to the LinearLayout root of activity_simple_v2, plus a FrameLayout
 * container, a close TextView and a placeholder view. The inflate overloads build the view tree
 * and bind wraps it. bind checks the three ids in declaration order and stops at the first that is
 * absent, throwing with that id's resource name. A returned binding therefore always has every
 * field set.
 */
package com.drasabex.app.news.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.infostream.R;

/**
 * Typed references to the views of layout activity_simple_v2.
 */
public final class ActivitySimpleV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final View viewPlaceholder;

  /**
   * Private, so instances only come from bind, which has already checked every argument against
   * the view tree.
   */
  private ActivitySimpleV2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer, @NonNull TextView tvClose, @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.tvClose = tvClose;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the inflated root instead of the parent; attaching,
    // if asked for, is a separate addView.
    View root = inflater.inflate(R.layout.activity_simple_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleV2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and the first missing view ends the block, so later ids are never
    // searched once one fails.
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // This id is spelled in camelCase unlike the others; R.id constants are shared by every
      // layout using the same id name.
      id = R.id.viewPlaceholder;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivitySimpleV2Binding((LinearLayout) rootView, frameContainer, tvClose, viewPlaceholder);
    }
    // Turns the numeric id into its resource name for the exception text, for example
    // package:id/tv_close when the close text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
