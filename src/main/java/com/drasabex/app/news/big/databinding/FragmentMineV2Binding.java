/*
 * Data-binding class for the fragment_mine_v2 layout, with fourteen named children: four tool
 * tiles, an image, two plain views and eight rows. inflate always inflates without attaching, adds
 * the root to the parent itself when asked, and hands the root to bind. bind looks up every child
 * by id in declaration order, stops at the first missing one and throws a NullPointerException
 * naming it. Otherwise it constructs the binding around the root as given. The superclass is
 * ViewDataBinding with no variables, so the binding only exposes views and registers no observable
 * fields.
 */
package com.drasabex.app.news.big.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.big.R;

/**
 * Data-binding class of layout fragment_mine_v2 (no variables). Every id looked up in bind is
 * required.
 */
public class FragmentMineV2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFlashlight;

  @NonNull
  public final ConstraintLayout clMagnifier;

  @NonNull
  public final ConstraintLayout clRadio;

  @NonNull
  public final ConstraintLayout clTv;

  @NonNull
  public final ImageView ivPersonality;

  @NonNull
  public final View lineWx;

  @NonNull
  public final LinearLayout viewAboutUs;

  @NonNull
  public final LinearLayout viewChild;

  @NonNull
  public final LinearLayout viewCleanCache;

  @NonNull
  public final LinearLayout viewFavorites;

  @NonNull
  public final LinearLayout viewFont;

  @NonNull
  public final LinearLayout viewPersonality;

  @NonNull
  public final View viewPlaceholder;

  @NonNull
  public final LinearLayout viewWx;

  /**
   * Protected, so code outside this package and its subclasses gets an instance only through bind
   * or inflate.
   */
  protected FragmentMineV2Binding(@NonNull View root,
      @NonNull ConstraintLayout clFlashlight,
      @NonNull ConstraintLayout clMagnifier,
      @NonNull ConstraintLayout clRadio,
      @NonNull ConstraintLayout clTv,
      @NonNull ImageView ivPersonality,
      @NonNull View lineWx,
      @NonNull LinearLayout viewAboutUs,
      @NonNull LinearLayout viewChild,
      @NonNull LinearLayout viewCleanCache,
      @NonNull LinearLayout viewFavorites,
      @NonNull LinearLayout viewFont,
      @NonNull LinearLayout viewPersonality,
      @NonNull View viewPlaceholder,
      @NonNull LinearLayout viewWx) {
    // Passes a null binding component, the root view and zero observable local fields to
    // ViewDataBinding, since this layout declares no variables.
    super(null, root, 0);
    this.clFlashlight = clFlashlight;
    this.clMagnifier = clMagnifier;
    this.clRadio = clRadio;
    this.clTv = clTv;
    this.ivPersonality = ivPersonality;
    this.lineWx = lineWx;
    this.viewAboutUs = viewAboutUs;
    this.viewChild = viewChild;
    this.viewCleanCache = viewCleanCache;
    this.viewFavorites = viewFavorites;
    this.viewFont = viewFont;
    this.viewPersonality = viewPersonality;
    this.viewPlaceholder = viewPlaceholder;
    this.viewWx = viewWx;
  }

  @NonNull
  public static FragmentMineV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false: the parent, if given, only lends layout parameters,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_mine_v2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here, so callers that
      // pass no parent pass false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineV2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block reaches the throw with the id
    // that failed still in it.
    missingId: {
      id = R.id.clFlashlight;
      ConstraintLayout clFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (clFlashlight == null) {
        break missingId;
      }

      id = R.id.clMagnifier;
      ConstraintLayout clMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (clMagnifier == null) {
        break missingId;
      }

      id = R.id.clRadio;
      ConstraintLayout clRadio = ViewBindings.findChildViewById(rootView, id);
      if (clRadio == null) {
        break missingId;
      }

      id = R.id.clTv;
      ConstraintLayout clTv = ViewBindings.findChildViewById(rootView, id);
      if (clTv == null) {
        break missingId;
      }

      // The field ivPersonality is filled from the layout id iv_personality, so renaming either
      // side has to keep this pairing.
      id = R.id.iv_personality;
      ImageView ivPersonality = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonality == null) {
        break missingId;
      }

      id = R.id.lineWx;
      // lineWx and viewPlaceholder are typed as plain View, so a view of any kind with these ids
      // satisfies the lookup.
      View lineWx = ViewBindings.findChildViewById(rootView, id);
      if (lineWx == null) {
        break missingId;
      }

      id = R.id.viewAboutUs;
      LinearLayout viewAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (viewAboutUs == null) {
        break missingId;
      }

      id = R.id.viewChild;
      LinearLayout viewChild = ViewBindings.findChildViewById(rootView, id);
      if (viewChild == null) {
        break missingId;
      }

      id = R.id.viewCleanCache;
      LinearLayout viewCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (viewCleanCache == null) {
        break missingId;
      }

      id = R.id.viewFavorites;
      LinearLayout viewFavorites = ViewBindings.findChildViewById(rootView, id);
      if (viewFavorites == null) {
        break missingId;
      }

      id = R.id.viewFont;
      LinearLayout viewFont = ViewBindings.findChildViewById(rootView, id);
      if (viewFont == null) {
        break missingId;
      }

      id = R.id.viewPersonality;
      LinearLayout viewPersonality = ViewBindings.findChildViewById(rootView, id);
      if (viewPersonality == null) {
        break missingId;
      }

      id = R.id.viewPlaceholder;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      id = R.id.viewWx;
      LinearLayout viewWx = ViewBindings.findChildViewById(rootView, id);
      if (viewWx == null) {
        break missingId;
      }

      // The root is passed without a cast, so any root view type is accepted.
      return new FragmentMineV2Binding(rootView, clFlashlight, clMagnifier, clRadio, clTv, ivPersonality, lineWx, viewAboutUs, viewChild, viewCleanCache, viewFavorites, viewFont, viewPersonality, viewPlaceholder, viewWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, for example the package name followed by
    // :id/viewWx when that row is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
