/*
 * Reports device network and browser details and opens a web search screen. getCurrentIpAddress
 * asks ConnectivityManager which transport is connected, then takes the address either from the
 * interface scan in resolveLocalIp (mobile) or from WifiManager's packed integer, which
 * formatIpAddress turns into dotted form. getDefaultUserAgent keeps the WebView user agent after
 * the first non-null read.
 */
package com.drasabex.app.news.infostream.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.webkit.WebSettings
import androidx.annotation.Keep
import common.AppContextHolder
import com.drasabex.app.news.infostream.app.config.AppLogger
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import com.drasabex.app.news.big.webview.WebActivity
import android.content.Intent
import java.net.Inet4Address
import java.net.URLEncoder

object DeviceUtils {
    private var cachedUserAgent: String? = null

    /**
     * Walks every interface and each of its addresses in enumeration order and returns the first
     * non-loopback IPv4 address, so IPv6 addresses are skipped; it returns null when none is found
     * or the enumeration throws SocketException.
     */
    private fun resolveLocalIp(): String? {
        try {
            val adapters = NetworkInterface.getNetworkInterfaces()
            for (adapter in Collections.list(adapters)) {
                val addresses = adapter.inetAddresses
                for (address in Collections.list(addresses)) {
                    if (!address.isLoopbackAddress) {
                        val hostAddress = address.hostAddress
                        val isIPv4 = address is Inet4Address
                        if (isIPv4)
                            return hostAddress
                    }
                }
            }
        } catch (e: SocketException) {
            AppLogger.d("localIp", e.toString())
        }
        return null
    }

    @SuppressLint("LongLogTag")
    fun getCurrentIpAddress(): String? {
        val connectivityManager = AppContextHolder.getContext().applicationContext.getSystemService(
            Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val mobile = connectivityManager
            .getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        val wifi = connectivityManager
            .getNetworkInfo(ConnectivityManager.TYPE_WIFI)

        // Mobile is checked first, so when both mobile and Wi-Fi report connected, the interface
        // scan is used rather than WifiManager.
        if (mobile != null && mobile.isConnected) {
            // 移动网络状态
            return resolveLocalIp()
        } else if (wifi != null && wifi.isConnected){
            // wifi状态
            val wifiManager = AppContextHolder.getContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            val ipAddress = wifiInfo.ipAddress
            return formatIpAddress(ipAddress)
        }

        return null
    }

    /**
     * Takes the lowest byte as the first octet, the order in which WifiInfo packs the address;
     * e.g. 0x0100A8C0 gives 192.168.0.1. Masking each shifted value with 0xFF keeps every octet in
     * 0..255, even for negative ints.
     */
    fun formatIpAddress(ipAddress: Int): String {
        val ip = (ipAddress and 0xFF).toString() + "." +
                (ipAddress shr 8 and 0xFF) + "." +
                (ipAddress shr 16 and 0xFF) + "." +
                (ipAddress shr 24 and 0xFF)
        return ip
    }

    @Keep
    fun getDefaultUserAgent(): String? {
        // A null result is not cached, so the next call asks WebSettings again.
        if (cachedUserAgent == null) {
            cachedUserAgent = WebSettings.getDefaultUserAgent(AppContextHolder.getContext().applicationContext)
        }
        return cachedUserAgent
    }

    /** Opens the web results for [keyword] in the app's WebActivity. */
    fun search(keyword: String) {
        val context = AppContextHolder.getContext()
        // The keyword is URL-encoded as UTF-8, so "a b" becomes "a+b"; FLAG_ACTIVITY_NEW_TASK is
        // needed when the held context is not an Activity.
        context.startActivity(Intent(context, WebActivity::class.java)
            .putExtra("url", "https://www.baidu.com/s?wd=" + URLEncoder.encode(keyword, "UTF-8"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
