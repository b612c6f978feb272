/*
 * Binds the 31 required views of settings_fragment under a ScrollView root. The inflate overloads
 * create the tree, optionally add it to a parent and always finish in bind. bind resolves every ID
 * in a fixed order and builds the binding only when all are present. Otherwise it throws
 * NullPointerException naming the first absent ID. Compared with SettingsAuditFragmentBinding it
 * keeps the same IDs in the same relative order. It adds tv_notify and notify_persion_switch after
 * the recommendation switch, and the favorite and channel-manage pairs before rl_child_mode.
 */
package com.drasabex.app.news.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.infostream.R;

/**
 * Typed references to the views of layout settings_fragment, all required. The root is a ScrollView.
 */
public final class SettingsFragmentBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ScrollView, which is also the type bind casts the root
   * to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout fontsize;

  @NonNull
  public final TextView tvFontSize;

  @NonNull
  public final TextView fontText;

  @NonNull
  public final TextView tvContentRecommend;

  /**
   * Typed Switch, so a view of any other type under persion_recommend_switch fails with
   * ClassCastException when bind assigns its lookup result.
   */
  @NonNull
  public final Switch persionRecommendSwitch;

  @NonNull
  public final TextView tvNotify;

  /**
   * Second Switch of this layout, looked up directly after tv_notify; the same type rule as
   * persionRecommendSwitch applies.
   */
  @NonNull
  public final Switch notifyPersionSwitch;

  @NonNull
  public final LinearLayout rlDoClearCache;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final LinearLayout clDoUpgradeVersion;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvNewVersionTip;

  @NonNull
  public final TextView tvContactQq;

  @NonNull
  public final LinearLayout rlGoSmallProgram;

  @NonNull
  public final TextView tvGoSmallProgram;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvMiniProgramTip;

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

  @NonNull
  public final LinearLayout rlFavorite;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final LinearLayout rlChannelManage;

  @NonNull
  public final TextView tvChannelManage;

  @NonNull
  public final LinearLayout rlChildMode;

  @NonNull
  public final TextView tvChildMode;

  /**
   * Private, so a binding exists only after bind has found all thirty lookups; the constructor
   * does no checks of its own and just stores them once.
   */
  private SettingsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout fontsize,
      @NonNull TextView tvFontSize,
      @NonNull TextView fontText,
      @NonNull TextView tvContentRecommend,
      @NonNull Switch persionRecommendSwitch,
      @NonNull TextView tvNotify,
      @NonNull Switch notifyPersionSwitch,
      @NonNull LinearLayout rlDoClearCache,
      @NonNull TextView tvClearCache,
      @NonNull TextView tvCacheSize,
      @NonNull LinearLayout clDoUpgradeVersion,
      @NonNull TextView tvContact,
      @NonNull TextView tvNewVersionTip,
      @NonNull TextView tvContactQq,
      @NonNull LinearLayout rlGoSmallProgram,
      @NonNull TextView tvGoSmallProgram,
      @NonNull TextView tvNew,
      @NonNull TextView tvMiniProgramTip,
      @NonNull LinearLayout userAgreementView,
      @NonNull TextView tvUserAgreement,
      @NonNull LinearLayout privacyPolicyView,
      @NonNull TextView tvPrivacyPolicy,
      @NonNull LinearLayout rlFeedBack,
      @NonNull TextView tvFeedback,
      @NonNull LinearLayout rlFavorite,
      @NonNull TextView tvFavorite,
      @NonNull LinearLayout rlChannelManage,
      @NonNull TextView tvChannelManage,
      @NonNull LinearLayout rlChildMode,
      @NonNull TextView tvChildMode) {
    this.rootView = rootView;
    this.fontsize = fontsize;
    this.tvFontSize = tvFontSize;
    this.fontText = fontText;
    this.tvContentRecommend = tvContentRecommend;
    this.persionRecommendSwitch = persionRecommendSwitch;
    this.tvNotify = tvNotify;
    this.notifyPersionSwitch = notifyPersionSwitch;
    this.rlDoClearCache = rlDoClearCache;
    this.tvClearCache = tvClearCache;
    this.tvCacheSize = tvCacheSize;
    this.clDoUpgradeVersion = clDoUpgradeVersion;
    this.tvContact = tvContact;
    this.tvNewVersionTip = tvNewVersionTip;
    this.tvContactQq = tvContactQq;
    this.rlGoSmallProgram = rlGoSmallProgram;
    this.tvGoSmallProgram = tvGoSmallProgram;
    this.tvNew = tvNew;
    this.tvMiniProgramTip = tvMiniProgramTip;
    this.userAgreementView = userAgreementView;
    this.tvUserAgreement = tvUserAgreement;
    this.privacyPolicyView = privacyPolicyView;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.rlFeedBack = rlFeedBack;
    this.tvFeedback = tvFeedback;
    this.rlFavorite = rlFavorite;
    this.tvFavorite = tvFavorite;
    this.rlChannelManage = rlChannelManage;
    this.tvChannelManage = tvChannelManage;
    this.rlChildMode = rlChildMode;
    this.tvChildMode = tvChildMode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout params and no attachment; the caller must add
    // getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent is used only for layout params, and the addView
    // below attaches it exactly once when asked. Asking with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a null result breaks out of this block it still
    // names the view that failed. For example, with every view up to persion_recommend_switch
    // present but tv_notify absent, id is R.id.tv_notify. The exception then reports that name,
    // and later IDs are not checked.
    missingId: {
      id = R.id.fontsize;
      // findChildViewById looks among the root's descendants, not at the root itself, so the
      // ScrollView's own ID is never one of these.
      LinearLayout fontsize = ViewBindings.findChildViewById(rootView, id);
      if (fontsize == null) {
        break missingId;
      }

      id = R.id.tv_font_size;
      TextView tvFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSize == null) {
        break missingId;
      }

      id = R.id.font_text;
      TextView fontText = ViewBindings.findChildViewById(rootView, id);
      if (fontText == null) {
        break missingId;
      }

      id = R.id.tv_content_recommend;
      TextView tvContentRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvContentRecommend == null) {
        break missingId;
      }

      id = R.id.persion_recommend_switch;
      // The generic lookup returns whatever view carries this ID; the assignment to Switch is
      // where a mistyped view throws ClassCastException.
      Switch persionRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (persionRecommendSwitch == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.notify_persion_switch;
      Switch notifyPersionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifyPersionSwitch == null) {
        break missingId;
      }

      id = R.id.rl_do_clear_cache;
      LinearLayout rlDoClearCache = ViewBindings.findChildViewById(rootView, id);
      if (rlDoClearCache == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.cl_do_upgrade_version;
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

      id = R.id.rl_go_small_program;
      LinearLayout rlGoSmallProgram = ViewBindings.findChildViewById(rootView, id);
      if (rlGoSmallProgram == null) {
        break missingId;
      }

      id = R.id.tv_go_small_program;
      TextView tvGoSmallProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSmallProgram == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_mini_program_tip;
      TextView tvMiniProgramTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniProgramTip == null) {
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

      // The favorite and channel-manage lookups sit between tv_feedback and rl_child_mode; moving
      // them changes only which ID is reported when several are missing.
      id = R.id.rl_favorite;
      LinearLayout rlFavorite = ViewBindings.findChildViewById(rootView, id);
      if (rlFavorite == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.rl_channel_manage;
      LinearLayout rlChannelManage = ViewBindings.findChildViewById(rootView, id);
      if (rlChannelManage == null) {
        break missingId;
      }

      id = R.id.tv_channel_manage;
      TextView tvChannelManage = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelManage == null) {
        break missingId;
      }

      id = R.id.rl_child_mode;
      LinearLayout rlChildMode = ViewBindings.findChildViewById(rootView, id);
      if (rlChildMode == null) {
        break missingId;
      }

      id = R.id.tv_child_mode;
      TextView tvChildMode = ViewBindings.findChildViewById(rootView, id);
      if (tvChildMode == null) {
        break missingId;
      }

      // Reached only when all thirty lookups are non-null; the ScrollView cast runs last, so a
      // wrong root type surfaces only for a layout that has every child.
      return new SettingsFragmentBinding((ScrollView) rootView, fontsize, tvFontSize, fontText, tvContentRecommend, persionRecommendSwitch, tvNotify, notifyPersionSwitch, rlDoClearCache, tvClearCache, tvCacheSize, clDoUpgradeVersion, tvContact, tvNewVersionTip, tvContactQq, rlGoSmallProgram, tvGoSmallProgram, tvNew, tvMiniProgramTip, userAgreementView, tvUserAgreement, privacyPolicyView, tvPrivacyPolicy, rlFeedBack, tvFeedback, rlFavorite, tvFavorite, rlChannelManage, tvChannelManage, rlChildMode, tvChildMode);
    }
    // Names just the first missing ID in lookup order; getResourceName gives the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
