/*
 * Holds a video author's avatar, id and name as non-null strings.
 */
package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep

@Keep
data class YilanDetailAuthor(
    val avatar: String,
    val id: String,
    val name: String
)
