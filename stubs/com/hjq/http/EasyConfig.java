// Stand-in for EasyHttp (com.hjq.http), a small replacement over OkHttp, not the real library: the global settings.
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

public final class EasyConfig {
    private static volatile EasyConfig sConfig;
    private final OkHttpClient client;
    private IRequestServer server;
    private IRequestHandler handler;
    private IRequestInterceptor interceptor;

    private EasyConfig(OkHttpClient client) {
        this.client = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    /**
     * Gives null before into() has run; EasyHttp's own getInstance throws in that case.
     */
    public static EasyConfig getInstance() {
        return sConfig;
    }

    /** Requests are always logged. */
    public EasyConfig setLogEnabled(boolean enabled) {
        return this;
    }

    public EasyConfig setServer(IRequestServer server) {
        this.server = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        this.handler = handler;
        return this;
    }

    public EasyConfig setInterceptor(IRequestInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** Requests are sent once. */
    public EasyConfig setRetryCount(int count) {
        return this;
    }

    /** Makes these the settings every request uses. */
    public void into() {
        // No check is made that a client, server and handler were set; EasyHttp's into() throws
        // when one is missing.
        sConfig = this;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public IRequestServer getServer() {
        return server;
    }

    public IRequestHandler getHandler() {
        return handler;
    }

    public IRequestInterceptor getInterceptor() {
        return interceptor;
    }
}
