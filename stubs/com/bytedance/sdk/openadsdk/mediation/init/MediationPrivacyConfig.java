// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not the real SDK: the default privacy settings.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationPrivacyConfig implements IMediationPrivacyConfig {
}
