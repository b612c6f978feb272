/*
 * Implementers receive one Boolean for each change in connectivity.
 */
package com.drasabex.app.news.infostream.business.helper

/** Told by NetManager when the device goes on or off line. */
interface NetworkStateListener {
    fun onNetworkChanged(state: Boolean)
}
