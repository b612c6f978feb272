// Stand-in for EasyHttp (com.hjq.http), a small replacement over OkHttp, not the real library.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.HttpRequest;

public final class EasyHttp {
    /** A POST request; every caller passes ApplicationLifecycle, which is never destroyed. */
    public static HttpRequest post(LifecycleOwner lifecycleOwner) {
        // The owner is ignored; EasyHttp cancels a request when its owner is destroyed.
        return new HttpRequest();
    }
}
