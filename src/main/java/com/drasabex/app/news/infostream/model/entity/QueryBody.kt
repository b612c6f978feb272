package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep

/** The body of a cloud-store getNewsList query: one page of a channel's items. */
@Keep
data class QueryBody(
    val channelID: Int,
    val index: Int,
    val pageSize: Int,
    val appID: String,
    val appVersion: String,
    val channel: String,
    val sessionId: String,
    val userId: String,
    val aduitmode: String,
    val token: String
)
