// Stand-in for EasyHttp (com.hjq.http), not the real library: request logging, when EasyConfig enables it.
package com.hjq.http;

import android.util.Log;

import com.hjq.http.request.HttpRequest;

public final class EasyLog {
    public static void printKeyValue(HttpRequest httpRequest, String key, String value) {
        if (EasyConfig.getInstance().isLogEnabled()) Log.d("EasyHttp", key + " = " + value);
    }
}
