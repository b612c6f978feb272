/*
 * Holds two analytics identifiers: a session id drawn once when the object is first loaded and
 * kept for the life of the process, and a user id kept in AppConfig so it outlives restarts.
 */
package com.drasabex.app.news.infostream.business.analysis

import com.drasabex.app.news.infostream.app.config.AppConfig
import com.umeng.commonsdk.UMConfigure
import common.AppContextHolder
import java.util.UUID

/** The analytics identity (a stored user id, one session id per process) and the consent report. */
object AnalyticsManager {
    private const val KEY_USER_ID = "analytics_user_id"
    private val session = UUID.randomUUID().toString()

    @JvmStatic
    fun sessionId(): String = session

    @JvmStatic
    fun userId(): String {
        val store = AppConfig.getInstance()
        // On a fresh install the stored string is empty, so a UUID is drawn and saved; every later
        // call returns that saved value.
        return store.getString(KEY_USER_ID).ifEmpty { UUID.randomUUID().toString().also { store.putString(KEY_USER_ID, it) } }
    }

    /** Tells Umeng the user granted the privacy policy. */
    @JvmStatic
    fun reportAgree() = UMConfigure.submitPolicyGrantResult(AppContextHolder.getContext(), true)

    @JvmStatic
    fun onPrivacyAgreed() = reportAgree()
}
