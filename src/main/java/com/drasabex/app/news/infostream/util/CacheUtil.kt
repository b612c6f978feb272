/*
 * Sums file sizes recursively over the internal and external cache directories and formats the
 * total in 1024-based units. Clearing deletes what each directory holds but keeps the directories
 * themselves. The other functions are aliases of these operations.
 */
package com.drasabex.app.news.infostream.util

import android.content.Context
import java.io.File
import java.util.Locale

/** Size and clearing of the app's cache directories (internal and external). */
object CacheUtil {
    /**
     * externalCacheDir is null when shared storage is unavailable, and is then left out.
     */
    private fun dirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()

    @JvmStatic
    fun getTotalCacheSize(context: Context): Long = dirs(context).sumOf { sizeOf(it) }

    @JvmStatic
    fun getCacheSize(context: Context): Long = getTotalCacheSize(context)

    @JvmStatic
    fun getFormattedCacheSize(context: Context): String = formatSize(getTotalCacheSize(context).toDouble())

    @JvmStatic
    fun getCacheSizeText(context: Context): String = getFormattedCacheSize(context)

    @JvmStatic
    fun clearCache(context: Context) = dirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }

    @JvmStatic
    fun clearAllCache(context: Context) = clearCache(context)

    /** Bytes as "0K", "12.50KB", "3.20MB", "1.05GB". */
    @JvmStatic
    fun formatSize(size: Double): String {
        val kb = size / 1024
        // For example, 5,242,880 bytes is 5120 KB and so 5.00MB, while anything under 1024 bytes
        // shows as 0K; Locale.US keeps the decimal point a dot.
        if (kb < 1) return "0K"
        if (kb < 1024) return String.format(Locale.US, "%.2fKB", kb)
        val mb = kb / 1024
        if (mb < 1024) return String.format(Locale.US, "%.2fMB", mb)
        return String.format(Locale.US, "%.2fGB", mb / 1024)
    }
}
