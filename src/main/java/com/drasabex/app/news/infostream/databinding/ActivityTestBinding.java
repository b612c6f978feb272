/*
 * Gives typed, non-null access to the LinearLayout root of activity_test, a TitleBarWhiteDetail
 * title bar, a TextView for tvUmengDeviceToken and a placeholder view. The layout is produced
 * through either inflate overload and wrapped by bind. bind looks up each child id in turn and
 * fails fast with a NullPointerException that names the first absent id. A binding is only ever
 * returned with all three views present.
 */
package com.drasabex.app.news.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.infostream.R;
import com.drasabex.app.news.infostream.ui.view.TitleBarWhiteDetail;

/**
 * Typed references to the views of layout activity_test (the push-token page).
 */
public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarWhiteDetail titleBar;

  /**
   * Looked up by R.id.tv_umeng_device_token; the field name is derived from that id.
   */
  @NonNull
  public final TextView tvUmengDeviceToken;

  @NonNull
  public final View viewPlaceholder;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull TitleBarWhiteDetail titleBar,
      @NonNull TextView tvUmengDeviceToken, @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvUmengDeviceToken = tvUmengDeviceToken;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; a null parent is allowed here
    // only while attachToParent is false, since addView would otherwise be called on null.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups: title_bar, tv_umeng_device_token, viewPlaceholder; the first that returns
    // null decides the reported id.
    missingId: {
      id = R.id.title_bar;
      TitleBarWhiteDetail titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_umeng_device_token;
      TextView tvUmengDeviceToken = ViewBindings.findChildViewById(rootView, id);
      if (tvUmengDeviceToken == null) {
        break missingId;
      }

      // The same R.id.viewPlaceholder constant is checked in ActivitySimpleV2Binding, since id
      // constants are shared by name across layouts.
      id = R.id.viewPlaceholder;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind throws ClassCastException for a root of any
      // other type.
      return new ActivityTestBinding((LinearLayout) rootView, titleBar, tvUmengDeviceToken,
          viewPlaceholder);
    }
    // getResourceName yields the full package:type/entry name, so a missing title bar is reported
    // as package:id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
