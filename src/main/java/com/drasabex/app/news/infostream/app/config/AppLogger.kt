/*
 * All output goes through i, d and e, which write to Logcat only while enabled. log(msg) also
 * records each message in a path of at most 50 entries, whatever the enabled flag. token reads the
 * stored device token from AppConfig.
 */
package com.drasabex.app.news.infostream.app.config

import android.util.Log

/**
 * The app's one logger. Messages of log(msg) are also kept as the path the
 * app took, which pathStatistics() returns.
 */
object AppLogger {
    private const val TAG = "AppLogger"
    /**
     * The 51st message drops the oldest, so pathStatistics shows messages 2 to 51.
     */
    private const val MAX_PATH = 50
    private var on = true
    private val path = ArrayDeque<String>()

    @JvmStatic
    val instance: AppLogger get() = this

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        on = enabled
    }

    @JvmStatic
    fun log(msg: String) {
        // ArrayDeque is not thread-safe; path itself is the lock for both writing and reading.
        synchronized(path) {
            // Checking == is enough: the size never passes MAX_PATH, because each add at the limit
            // follows a removal.
            if (path.size == MAX_PATH) path.removeFirst()
            path.addLast(msg)
        }
        // Logged outside the lock.
        i(TAG, msg)
    }

    @JvmStatic
    fun log(tag: String, msg: String) = i(tag, msg)

    @JvmStatic
    fun info(msg: String) = i(TAG, msg)

    @JvmStatic
    fun info(tag: String, msg: String) = i(tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String) {
        if (on) Log.i(tag, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (on) Log.d(tag, msg)
    }

    @JvmStatic
    fun debug(msg: String) = d(TAG, msg)

    @JvmStatic
    fun e(msg: String) {
        // Always tagged with TAG.
        if (on) Log.e(TAG, msg)
    }

    @JvmStatic
    fun error(msg: String) = e(msg)

    /** The messages of log(msg) so far, oldest first. */
    @JvmStatic
    fun pathStatistics(): String = synchronized(path) { path.joinToString(" -> ") }

    /** The push device token stored under "deviceToken", empty if none. */
    @JvmStatic
    fun token(): String = AppConfig.getInstance().getString("deviceToken")
}
