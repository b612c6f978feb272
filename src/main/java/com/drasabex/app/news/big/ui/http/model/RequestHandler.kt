/*
 * EasyHttp hands requestSuccess the raw OkHttp response and the type its listener wants. Non-2xx
 * statuses and missing bodies become IOExceptions, a String listener gets the raw text, and any
 * other listener gets Gson's result. requestFail passes the throwable on unchanged.
 */
package com.drasabex.app.news.big.ui.http.model

import android.app.Application
import com.google.gson.Gson
import com.hjq.http.config.IRequestHandler
import com.hjq.http.request.HttpRequest
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type

/** EasyHttp's response handler: a successful answer's JSON body becomes the listener's type. */
class RequestHandler(private val application: Application) : IRequestHandler {
    private val gson = Gson()

    override fun requestSuccess(httpRequest: HttpRequest, response: Response, type: Type): Any {
        // isSuccessful covers codes 200 to 299; a 404, for example, becomes IOException("HTTP
        // 404").
        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
        // string() reads the whole body and closes it, so it cannot be read a second time.
        val body = response.body?.string() ?: throw IOException("empty body")
        return if (type == String::class.java) body else gson.fromJson<Any>(body, type)
    }

    override fun requestFail(httpRequest: HttpRequest, throwable: Throwable): Throwable = throwable
}
