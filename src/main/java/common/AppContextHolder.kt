/*
 * Holds one Application for the process: init replaces it and getContext returns it.
 */
package common

import android.app.Application
import android.content.Context

/** The application context for code that is handed none; AppInitializer sets it at start-up. */
object AppContextHolder {
    /**
     * Reading it before init makes lateinit throw UninitializedPropertyAccessException.
     */
    private lateinit var application: Application

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun getContext(): Context = application
}
