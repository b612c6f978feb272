package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep

/**
 * 激活返回
 */
@Keep
data class ActiveResp(
    val ret: Int
)
