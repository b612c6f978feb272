/*
 * Pairs a channel's display text with its integer value.
 */
package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep

@Keep
data class YilanFeedChannelItem(
    val text: String,
    val value: Int
)
