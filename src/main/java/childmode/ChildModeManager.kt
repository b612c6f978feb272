/*
 * Keeps child-mode settings in the AppConfig store, where a stored non-empty password means child
 * mode is on. A daily minute limit is checked against the milliseconds used on the current
 * calendar day. onResumed marks a start point and onPaused adds the time since then to the day's
 * total, so the two are called in pairs. unlock clears both the password and the used time.
 */
package childmode

import android.content.Context
import android.os.SystemClock
import com.drasabex.app.news.infostream.app.config.AppConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Child mode: on while a password is set, with a daily time allowance metered between
 * onResumed and onPaused of the child-mode screens.
 */
class ChildModeManager private constructor() {
    private val store get() = AppConfig.getInstance()
    /**
     * Minus one means no session is open, so onPaused without onResumed adds nothing.
     */
    private var resumedAt = -1L

    fun isChildMode(context: Context): Boolean = store.getString(KEY_PASSWORD).isNotEmpty()

    fun savePassword(context: Context, password: String) = store.putString(KEY_PASSWORD, password)

    fun checkPassword(context: Context, password: String): Boolean =
        password.isNotEmpty() && password == store.getString(KEY_PASSWORD)

    /** A right password also ends child mode. */
    fun checkQuitPassword(context: Context, password: String): Boolean =
        checkPassword(context, password).also { if (it) unlock(context) }

    /** Ends child mode without the password and forgets the time used. */
    fun unlock(context: Context) {
        store.putString(KEY_PASSWORD, "")
        store.putLong(KEY_USED_MS, 0L)
    }

    fun setTimeout(context: Context, minutes: Int) = store.putInt(KEY_LIMIT_MIN, minutes)

    /**
     * With the default limit of 40 minutes, time remains while less than 2,400,000 ms has been
     * used today.
     */
    fun isTimeAvailable(context: Context): Boolean = usedToday() < store.getInt(KEY_LIMIT_MIN, 40) * 60_000L

    fun onResumed(elapsedMs: Long) {
        resumedAt = elapsedMs
    }

    fun onPaused() {
        if (resumedAt < 0) return
        // The start value is subtracted from SystemClock.elapsedRealtime, so onResumed takes a
        // value on that clock; a session from 1,000 ms to 61,000 ms adds 60,000 ms.
        store.putLong(KEY_USED_MS, usedToday() + SystemClock.elapsedRealtime() - resumedAt)
        store.putString(KEY_USED_DAY, today())
        resumedAt = -1L
    }

    /**
     * A stored day other than today counts as zero used, so the total restarts on the first pause
     * of a new day.
     */
    private fun usedToday(): Long = if (store.getString(KEY_USED_DAY) == today()) store.getLong(KEY_USED_MS, 0L) else 0L

    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    companion object {
        private const val KEY_PASSWORD = "child_mode_password"
        private const val KEY_LIMIT_MIN = "child_mode_limit_min"
        private const val KEY_USED_MS = "child_mode_used_ms"
        private const val KEY_USED_DAY = "child_mode_used_day"
        private val INSTANCE = ChildModeManager()

        @JvmStatic
        fun getInstance() = INSTANCE

        @JvmStatic
        fun instance() = INSTANCE
    }
}
