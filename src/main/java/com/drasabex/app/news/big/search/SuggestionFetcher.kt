/*
 * Issues a GET for the given URL through the shared ApiClient OkHttp client. It reports either the
 * body text on a successful status or an error string otherwise.
 */
package com.drasabex.app.news.big.search

import com.drasabex.app.news.infostream.model.net.ApiClient
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Fetches a suggestion URL (through the host setting) and hands the body to the callback, on
 * OkHttp's thread.
 */
class SuggestionFetcher(private val callback: Callback) {

    interface Callback {
        fun onResponse(response: String)

        fun onError(error: String)
    }

    fun fetch(url: String) {
        val request = Request.Builder().url(url).build()
        ApiClient.okHttpClient.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onError(e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response whatever happens, which releases its connection.
                response.use {
                    // A non-2xx answer such as 404 becomes the error text HTTP 404; the body is
                    // read only on success.
                    if (it.isSuccessful) callback.onResponse(it.body!!.string()) else callback.onError("HTTP ${it.code}")
                }
            }
        })
    }
}
