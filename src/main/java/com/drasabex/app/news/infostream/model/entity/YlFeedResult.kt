/*
 * Holds one video item from a feed response and converts it into a Favorite record. The conversion
 * copies display fields one to one, wraps the single cover URL in a JSON array, and marks the
 * record as a video linked by its h5_url.
 */
package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep
import com.google.gson.Gson
import favorite.Favorite

/**
 * Gson fills these properties by matching JSON keys to their exact names, which is why the names
 * keep the server's underscore style.
 */
@Keep
data class YlFeedResult(
    val author:Author,
    val category:String,
    val cover:String,
    val duration:Int,
    val file_size:Int,
    val fimg:String,
    val h5_url:String,
    val like_num:Int,
    val pc_url:String,
    val play_num:Int,
    val publish_time:String,
    val share_url:String,
    val tags:String,
    val title:String,
    val video_h:Int,
    val video_id:String,
    val video_w:Int
) {
    fun toFavorite(): Favorite {
        val result = Favorite()
        // imagsJson always gets a JSON array, here with one element, e.g. ["<cover>"], rather than
        // the bare URL string.
        val imgs = arrayListOf<String>(
            cover
        )
        val gson = Gson()
        val jsonImgs = gson.toJson(imgs)
        result.imagsJson=jsonImgs
        result.title=title
        // The category text fills the description slot.
        result.desc=category
        result.updateTime=publish_time
        result.duration=duration
        result.playCounts=play_num
        result.authorAvatar=author.avatar
        result.authorName=author.name
        result.type="video"
        result.url=h5_url
        return result
    }
}
