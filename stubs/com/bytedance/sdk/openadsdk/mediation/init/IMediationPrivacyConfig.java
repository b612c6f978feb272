// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not the real SDK: mediation privacy settings.
package com.bytedance.sdk.openadsdk.mediation.init;

public interface IMediationPrivacyConfig {
}
