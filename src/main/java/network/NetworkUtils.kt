/*
 * All three checks ask ConnectivityManager for the active network and report true only when one
 * exists and is connected.
 */
package network

import android.content.Context
import android.net.ConnectivityManager

/** Network state checks. */
object NetworkUtils {
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A missing active network gives null, which is read as false.
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isConnected(context: Context): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun checkNetwork(context: Context): Boolean = isNetworkAvailable(context)
}
