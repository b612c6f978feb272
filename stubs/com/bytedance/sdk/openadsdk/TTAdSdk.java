// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not the real SDK: it serves no ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    /** The code a load fails with: no ad. */
    public static final int NO_AD = 20001;
    private static final TTAdManager MANAGER = context -> (slot, listener) ->
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, "no ad for " + slot.getCodeId()));

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** The result of starting the SDK. */
    public interface Callback {
        void success();

        void fail(int code, String message);
    }
}
