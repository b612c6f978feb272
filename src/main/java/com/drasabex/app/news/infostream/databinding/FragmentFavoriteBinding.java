/*
 * Gives typed, non-null access to fragment_favorite, whose root is a SmartRefreshLayout holding a
 * RecyclerView. bind looks up only the RecyclerView by id and uses the root itself as the refresh
 * layout. Both inflate overloads route through bind, so the RecyclerView is always present in a
 * returned binding.
 */
package com.drasabex.app.news.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.infostream.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed references to the views of layout fragment_favorite.
 */
public final class FragmentFavoriteBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Always the same object as rootView, since bind passes the root cast twice.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  private FragmentFavoriteBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv is the only child that is searched for; if it is absent the block ends and its id is
      // reported.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup because ViewBindings.findChildViewById searches
      // only below the root and would never match the root's own id.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;
      return new FragmentFavoriteBinding((SmartRefreshLayout) rootView, refreshLayout, rv);
    }
    // With no RecyclerView of id rv, the message ends in package:id/rv; a root that is not a
    // SmartRefreshLayout throws ClassCastException earlier instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
