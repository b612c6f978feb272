/*
 * Creates one Handler on the main looper lazily on first access. Both getInstance functions return
 * that same handler, which is never null despite the nullable type.
 */
package com.drasabex.app.news.infostream.util

import android.os.Handler
import android.os.Looper

/**
 * The main-thread Handler, reached as MainThreadPoster.getInstance() or
 * MainThreadPoster.UiHandlerFactory.getInstance().
 */
object MainThreadPoster {

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun getInstance(): Handler? = handler

    object UiHandlerFactory {
        @JvmStatic
        fun getInstance(): Handler? = handler
    }
}
