// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not the real SDK: a template ad (none are served).
package com.bytedance.sdk.openadsdk;

/**
 * Empty here, while the SDK's interface declares methods such as render and getExpressAdView.
 */
public interface TTNativeExpressAd {
}
