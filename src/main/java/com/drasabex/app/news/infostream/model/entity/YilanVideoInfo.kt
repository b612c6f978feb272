/*
 * The answer is a bare JSON array, so this class is itself a list of Items.
 */
package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep

/** The play addresses of a video (router/video/to_play): [{video_id, uri}]. */
@Keep
class YilanVideoInfo : ArrayList<YilanVideoInfo.Item>() {
    @Keep
    data class Item(val video_id: String?, val uri: String)
}
