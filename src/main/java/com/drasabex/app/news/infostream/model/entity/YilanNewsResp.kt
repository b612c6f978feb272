package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep

/** The answer of router/video/to_relation: {code, msg, result: [video]}. */
@Keep
data class YilanNewsResp(val code: Int, val msg: String?, val result: List<YilanNewsItem>)
