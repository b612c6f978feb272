/*
 * Subclasses MediationPrivacyConfig without overrides, so its inherited settings apply.
 */
package com.drasabex.app.news.big.util;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

public final class PrivacyConfig extends MediationPrivacyConfig {
}
