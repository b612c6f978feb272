// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not the real SDK: there are no ads, so every
// load answers onNoAd on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNativeManager {
    /** The code onNoAd reports. */
    public static final int NO_AD = 3040001;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        // The parameters are ignored and nothing is fetched, where the real SDK requests an ad for
        // the placement.
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAd(NO_AD, "no ad for " + adPlaceId, null));
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int errorCode, String message, ExpressResponse response);

        void onNoAd(int errorCode, String message, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
