/*
 * getConfig reads the JSON stored under KEY_CONFIG, or DEFAULT_CONFIG when absent, and parses it
 * with Gson into ServerConfig. It caches the text together with the result, so unchanged text is
 * parsed once and new stored text is parsed on the next call. current, feedConfig and
 * AppConfig.config all go through it. The nested object below shares the name AppConfig, which is
 * why the store class is imported as Store.
 */
package com.drasabex.app.news.infostream.app.config

import com.drasabex.app.news.infostream.business.helper.DetailActivityHelper
import com.google.gson.Gson
import com.drasabex.app.news.infostream.app.config.AppConfig as Store

/**
 * Holds the server config (stored by MainVM under [KEY_CONFIG]; the built-in [DEFAULT_CONFIG] until
 * the first answer) and the app-wide DetailActivityHelper.
 */
class AppConfigHolder {

    /**
     * Java-facing shortcuts; inside this file, the name AppConfig means this object, not the
     * store.
     */
    object AppConfig {
        @JvmStatic
        fun getBaiduAppsid(): String = getConfig().app_sid.baidu

        @JvmStatic
        fun detailActivityHelper(): DetailActivityHelper = getDetailActivityHelper()
    }

    companion object {
        const val KEY_CONFIG = "server_config"
        /**
         * default_channel and default_audit_channel are JSON arrays stored as strings inside this
         * JSON; ConfigHelper.parseJson2ConfigData parses them a second time.
         */
        const val DEFAULT_CONFIG = """{"app":{"flavor":"mrkw"},"app_sid":{"baidu":"YOUR_BAIDU_APP_SID"},"WEIXIN_APP_ID":"",
            "feedbackUrl":"https://app.example/feedback.html","privatePolicy":"https://app.example/privacy.html",
            "userAgreement":"https://app.example/agreement.html",
            "default_channel":"[{\"channel_code\":\"1022\",\"channel_name\":\"推荐\"},{\"channel_code\":\"1043\",\"channel_name\":\"健康\"},{\"channel_code\":\"1035\",\"channel_name\":\"生活\"}]",
            "default_audit_channel":"[{\"channel_code\":\"1022\",\"channel_name\":\"推荐\"},{\"channel_code\":\"1043\",\"channel_name\":\"健康\"}]"}"""
        private val gson = Gson()
        private var parsed: Pair<String, ServerConfig>? = null
        /**
         * Created on first use; Kotlin's default lazy is synchronized.
         */
        private val helper by lazy { DetailActivityHelper() }

        @JvmStatic
        fun getInstance(): Store = Store.getInstance()

        @JvmStatic
        @Synchronized
        fun getConfig(): ServerConfig {
            val json = Store.getInstance().getString(KEY_CONFIG, DEFAULT_CONFIG)
            // A full string comparison. Equal text returns the cached object, so callers share one
            // instance.
            parsed?.let { if (it.first == json) return it.second }
            // Malformed text makes Gson throw here; nothing catches it, and parsed keeps its
            // earlier value.
            return gson.fromJson(json, ServerConfig::class.java).also { parsed = json to it }
        }

        @JvmStatic
        fun current(): ServerConfig = getConfig()

        @JvmStatic
        fun feedConfig(): ServerConfig = getConfig()

        @JvmStatic
        fun getDetailActivityHelper(): DetailActivityHelper = helper

        @JvmStatic
        fun getDetailActiveManager(): DetailActivityHelper = helper
    }
}
