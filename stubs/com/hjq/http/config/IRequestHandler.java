// Stand-in for EasyHttp (com.hjq.http), not the real library: turns a response into the listener's result type
// and a failure into the error reported.
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {
    Object requestSuccess(HttpRequest httpRequest, Response response, Type type) throws Exception;

    Throwable requestFail(HttpRequest httpRequest, Throwable throwable);
}
