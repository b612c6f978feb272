/*
 * Each WebInfo turns CommonWebActivity's intent into a page URL and title. ExtraWebInfo reads them
 * from extras, while PolicyWebInfo takes them from the app config. isShowTitleRight is fixed for
 * each instance.
 */
package web

import android.app.Application
import android.content.Intent
import com.drasabex.app.news.infostream.app.config.AppConfigHolder

/**
 * What CommonWebActivity shows for one "type" extra: the page URL, its title, and whether the
 * title bar keeps its text-size button.
 */
abstract class WebInfo(val isShowTitleRight: Boolean) {
    abstract fun getUrl(intent: Intent, app: Application): String?

    abstract fun getTitle(intent: Intent): String?
}

/** A page given by the "url" and "title" extras (feedback, article detail). */
class ExtraWebInfo(isShowTitleRight: Boolean) : WebInfo(isShowTitleRight) {
    override fun getUrl(intent: Intent, app: Application): String? = intent.getStringExtra("url")

    override fun getTitle(intent: Intent): String? = intent.getStringExtra("title")
}

/**
 * The privacy policy (index 0) and user agreement (index 1) from the server config; the "index"
 * extra picks the page, [defaultIndex] (from the type) when it is absent.
 */
class PolicyWebInfo(private val defaultIndex: Int) : WebInfo(false) {
    /**
     * An absent extra gives defaultIndex, and any value other than 0, such as 2, counts as the
     * agreement.
     */
    private fun index(intent: Intent) = intent.getIntExtra("index", defaultIndex)

    override fun getUrl(intent: Intent, app: Application): String {
        // The config is read on every call, so the URL follows whatever config is current at that
        // moment.
        val config = AppConfigHolder.getConfig()
        return if (index(intent) == 0) config.privatePolicy else config.userAgreement
    }

    override fun getTitle(intent: Intent): String = if (index(intent) == 0) "隐私政策" else "用户协议"
}
