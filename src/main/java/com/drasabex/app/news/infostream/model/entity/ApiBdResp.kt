/*
 * Response with a code, a message and a nullable BdAdBean list.
 */
package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep

@Keep
data class ApiBdResp(
    val code: Int,
    val data: List<BdAdBean>?,
    val msg: String
)
