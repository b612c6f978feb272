/*
 * Response envelope holding a message, a status code and a Result.
 */
package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep

@Keep
data class ApiAdBean(
    val msg: String,
    val result: Result,
    val status: Int
)
