// Stand-in for EasyHttp (com.hjq.http), a small replacement over OkHttp, not the real library.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.HttpRequest;

public final class EasyHttp {
    /** A POST request whose callbacks stop once the lifecycle is destroyed. */
    public static HttpRequest post(LifecycleOwner lifecycleOwner) {
        return new HttpRequest(lifecycleOwner);
    }
}
