/*
 * Binds the dialog_layout tree under a LinearLayout root, exposing two ConstraintLayouts, a
 * ScrollView and nine TextViews as final fields. The inflate overloads inflate the layout and pass
 * it to bind. bind looks up all twelve children in a fixed order and builds the binding only if
 * every one exists. Otherwise it throws a NullPointerException carrying the resource name of the
 * first id it could not find. Two of the ids are read from com.airbnb.lottie.R instead of the
 * app's own R class.
 */
package com.drasabex.app.news.big.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.big.R;

public final class DialogLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to LinearLayout, so the layout root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout agree;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ConstraintLayout backAgree;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView disagree;

  @NonNull
  public final TextView finishA;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final TextView tvPolicyLinks;

  @NonNull
  public final TextView id5;

  @NonNull
  public final TextView id6;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvNextAgree;

  /**
   * Private: only bind creates instances, and only after every argument has been found.
   */
  private DialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout agree,
      @NonNull TextView alertTitle, @NonNull ConstraintLayout backAgree,
      @NonNull TextView backText, @NonNull TextView disagree, @NonNull TextView finishA,
      @NonNull TextView tvWelcome, @NonNull TextView tvPolicyLinks, @NonNull TextView id5, @NonNull TextView id6,
      @NonNull ScrollView scrollView, @NonNull TextView tvNextAgree) {
    this.rootView = rootView;
    this.agree = agree;
    this.alertTitle = alertTitle;
    this.backAgree = backAgree;
    this.backText = backText;
    this.disagree = disagree;
    this.finishA = finishA;
    this.tvWelcome = tvWelcome;
    this.tvPolicyLinks = tvPolicyLinks;
    this.id5 = id5;
    this.id6 = id6;
    this.scrollView = scrollView;
    this.tvNextAgree = tvNextAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, leaving placement of the root to the caller.
   */
  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it without a check.
   * Passing parent to inflate still lets it supply the root's layout params.
   */
  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before its lookup, so after a break id names the missing view.
   * Example: if disagree is absent, agree, alertTitle, back_agree and back_text are found, the
   * fifth lookup returns null, and the message reports the resource name of disagree.
   */
  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agree;
      ConstraintLayout agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      // This id is read from com.airbnb.lottie.R rather than the app's R, so the lookup matches
      // whichever view in the layout carries that id value.
      id = com.airbnb.lottie.R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.back_agree;
      ConstraintLayout backAgree = ViewBindings.findChildViewById(rootView, id);
      if (backAgree == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.disagree;
      TextView disagree = ViewBindings.findChildViewById(rootView, id);
      if (disagree == null) {
        break missingId;
      }

      id = R.id.finishA;
      TextView finishA = ViewBindings.findChildViewById(rootView, id);
      if (finishA == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.tv_policy_links;
      TextView tvPolicyLinks = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyLinks == null) {
        break missingId;
      }

      id = R.id.id5;
      TextView id5 = ViewBindings.findChildViewById(rootView, id);
      if (id5 == null) {
        break missingId;
      }

      id = R.id.id6;
      TextView id6 = ViewBindings.findChildViewById(rootView, id);
      if (id6 == null) {
        break missingId;
      }

      // Like alertTitle, this id comes from com.airbnb.lottie.R.
      id = com.airbnb.lottie.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_next_agree;
      TextView tvNextAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvNextAgree == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; most arguments are TextViews,
      // so a swapped pair would still compile.
      return new DialogLayoutBinding((LinearLayout) rootView, agree, alertTitle, backAgree,
          backText, disagree, finishA, tvWelcome, tvPolicyLinks, id5, id6, scrollView, tvNextAgree);
    }
    // getResourceName gives the missing id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
