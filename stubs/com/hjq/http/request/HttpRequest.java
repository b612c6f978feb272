// Stand-in for EasyHttp (com.hjq.http), a small replacement over OkHttp, not the real library: a POST request whose
// body is the api object's fields as JSON, sent where the app's host setting (ApiClient.redirect) points; the
// result, parsed into the listener's type, comes back on the main thread.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.drasabex.app.news.infostream.model.net.ApiClient;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private IRequestApi api;

    public HttpRequest api(IRequestApi api) {
        this.api = api;
        return this;
    }

    /** Sends the request once. */
    public void request(OnHttpListener<?> listener) {
        EasyConfig config = EasyConfig.getInstance();
        String url = ApiClient.redirect(config.getServer().getHost() + api.getApi());
        // The body is always Gson's JSON of the api object, so field names follow Gson's rules.
        // EasyHttp sends a form body unless JSON is asked for, and renames or skips fields by its
        // own HttpRename and HttpIgnore annotations.
        String body = new Gson().toJson(api);
        Request request = config.getInterceptor().interceptRequest(this,
                new Request.Builder().url(url).post(RequestBody.create(body, JSON)).build());
        Log.d("EasyHttp", url + " = " + body);
        Type type = resultType(listener);
        config.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                deliver(listener, false, config.getHandler().requestFail(HttpRequest.this, e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (Response r = config.getInterceptor().interceptResponse(HttpRequest.this, response)) {
                    Object result = config.getHandler().requestSuccess(HttpRequest.this, r, type);
                    if (result == null) throw new IOException("empty response from " + request.url());
                    deliver(listener, true, result);
                } catch (Throwable t) {
                    deliver(listener, false, config.getHandler().requestFail(HttpRequest.this, t));
                }
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(OnHttpListener listener, boolean success, Object result) {
        MAIN.post(() -> {
            if (success) listener.onHttpSuccess(result);
            else listener.onHttpFail((Throwable) result);
        });
    }

    /** The T of the listener's OnHttpListener<T>; Object if it names none. */
    private static Type resultType(Object listener) {
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == OnHttpListener.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }
}
