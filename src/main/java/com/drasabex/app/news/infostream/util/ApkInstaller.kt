/*
 * Opens a market details page for a package through a VIEW intent, optionally limited to one store
 * app. install and upgrade are the same call under other names.
 */
package com.drasabex.app.news.infostream.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import common.ToastUtil

/** Sends the user to the app store page of a package to install its newer version. */
object ApkInstaller {
    @JvmStatic
    fun launchUpdate(activity: Activity, packageName: String, marketPackage: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        // With a store package set, only that app may handle the link; if that app is missing, the
        // ActivityNotFoundException path shows a toast.
        if (marketPackage != null) intent.setPackage(marketPackage)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.show("未找到应用市场")
        }
    }

    @JvmStatic
    fun install(activity: Activity, packageName: String, marketPackage: String?) = launchUpdate(activity, packageName, marketPackage)

    @JvmStatic
    fun upgrade(activity: Activity, packageName: String, marketPackage: String?) = launchUpdate(activity, packageName, marketPackage)
}
