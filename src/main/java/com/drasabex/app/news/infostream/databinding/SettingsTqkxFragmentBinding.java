/*
 * Binds the ten required views of settings_tqkx_fragment under a ScrollView root. They run from
 * cl_do_upgrade_version to tv_feedback. This is a subset of the IDs in
 * SettingsAuditFragmentBinding, in the same relative order, without the font, recommendation,
 * cache, small-program, mini-program and child-mode IDs. inflate creates the tree, optionally
 * attaches it, and passes it to bind. bind either returns a binding with every field non-null or
 * throws naming the first ID it could not find.
 */
package com.drasabex.app.news.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.infostream.R;

/**
 * Typed references to the views of layout settings_tqkx_fragment.
 */
public final class SettingsTqkxFragmentBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout clDoUpgradeVersion;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvNewVersionTip;

  @NonNull
  public final TextView tvContactQq;

  @NonNull
  public final LinearLayout userAgreementView;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final LinearLayout privacyPolicyView;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final LinearLayout rlFeedBack;

  @NonNull
  public final TextView tvFeedback;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned a view; each
   * field is assigned once.
   */
  private SettingsTqkxFragmentBinding(@NonNull ScrollView rootView, @NonNull LinearLayout clDoUpgradeVersion, @NonNull TextView tvContact, @NonNull TextView tvNewVersionTip, @NonNull TextView tvContactQq, @NonNull LinearLayout userAgreementView, @NonNull TextView tvUserAgreement, @NonNull LinearLayout privacyPolicyView, @NonNull TextView tvPrivacyPolicy, @NonNull LinearLayout rlFeedBack, @NonNull TextView tvFeedback) {
    this.rootView = rootView;
    this.clDoUpgradeVersion = clDoUpgradeVersion;
    this.tvContact = tvContact;
    this.tvNewVersionTip = tvNewVersionTip;
    this.tvContactQq = tvContactQq;
    this.userAgreementView = userAgreementView;
    this.tvUserAgreement = tvUserAgreement;
    this.privacyPolicyView = privacyPolicyView;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.rlFeedBack = rlFeedBack;
    this.tvFeedback = tvFeedback;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTqkxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-generated layout params and is not attached; the
    // caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTqkxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added once, by addView, and only when
    // attachToParent is true; parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.settings_tqkx_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTqkxFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding the failing ID. For example, if
    // cl_do_upgrade_version through tv_contact_qq are found but user_agreement_view is not, id is
    // R.id.user_agreement_view. The privacy and feedback lookups are then skipped.
    missingId: {
      id = R.id.cl_do_upgrade_version;
      // findChildViewById searches the root's descendants, and the assignment casts its generic
      // result, so a view of the wrong type under this ID throws ClassCastException.
      LinearLayout clDoUpgradeVersion = ViewBindings.findChildViewById(rootView, id);
      if (clDoUpgradeVersion == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_new_version_tip;
      TextView tvNewVersionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersionTip == null) {
        break missingId;
      }

      id = R.id.tv_contact_qq;
      TextView tvContactQq = ViewBindings.findChildViewById(rootView, id);
      if (tvContactQq == null) {
        break missingId;
      }

      id = R.id.user_agreement_view;
      LinearLayout userAgreementView = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementView == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.privacy_policy_view;
      LinearLayout privacyPolicyView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyView == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      LinearLayout rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all ten views are found; a root of another type
      // throws ClassCastException here.
      return new SettingsTqkxFragmentBinding((ScrollView) rootView, clDoUpgradeVersion, tvContact, tvNewVersionTip, tvContactQq, userAgreementView, tvUserAgreement, privacyPolicyView, tvPrivacyPolicy, rlFeedBack, tvFeedback);
    }
    // Only the first missing ID in lookup order appears in the message, in the package:type/entry
    // form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
