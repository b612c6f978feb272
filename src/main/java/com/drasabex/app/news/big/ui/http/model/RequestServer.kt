package com.drasabex.app.news.big.ui.http.model

import com.hjq.http.config.IRequestServer

/** EasyHttp's server: the app's backend (the host setting may point it elsewhere). */
class RequestServer : IRequestServer {
    override fun getHost(): String = "https://api.feedservice.example/"
}
