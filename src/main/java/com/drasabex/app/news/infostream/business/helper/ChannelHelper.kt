/*
 * Reads the channel fresh from the package manager on each call; currentChannel and the channel
 * property (seen from Java as channelValue) all go through getChannel.
 */
package com.drasabex.app.news.infostream.business.helper

import android.content.pm.PackageManager
import common.AppContextHolder

/**
 * The distribution channel (store) the app was shipped through: the manifest meta-data
 * UMENG_CHANNEL, "default" when it has none.
 */
object ChannelHelper {
    @JvmStatic
    fun getChannel(): String {
        val context = AppContextHolder.getContext()
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // metaData is null when the manifest declares no meta-data at all.
        return info.metaData?.getString("UMENG_CHANNEL") ?: "default"
    }

    @JvmStatic
    fun currentChannel(): String = getChannel()

    @JvmStatic
    @get:JvmName("channelValue")
    val channel: String get() = getChannel()
}
