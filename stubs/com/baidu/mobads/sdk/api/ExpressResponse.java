// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not the real SDK: a loaded template ad (none are served).
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface ExpressResponse {
    void render();

    void setAdDislikeListener(ExpressDislikeListener listener);

    View getExpressAdView();

    interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }
}
