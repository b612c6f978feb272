// Stand-in for EasyHttp (com.hjq.http), not the real library: hooks to change a request before it goes out
// and a response before it is handled.
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import okhttp3.Request;
import okhttp3.Response;

public interface IRequestInterceptor {
    default Request interceptRequest(HttpRequest httpRequest, Request request) {
        return request;
    }

    default Response interceptResponse(HttpRequest httpRequest, Response response) {
        return response;
    }
}
