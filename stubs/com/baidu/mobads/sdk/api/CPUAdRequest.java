// Stand-in for the Baidu content SDK (com.baidu.mobads.sdk.api), not the real SDK: the feed request's parameters
// (user id, landing-page style, sub-channel); the stand-in's feed does not depend on them, so it keeps none.
package com.baidu.mobads.sdk.api;

public class CPUAdRequest {
    public static class Builder {
        public Builder setCustomUserId(String id) { return this; }
        public Builder setSubChannelId(String id) { return this; }
        public Builder setLpFontSize(CpuLpFontSize size) { return this; }
        public Builder setLpDarkMode(boolean dark) { return this; }
        public Builder setDownloadAppConfirmPolicy(int policy) { return this; }
        public Builder setCityIfLocalChannel(String city) { return this; }
        public Builder addExtra(String key, String value) { return this; }

        public CPUAdRequest build() {
            return new CPUAdRequest();
        }
    }
}
