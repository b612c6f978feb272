/*
 * Binds activity_child_forgot_password and exposes its back arrow, two text views (tv_confirm and
 * tv_find_app) and a placeholder as final, non-null fields. inflate creates the view tree and
 * forwards it to bind. bind checks that every required view exists before it builds the object, so
 * a layout edit that drops or renames one of these ids fails at bind time rather than later, when
 * a field is used.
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
 * Typed references to the views of layout activity_child_forgot_password.
 */
public final class ActivityChildForgotPasswordBinding implements ViewBinding {
  /**
   * Always the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFindApp;

  @NonNull
  public final View viewPlaceholder;

  private ActivityChildForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleBack, @NonNull TextView tvConfirm, @NonNull TextView tvFindApp, @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.ivTitleBack = ivTitleBack;
    this.tvConfirm = tvConfirm;
    this.tvFindApp = tvFindApp;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_child_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for a goto: each failed lookup breaks to the error path below and
    // skips the constructor.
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

      id = R.id.tv_find_app;
      TextView tvFindApp = ViewBindings.findChildViewById(rootView, id);
      if (tvFindApp == null) {
        break missingId;
      }

      id = R.id.viewPlaceholder;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      return new ActivityChildForgotPasswordBinding((LinearLayout) rootView, ivTitleBack, tvConfirm, tvFindApp, viewPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example one ending in id/tv_find_app when
    // that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
