/*
 * A singleton with no state of its own. Every get and put opens the "app_config" preferences
 * through AppContextHolder's context. Puts use apply(), which updates memory at once and writes to
 * disk in the background. getInstance, instance() and instance all return the same object.
 */
package com.drasabex.app.news.infostream.app.config

import android.content.Context
import android.content.SharedPreferences
import common.AppContextHolder

/**
 * The app's key-value store over SharedPreferences (also named ConfigPreferences).
 * [config] is the server config kept in it.
 */
class AppConfig private constructor() {

    /**
     * Evaluated on each access, with nothing cached here.
     */
    private val sp: SharedPreferences get() = getSharedPrefs(null)

    /** The config's app section, as the holder's getInstance() callers read it. */
    val app: App get() = config.app

    /**
     * A missing key or a stored null gives "".
     */
    fun getString(key: String): String = sp.getString(key, "") ?: ""

    fun getString(key: String, def: String): String = sp.getString(key, def) ?: def

    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    /**
     * Java callers get both getBoolean(key) and getBoolean(key, def).
     */
    @JvmOverloads
    fun getBoolean(key: String, def: Boolean = false): Boolean = sp.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun getInt(key: String, def: Int): Int = sp.getInt(key, def)

    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun getLong(key: String, def: Long): Long = sp.getLong(key, def)

    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    /**
     * Only a Boolean overload exists.
     */
    fun put(key: String, value: Boolean) = putBoolean(key, value)

    companion object {
        private const val FILE = "app_config"
        private val INSTANCE = AppConfig()

        @JvmStatic
        fun getInstance(): AppConfig = INSTANCE

        @JvmStatic
        fun instance(): AppConfig = INSTANCE

        // The property's default getter would be getInstance(), clashing with the function above,
        // so it is renamed.
        @JvmStatic
        @get:JvmName("instanceValue")
        val instance: AppConfig get() = INSTANCE

        @JvmStatic
        fun getPrefs(): SharedPreferences = getSharedPrefs(null)

        @JvmStatic
        fun getSharedPrefs(context: Context?): SharedPreferences =
            (context ?: AppContextHolder.getContext()).getSharedPreferences(FILE, Context.MODE_PRIVATE)

        @JvmStatic
        val config: ServerConfig get() = AppConfigHolder.getConfig()
    }
}

/** The same store under the name the settings code reads it by. */
typealias ConfigPreferences = AppConfig
