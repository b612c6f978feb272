/*
 * Binds the activity_tv layout: a LinearLayout root holding an ImageView, a nested LinearLayout, a
 * TitleBarWhiteDetail and a placeholder view. Both inflate overloads inflate the layout and hand
 * it to bind. bind looks up the four required children in order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.drasabex.app.news.big.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.big.R;
import com.drasabex.app.news.infostream.ui.view.TitleBarWhiteDetail;

public final class ActivityTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * A separate child whose id is root; bind looks it up among rootView's children, so it refers to
   * a nested view and not to rootView itself.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TitleBarWhiteDetail titleBar;

  @NonNull
  public final View viewPlaceholder;

  private ActivityTvBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout root, @NonNull TitleBarWhiteDetail titleBar,
      @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.root = root;
    this.titleBar = titleBar;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but attaching separately gives the root layout params from parent
    // while still returning the inflated view itself to bind.
    View root = inflater.inflate(R.layout.activity_tv, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the last id tried. For example, if title_bar is missing, iv_close and root are
   * found first and the exception reports title_bar.
   */
  @NonNull
  public static ActivityTvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarWhiteDetail titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPlaceholder;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityTvBinding((LinearLayout) rootView, ivClose, root, titleBar,
          viewPlaceholder);
    }
    // Converts the id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
