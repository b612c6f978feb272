/*
 * Gson reads the channel list into this; data is null when the answer has none.
 */
package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep

/** The channel list answer: {code, msg, data: [{channel_code, channel_name}]}. */
@Keep
data class Config(val code: Int, val msg: String?, val data: List<Data>?) {
    @Keep
    data class Data(var channel_code: String, var channel_name: String)
}
