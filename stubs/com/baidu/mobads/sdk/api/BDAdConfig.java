// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not the real SDK: its start-up settings.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    /** Starts the SDK; the stand-in has nothing to start. */
    public void init() {
    }

    public static class Builder {
        public Builder setAppsid(String appsid) {
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
