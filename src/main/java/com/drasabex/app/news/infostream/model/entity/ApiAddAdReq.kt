package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep

/** A cloud-store request that adds items: {action, body:{newsList}}. */
@Keep
data class ApiAddAdReq(
    val action: String,
    val body: Body
)
