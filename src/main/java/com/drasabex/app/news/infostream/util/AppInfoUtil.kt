/*
 * Reads package data through the PackageManager; getPackageName and getAppPackage return the same
 * value.
 */
package com.drasabex.app.news.infostream.util

import android.content.Context

/** This app's package name and version. */
object AppInfoUtil {
    @JvmStatic
    fun getPackageName(context: Context): String = context.packageName

    @JvmStatic
    fun getAppPackage(context: Context): String = context.packageName

    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** The version code of an installed package, 0 if it is not installed. */
    @JvmStatic
    fun getVersionCode(context: Context, packageName: String): Int = try {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(packageName, 0).versionCode
    } catch (e: Exception) {
        0
    }
}
