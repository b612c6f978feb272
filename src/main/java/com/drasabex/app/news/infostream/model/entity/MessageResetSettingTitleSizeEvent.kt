/*
 * Carries a title size; the Int constructor converts it, so 18 becomes 18.0f.
 */
package com.drasabex.app.news.infostream.model.entity

/** The new title text size [size] chosen in the settings. */
class MessageResetSettingTitleSizeEvent(@JvmField val size: Float) {
    constructor(size: Int) : this(size.toFloat())
}
