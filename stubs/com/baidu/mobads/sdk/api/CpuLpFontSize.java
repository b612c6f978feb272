// Stand-in for the Baidu content SDK (com.baidu.mobads.sdk.api), not the real SDK: landing-page font sizes.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL("sml"), REGULAR("reg"), LARGE("lrg"), EXTRA_LARGE("xlg"), XX_LARGE("xxl");

    private final String value;

    CpuLpFontSize(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
