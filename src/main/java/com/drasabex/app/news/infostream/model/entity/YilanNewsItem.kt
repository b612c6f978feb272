/*
 * Holds one related video's fields; duration defaults to 0, and Serializable lets the item travel
 * in an Intent.
 */
package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep
import java.io.Serializable

/** One related video of router/video/to_relation. */
@Keep
class YilanNewsItem : Serializable {
    var video_id: String? = null
    var title: String? = null
    var cover: String? = null
    var duration: Int = 0
}
