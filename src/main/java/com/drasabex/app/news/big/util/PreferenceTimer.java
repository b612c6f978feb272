/*
 * Keeps one lazily created timer object with public lastTime, active and startTime fields, and
 * clears a SharedPreferences file while resetting that state.
 */
package com.drasabex.app.news.big.util;

import android.content.SharedPreferences;
import android.util.Log;

public final class PreferenceTimer {

    public static PreferenceTimer instance;
    public long lastTime;
    public boolean active;
    public long startTime;


    public static PreferenceTimer getInstance() {
        if (instance==null) {
            instance = new PreferenceTimer();
            instance.lastTime = 0;
            instance.active = false;
            instance.startTime = 0;
        }

        return instance;
    }

    // 清除除 "first_show" 以外的所有键
    public final void resetTime(SharedPreferences sharedPreferences) {
        Log.d("h","resetTime()");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removals are queued on the editor rather than on the iterated map, so the loop walks
        // getAll safely; only first_show survives.
        for (String key : sharedPreferences.getAll().keySet()) {
            if (key.equals("first_show")) {
                continue; // 跳过该键值对
            }
            editor.remove(key);
        }
        // commit writes synchronously before the fields reset; startTime keeps its value.
        editor.commit();
        active = false;
        lastTime = 0;
    }


}
