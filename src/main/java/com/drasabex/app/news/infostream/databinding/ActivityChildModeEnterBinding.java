/*
 * Binds activity_child_mode_enter and exposes its back arrow, two TextViews (tv_confirm and
 * tv_confirm_tip) and a placeholder as final fields. inflate and bind are the only ways to get an
 * instance. inflate parses the layout and delegates to bind. bind can also wrap a root that other
 * code already inflated, provided it is a LinearLayout that holds all four ids.
 */
package com.drasabex.app.news.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.infostream.R;

/**
 * Typed references to the views of layout activity_child_mode_enter.
 */
public final class ActivityChildModeEnterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmTip;

  @NonNull
  public final View viewPlaceholder;

  private ActivityChildModeEnterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleBack, @NonNull TextView tvConfirm, @NonNull TextView tvConfirmTip, @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.ivTitleBack = ivTitleBack;
    this.tvConfirm = tvConfirm;
    this.tvConfirmTip = tvConfirmTip;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind checked and cast.
    return rootView;
  }

  @NonNull
  public static ActivityChildModeEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildModeEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; the view joins it through addView below when
    // attachToParent is set, which assumes parent is non-null.
    View root = inflater.inflate(R.layout.activity_child_mode_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildModeEnterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id so the failure path knows which view was absent; for
    // example, if only tv_confirm_tip is missing, the break happens with id set to it and the two
    // views already found are discarded.
    missingId: {
      id = R.id.iv_title_back;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm_tip;
      TextView tvConfirmTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmTip == null) {
        break missingId;
      }

      id = R.id.viewPlaceholder;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      return new ActivityChildModeEnterBinding((LinearLayout) rootView, ivTitleBack, tvConfirm, tvConfirmTip, viewPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
