// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not the real SDK: what the app lets the SDK use.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

import java.util.Map;

public abstract class TTCustomController {
    public boolean alist() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public IMediationPrivacyConfig getMediationPrivacyConfig() {
        return null;
    }

    public Map<String, Object> userPrivacyConfig() {
        return null;
    }
}
