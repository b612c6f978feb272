/*
 * Wraps a feed list response: status code, message and the list of YlFeedResult entries.
 */
package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep

@Keep
data class YilanFeedListResp(
    val code: Int,
    val msg: String,
    val result: List<YlFeedResult>
)
