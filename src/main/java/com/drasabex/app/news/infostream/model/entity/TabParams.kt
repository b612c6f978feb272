/*
 * Per-tab options: callers must give channel and userPlayer, while the three display flags fall
 * back to defaults.
 */
package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep

@Keep
data class TabParams(
    val channel: String?,
    val userPlayer: Boolean,
    val gradient: Boolean = false,
    val showSetting: Boolean = true
    ,val isImgBg: Boolean = false
)
