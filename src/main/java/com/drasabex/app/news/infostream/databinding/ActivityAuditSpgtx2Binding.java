/*
 * Binds activity_audit_spgtx2 and exposes its title-setting row, tab strip, pager and placeholder
 * view as non-null fields. Callers either inflate the layout through one of the two inflate
 * methods or hand an existing root to bind. Both paths yield either an object with every field set
 * or an exception.
 */
package com.drasabex.app.news.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.infostream.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed references to the views of layout activity_audit_spgtx2.
 */
public final class ActivityAuditSpgtx2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitleSetting;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewPlaceholder;

  private ActivityAuditSpgtx2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTitleSetting, @NonNull TabLayout tabs, @NonNull ViewPager viewPager, @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.llTitleSetting = llTitleSetting;
    this.tabs = tabs;
    this.viewPager = viewPager;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuditSpgtx2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuditSpgtx2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view; attaching happens only through addView when
    // attachToParent is true, and that then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_audit_spgtx2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuditSpgtx2Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first one that comes back null breaks out with id
    // still holding its id.
    missingId: {
      id = R.id.ll_title_setting;
      LinearLayout llTitleSetting = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSetting == null) {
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

      // The placeholder's id here is view_placeholder, although the field is named
      // viewPlaceholder.
      id = R.id.view_placeholder;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      return new ActivityAuditSpgtx2Binding((LinearLayout) rootView, llTitleSetting, tabs, viewPager, viewPlaceholder);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
