/*
 * Test helpers for Robolectric tests. A JUnit rule runs a LocalServer and points ApiClient at it
 * through a system property. The other helpers drive the main looper, walk fragment and view
 * trees, rebuild a fragment's view and collect uncaught exceptions.
 */
package com.drasabex.app.news

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.drasabex.app.news.infostream.model.net.ApiClient
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import server.LocalServer
import java.time.Duration

/** Starts the local server and points the app's hosts at it ([ApiClient.SERVER_PROPERTY]) for each test. */
class LocalServerRule : ExternalResource() {
    lateinit var server: LocalServer
        private set

    override fun before() {
        // The server is started with 0, and the port it actually uses is read back from
        // server.port().
        server = LocalServer.start(0)
        System.setProperty(ApiClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.port())
    }

    override fun after() {
        server.stop()
        // Clearing the property keeps one test's server out of the next test.
        System.clearProperty(ApiClient.SERVER_PROPERTY)
    }

    /** The titles the server's cloud store holds for [channel]. */
    fun storedTitles(channel: Int) = server.newsOf(channel).map { it.get("title").asString }
}

/** Runs the main looper in 50 ms steps until [check] holds, for up to 10 s; whether it held. */
fun waitUntil(check: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        // Advances the looper's clock by 50 ms and runs whatever falls due, while the 10 s limit
        // is measured in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (check()) return true
        // A short real sleep gives other threads, such as the server, time to answer.
        Thread.sleep(20)
    }
    return false
}

/** The fragments of [fm] and, below each, those of its child fragment managers. */
fun allFragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

/** The texts of the text views in [view] and below it. */
fun texts(view: View?): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Takes [fragment]'s view down and builds it again, keeping the fragment, as a pager does. */
fun rebuildView(fragment: Fragment) {
    // commitNow runs each step at once, so the view has been rebuilt by the time this returns.
    fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
    fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
}

/** The exceptions [block] lets reach the thread's uncaught-exception handler (a crash on a device). */
fun uncaughtErrors(block: () -> Unit): List<Throwable> {
    val errors = ArrayList<Throwable>()
    val previous = Thread.currentThread().uncaughtExceptionHandler
    // Only errors handed to the handler are collected. An exception thrown straight out of block
    // still propagates, after the handler has been restored.
    Thread.currentThread().setUncaughtExceptionHandler { _, e -> errors.add(e) }
    try {
        block()
    } finally {
        Thread.currentThread().uncaughtExceptionHandler = previous
    }
    return errors
}
