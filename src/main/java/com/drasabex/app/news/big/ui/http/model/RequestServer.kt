/*
 * Gives EasyHttp the base URL that every request path, such as MrNewRetrievalAPi's, is appended
 * to. ApiClient.BASE_URL is read on each call.
 */
package com.drasabex.app.news.big.ui.http.model

import com.drasabex.app.news.infostream.model.net.ApiClient
import com.hjq.http.config.IRequestServer

/** EasyHttp's server: the app's backend (the host setting may point it elsewhere). */
class RequestServer : IRequestServer {
    override fun getHost(): String = ApiClient.BASE_URL
}
