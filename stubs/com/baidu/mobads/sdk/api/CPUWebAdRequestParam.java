// Stand-in for the Baidu content SDK (com.baidu.mobads.sdk.api), not the real SDK: CpuAdView's request parameters
// (landing-page style, user id); the stand-in's view does not depend on them, so it keeps none.
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {
    public static class Builder {
        public Builder setLpFontSize(CpuLpFontSize size) { return this; }
        public Builder setLpDarkMode(boolean dark) { return this; }
        public Builder setCustomUserId(String id) { return this; }
        public Builder addExtra(String key, String value) { return this; }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam();
        }
    }
}
