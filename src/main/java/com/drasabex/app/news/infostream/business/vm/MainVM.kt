/*
 * Consent gating runs on two flags: initConfigAfterAgree marks a fetch as wanted and starts it at
 * once when consent is known, and initAgree starts any fetch that is still waiting. fetchConfig
 * calls the repository on the IO dispatcher. Back on the main thread it checks the answer, stores
 * its data and sets the LiveData that the screen observes.
 */
package com.drasabex.app.news.infostream.business.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasabex.app.news.infostream.app.ChannelConfig
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.app.config.AppConfigHolder
import com.drasabex.app.news.infostream.app.config.AppLogger
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.goldze.mvvmhabit.base.BaseViewModel
import repository.NewsRepository

/**
 * The main screen's config. Nothing is requested before the user agrees to the privacy policy; then
 * the server config is fetched once and stored (the whole config, "Audit_mode", "finalVersion"),
 * and its channel list (JSON text) and audit flag are emitted. A failed request emits the channels
 * already held (the stored config's, else the built-in default).
 */
class MainVM(application: Application, model: NewsRepository) : BaseViewModel<NewsRepository>(application, model) {

    /**
     * Set from viewModelScope on the main thread with the default_channel of the config that
     * AppConfigHolder returns.
     */
    val mChannels = MutableLiveData<String>()
    val mAuditMode = MutableLiveData<Boolean>()
    /**
     * agreed records only the consent given through initAgree on this instance; requested means a
     * fetch is wanted but has not yet started.
     */
    private var agreed = false
    private var requested = false

    /** The audit flag of the last config received, null if none ever was. */
    fun isAuditModeOrNull(): Boolean? =
        if (AppConfig.getPrefs().contains(KEY_AUDIT)) AppConfig.getInstance().getBoolean(KEY_AUDIT) else null

    /** The user has agreed: a config request waiting for that runs now. */
    fun initAgree() {
        agreed = true
        if (requested) fetchConfig()
    }

    /** Fetches the config, at once if the user has agreed, else when initAgree comes. */
    fun initConfigAfterAgree() {
        requested = true
        // The stored "agree" flag lets consent recorded earlier count without waiting for
        // initAgree.
        if (agreed || AppConfig.getInstance().getBoolean("agree")) fetchConfig()
    }

    private fun fetchConfig() {
        // Cleared before the launch, so a later initAgree does not start a second request for the
        // same call.
        requested = false
        val store = AppConfig.getInstance()
        viewModelScope.launch {
            try {
                val answer = withContext(Dispatchers.IO) {
                    model.testGetChannelsOrConfig(ChannelConfig.appId(), ChannelHelper.getChannel(), ChannelConfig.appVersion())
                }
                // The answer becomes a JSON tree so its fields can be read by name.
                val json = Gson().toJsonTree(answer).asJsonObject
                // A code other than 0, or no code, throws IllegalStateException, and the catch
                // turns that into the fallback emission.
                check(json.get("code")?.asInt == 0) { "config answer: $json" }
                val data = json.getAsJsonObject("data")
                val audit = data.get(KEY_AUDIT)?.asBoolean ?: false
                store.putString(AppConfigHolder.KEY_CONFIG, data.toString())
                store.putBoolean(KEY_AUDIT, audit)
                data.get("finalVersion")?.let { store.putString("finalVersion", it.asString) }
                mChannels.value = AppConfigHolder.getConfig().default_channel
                mAuditMode.value = audit
            } catch (e: Exception) {
                AppLogger.e("config request failed: $e")
                // mAuditMode is left unset on failure, while isAuditModeOrNull still reports the
                // last stored flag.
                mChannels.value = AppConfigHolder.getConfig().default_channel
            }
        }
    }

    companion object {
        private const val KEY_AUDIT = "Audit_mode"
    }
}
