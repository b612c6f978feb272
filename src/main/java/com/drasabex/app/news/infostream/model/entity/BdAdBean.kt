/*
 * Describes one stored content item and converts it to a Favorite row for the favorites table.
 */
package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep
import com.google.gson.Gson
import favorite.Favorite

/** One item of the cloud store, as collected from the Baidu content feed. */
@Keep
data class BdAdBean(
    val channelId: Int,
    val type: String?,
    val title: String?,
    val vUrl: String?,
    val pageUrlArr: List<String>?,
    val videoImgUrl: List<String>?,
    val url: String?,
    val authorHead: String?,
    val authorInfo: String?,
    val publishTime: String?,
    val hotCount: Int,
    val duration: Int,
    val videoDuration: String?
) {
    /**
     * Maps a stored item to a Favorite row. The images become a JSON array; an item without page
     * images (a video) takes its cover images instead.
     */
    fun toFavorite(): Favorite {
        // The id stays null, so inserting this row assigns a new key.
        val result = Favorite()
        // pageUrlArr wins when it has entries; otherwise the cover list is used, or an empty list
        // when that is null, so imagsJson is never null.
        val imgs = if (pageUrlArr.isNullOrEmpty()) videoImgUrl.orEmpty() else pageUrlArr
        // Example: an empty pageUrlArr with videoImgUrl ["a"] gives the JSON ["a"]; both null give
        // [].
        result.imagsJson = Gson().toJson(imgs)
        result.title = title
        result.desc = authorInfo
        result.updateTime = publishTime
        result.duration = duration
        result.playCounts = hotCount
        result.authorAvatar = authorHead
        result.authorName = authorInfo
        result.type = type
        result.url = url
        return result
    }
}
