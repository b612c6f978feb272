/*
 * Supplies privacy answers to the ByteDance ad SDK through TTCustomController overrides: alist and
 * Android ID use are refused with false, and each mediation query gets a new PrivacyConfig.
 */
package com.drasabex.app.news.big.util;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

import java.util.Map;

public final class CustomPrivacyController extends TTCustomController {
    @Override
    public final boolean alist() {
        return false;
    }

    @Override
    public final boolean isCanUseAndroidId() {
        return false;
    }

    @Override
    public final IMediationPrivacyConfig getMediationPrivacyConfig() {
        return new PrivacyConfig();
    }

    @Override
    public final Map userPrivacyConfig() {
        return mapping.MapBuilder.of("installUninstallListen", "0");
    }
}
