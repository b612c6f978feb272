/*
 * Binds activity_child_password: a back arrow, an MNPasswordEditText, four TextViews (tv_confirm,
 * tv_content, tv_forget_pwd, tv_title) and a placeholder. The two inflate methods build a view
 * tree from the layout and hand it to bind. bind looks up all seven ids under the root and builds
 * the object only if each one is present. The fields are final and fixed at construction, so the
 * binding always refers to the views of the tree it was made from.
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
import com.maning.pswedittextlibrary.MNPasswordEditText;

/**
 * Typed references to the views of layout activity_child_password.
 */
public final class ActivityChildPasswordBinding implements ViewBinding {
  /**
   * Not exposed as a field; getRoot is the way to reach it, for example to pass it to
   * setContentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final MNPasswordEditText mnPwd;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewPlaceholder;

  private ActivityChildPasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleBack, @NonNull MNPasswordEditText mnPwd, @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvForgetPwd, @NonNull TextView tvTitle, @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.ivTitleBack = ivTitleBack;
    this.mnPwd = mnPwd;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvForgetPwd = tvForgetPwd;
    this.tvTitle = tvTitle;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a parent are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_child_password, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; the view was inflated unattached, so it is added
      // here after its layout params were made from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in order, and the first null one ends the block early with id pointing at
    // that view.
    missingId: {
      id = R.id.iv_title_back;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.mn_pwd;
      MNPasswordEditText mnPwd = ViewBindings.findChildViewById(rootView, id);
      if (mnPwd == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPlaceholder;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new ActivityChildPasswordBinding((LinearLayout) rootView, ivTitleBack, mnPwd, tvConfirm, tvContent, tvForgetPwd, tvTitle, viewPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
