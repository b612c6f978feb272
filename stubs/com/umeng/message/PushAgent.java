// Stand-in for the Umeng push SDK (com.umeng.message), not the real SDK: there is no push service to reach.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent sInstance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) sInstance = new PushAgent();
        return sInstance;
    }

    /** Counts an app start for push statistics; the stand-in keeps none. */
    public void onAppStart() {
    }
}
