package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep
import com.google.gson.JsonObject

/** The result of Jisu's news/get: one page of a channel's news. */
@Keep
data class Result(val channel: String, val num: Int, val list: List<JsonObject>)
