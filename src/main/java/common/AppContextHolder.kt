package common

import android.content.Context

/**
 * The application context for code that is handed none. Read from the running ActivityThread on each
 * call, so it is always the current process's Application.
 */
object AppContextHolder {
    private val currentApplication by lazy { Class.forName("android.app.ActivityThread").getMethod("currentApplication") }

    @JvmStatic
    fun getContext(): Context = currentApplication.invoke(null) as Context
}
