/*
 * Holds process-wide static fields for preferences: a volatile instance reference, a public
 * SharedPreferences slot, and a private thread-safe String-to-String cache map.
 */
package com.drasabex.app.news.big.util;

import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;

/**
 * AppPrefsHolder - SharedPreferences持有者
 */
public final class AppPrefsHolder {
    
    public static volatile AppPrefsHolder instance;
    
    // SharedPreferences实例
    public static SharedPreferences preferences;
    
    private static final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();
}
