/*
 * Another ad SDK init callback whose success and fail handlers both do nothing.
 */
package com.drasabex.app.news.big.util;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class TtSdkInitListener implements TTAdSdk.Callback{
    @Override
    public final void success() {

    }

    @Override
    public final void fail(int code, String message) {
        //初始化失败
    }
}
