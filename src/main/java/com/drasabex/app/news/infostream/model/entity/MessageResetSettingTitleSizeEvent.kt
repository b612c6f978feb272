package com.drasabex.app.news.infostream.model.entity

/** The new title text size [f] chosen in the settings. */
class MessageResetSettingTitleSizeEvent(@JvmField val f: Float) {
    constructor(size: Int) : this(size.toFloat())
}
