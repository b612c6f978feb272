// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not the real SDK: an ad request's parameters
// (no ads are served, so it keeps none).
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public static class Builder {
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
