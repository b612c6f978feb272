/*
 * Describes one video from a detail response, nesting its YilanDetailAuthor alongside media size,
 * play and like counts, and page and share links.
 */
package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep

@Keep
data class YilanDetailResult(
    val author: YilanDetailAuthor,
    val category: String,
    val cover: String,
    val duration: Int,
    val file_size: Int,
    val fimg: String,
    val h5_url: String,
    val like_num: Int,
    val pc_url: String,
    val play_num: Int,
    val publish_time: String,
    val share_url: String,
    val tags: String,
    val title: String,
    val video_h: Int,
    val video_id: String,
    val video_w: Int
)
