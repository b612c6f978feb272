/*
 * Holds a channel's raw fields; code and name read channel_id and channel_name, and feed_type
 * defaults to 0.
 */
package com.drasabex.app.news.infostream.ui.view.item

/**
 * One feed channel as a page shows it: its position (feed_type), its content channel id and name.
 */
data class TemplateItemData(
    val feed_type: Int = 0,
    val channel_id: String,
    val channel_name: String
) {
    val code: String get() = channel_id
    val name: String get() = channel_name
}
