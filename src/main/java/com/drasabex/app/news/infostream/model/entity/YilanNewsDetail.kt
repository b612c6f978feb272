/*
 * Wraps a detail response: status code, message and the list of YilanDetailResult entries.
 */
package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep

@Keep
data class YilanNewsDetail(
    val code: Int,
    val msg: String,
    val result: List<YilanDetailResult>
)
