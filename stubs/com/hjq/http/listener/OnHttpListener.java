// Stand-in for EasyHttp (com.hjq.http), not the real library: the result callback, called on the main thread.
package com.hjq.http.listener;

public interface OnHttpListener<T> {
    void onHttpSuccess(T result);

    void onHttpFail(Throwable throwable);
}
