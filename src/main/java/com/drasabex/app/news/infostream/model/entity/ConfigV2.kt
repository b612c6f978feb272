package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep
import com.drasabex.app.news.infostream.app.config.ServerConfig

/** The config answer of router/config/getConfig: {code, msg, data: config}. */
@Keep
data class ConfigV2(val code: Int, val msg: String?, val data: ServerConfig?)
