/*
 * A generic envelope that Gson fills from the backend's JSON; toString shows all three fields.
 */
package com.drasabex.app.news.big.ui.http.model

/** The backend's answer: a code (0 = ok), a message and the data. */
class HttpDataConfig<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null

    override fun toString() = "HttpDataConfig(code=$code, msg=$msg, data=$data)"
}
