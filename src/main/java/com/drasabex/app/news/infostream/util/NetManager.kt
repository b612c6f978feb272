/*
 * Keeps a list of listeners and one connectivity receiver on the application context. The first
 * registration starts the receiver and removing the last one stops it. Each broadcast checks
 * availability once and passes that same result to every listener.
 */
package com.drasabex.app.news.infostream.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.drasabex.app.news.infostream.business.helper.NetworkStateListener
import common.AppContextHolder
import network.NetworkUtils

/**
 * Tells the registered listeners whether the network is available each time connectivity changes.
 * It listens to the system only while at least one listener is registered.
 */
object NetManager {
    private val listeners = mutableListOf<NetworkStateListener>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val state = NetworkUtils.isNetworkAvailable(context)
            // Iterating a copy lets a listener register or unregister from inside its callback.
            listeners.toList().forEach { it.onNetworkChanged(state) }
        }
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun register(listener: NetworkStateListener) {
        // Checked before adding, so the receiver is registered only on the step from zero
        // listeners to one, and a duplicate listener is not added twice.
        if (listeners.isEmpty()) {
            AppContextHolder.getContext().registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    @JvmStatic
    fun unregister(listener: NetworkStateListener) {
        // Removing a listener that was never added returns false and leaves the receiver
        // registered.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            AppContextHolder.getContext().unregisterReceiver(receiver)
        }
    }
}
