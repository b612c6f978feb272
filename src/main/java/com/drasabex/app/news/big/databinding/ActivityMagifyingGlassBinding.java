/*
 * Wraps the activity_magifying_glass layout so callers reach its eighteen child views through
 * typed final fields instead of repeated findViewById calls. Callers either use an inflate
 * overload or pass an already inflated root to bind; both inflate overloads end in bind. bind
 * looks up each required id in a fixed order and builds the instance only when every view is
 * present. The first missing id stops the search and is reported by resource name in a
 * NullPointerException. The binding holds no state beyond these view references, so one instance
 * mirrors exactly one inflated tree.
 */
package com.drasabex.app.news.big.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.big.R;

public final class ActivityMagifyingGlassBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind casts the view
   * it is given to ConstraintLayout, so the layout root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView flashlightButton;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvBigger;

  @NonNull
  public final TextView tvFlashlight;

  @NonNull
  public final TextView tvSmaller;

  /**
   * The percent views come in two sets: five click views suffixed 20, 40, 60, 80 and 100, and four
   * plain views suffixed 20 through 80 with no 100 counterpart. Each one is required by bind like
   * every other field.
   */
  @NonNull
  public final View viewClickPercent100;

  @NonNull
  public final View viewClickPercent20;

  @NonNull
  public final View viewClickPercent40;

  @NonNull
  public final View viewClickPercent60;

  @NonNull
  public final View viewClickPercent80;

  @NonNull
  public final View viewPercent20;

  @NonNull
  public final View viewPercent40;

  @NonNull
  public final View viewPercent60;

  @NonNull
  public final View viewPercent80;

  @NonNull
  public final View viewPlaceholder;

  /**
   * Private so that instances come only from bind, which passes in only views it has already found
   * in the same tree.
   */
  private ActivityMagifyingGlassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView flashlightButton, @NonNull ImageView ivBack,
      @NonNull PreviewView previewView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvBack, @NonNull TextView tvBigger, @NonNull TextView tvFlashlight,
      @NonNull TextView tvSmaller, @NonNull View viewClickPercent100,
      @NonNull View viewClickPercent20, @NonNull View viewClickPercent40,
      @NonNull View viewClickPercent60, @NonNull View viewClickPercent80,
      @NonNull View viewPercent20, @NonNull View viewPercent40, @NonNull View viewPercent60,
      @NonNull View viewPercent80, @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.flashlightButton = flashlightButton;
    this.ivBack = ivBack;
    this.previewView = previewView;
    this.progressBar = progressBar;
    this.tvBack = tvBack;
    this.tvBigger = tvBigger;
    this.tvFlashlight = tvFlashlight;
    this.tvSmaller = tvSmaller;
    this.viewClickPercent100 = viewClickPercent100;
    this.viewClickPercent20 = viewClickPercent20;
    this.viewClickPercent40 = viewClickPercent40;
    this.viewClickPercent60 = viewClickPercent60;
    this.viewClickPercent80 = viewClickPercent80;
    this.viewPercent20 = viewPercent20;
    this.viewPercent40 = viewPercent40;
    this.viewPercent60 = viewPercent60;
    this.viewPercent80 = viewPercent80;
    this.viewPlaceholder = viewPlaceholder;
  }

  /**
   * Returns the same view that bind was given, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container and
   * placing it is left to the caller.
   */
  @NonNull
  public static ActivityMagifyingGlassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, then binds; when attachToParent is true, parent must be non-null because addView is
   * called on it directly.
   */
  @NonNull
  public static ActivityMagifyingGlassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent while returning the inflated view itself, so bind always receives the layout
    // root rather than parent; attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_magifying_glass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in field order and fails fast. id is updated before each lookup, so after a break
   * it still names the view that was not found. Example: if tv_bigger is absent, the lookups for
   * flashlightButton through tv_back succeed, id holds R.id.tv_bigger at the break, and the
   * exception message ends with that id's resource name.
   */
  @NonNull
  public static ActivityMagifyingGlassBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block serving as a single exit for every missing view; only the success path
    // returns from inside it, so falling out of the block always means some lookup returned null.
    missingId: {
      id = R.id.flashlightButton;
      ImageView flashlightButton = ViewBindings.findChildViewById(rootView, id);
      if (flashlightButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_bigger;
      TextView tvBigger = ViewBindings.findChildViewById(rootView, id);
      if (tvBigger == null) {
        break missingId;
      }

      id = R.id.tv_flashlight;
      TextView tvFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashlight == null) {
        break missingId;
      }

      id = R.id.tv_smaller;
      TextView tvSmaller = ViewBindings.findChildViewById(rootView, id);
      if (tvSmaller == null) {
        break missingId;
      }

      id = R.id.viewClickPercent100;
      View viewClickPercent100 = ViewBindings.findChildViewById(rootView, id);
      if (viewClickPercent100 == null) {
        break missingId;
      }

      id = R.id.viewClickPercent20;
      View viewClickPercent20 = ViewBindings.findChildViewById(rootView, id);
      if (viewClickPercent20 == null) {
        break missingId;
      }

      id = R.id.viewClickPercent40;
      View viewClickPercent40 = ViewBindings.findChildViewById(rootView, id);
      if (viewClickPercent40 == null) {
        break missingId;
      }

      id = R.id.viewClickPercent60;
      View viewClickPercent60 = ViewBindings.findChildViewById(rootView, id);
      if (viewClickPercent60 == null) {
        break missingId;
      }

      id = R.id.viewClickPercent80;
      View viewClickPercent80 = ViewBindings.findChildViewById(rootView, id);
      if (viewClickPercent80 == null) {
        break missingId;
      }

      id = R.id.viewPercent20;
      View viewPercent20 = ViewBindings.findChildViewById(rootView, id);
      if (viewPercent20 == null) {
        break missingId;
      }

      id = R.id.viewPercent40;
      View viewPercent40 = ViewBindings.findChildViewById(rootView, id);
      if (viewPercent40 == null) {
        break missingId;
      }

      id = R.id.viewPercent60;
      View viewPercent60 = ViewBindings.findChildViewById(rootView, id);
      if (viewPercent60 == null) {
        break missingId;
      }

      id = R.id.viewPercent80;
      View viewPercent80 = ViewBindings.findChildViewById(rootView, id);
      if (viewPercent80 == null) {
        break missingId;
      }

      id = R.id.viewPlaceholder;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityMagifyingGlassBinding((ConstraintLayout) rootView, flashlightButton,
          ivBack, previewView, progressBar, tvBack, tvBigger, tvFlashlight, tvSmaller,
          viewClickPercent100, viewClickPercent20, viewClickPercent40, viewClickPercent60,
          viewClickPercent80, viewPercent20, viewPercent40, viewPercent60, viewPercent80,
          viewPlaceholder);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
