/*
 * Gives typed, non-null access to the LinearLayout root of layout_mrkw_audit_mode, with an
 * ImageView, a TabLayout and a ViewPager. It matches LayoutKbAuditModeBinding except for the extra
 * title-setting image, which is checked first. Bindings are made by inflate or bind. A
 * NullPointerException names the first absent id.
 */
package com.drasabex.app.news.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.infostream.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed references to the views of layout layout_mrkw_audit_mode.
 */
public final class LayoutMrkwAuditModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView here, while ActivitySimpleBinding's title-setting view is a LinearLayout under a
   * different id.
   */
  @NonNull
  public final ImageView ivTitleSetting;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  private LayoutMrkwAuditModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleSetting, @NonNull TabLayout tabs, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivTitleSetting = ivTitleSetting;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMrkwAuditModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMrkwAuditModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root; attaching to a non-null parent is done
    // afterwards only on request.
    View root = inflater.inflate(R.layout.layout_mrkw_audit_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMrkwAuditModeBinding bind(@NonNull View rootView) {
    int id;
    // Order is iv_title_setting, tabs, view_pager; whichever fails first is the one reported.
    missingId: {
      id = R.id.iv_title_setting;
      ImageView ivTitleSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleSetting == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Succeeds only for a LinearLayout root; other root types throw ClassCastException.
      return new LayoutMrkwAuditModeBinding((LinearLayout) rootView, ivTitleSetting, tabs, viewPager);
    }
    // Example: without iv_title_setting, id keeps R.id.iv_title_setting, and the message ends in
    // package:id/iv_title_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
