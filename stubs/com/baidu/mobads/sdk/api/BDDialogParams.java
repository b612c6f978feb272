// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not the real SDK: the download dialog's style
// (no downloads are offered, so it keeps none).
package com.baidu.mobads.sdk.api;

public class BDDialogParams {
    public static class Builder {
        public Builder setDlDialogType(int type) {
            return this;
        }

        public Builder setDlDialogAnimStyle(int animStyle) {
            return this;
        }

        public BDDialogParams build() {
            return new BDDialogParams();
        }
    }
}
