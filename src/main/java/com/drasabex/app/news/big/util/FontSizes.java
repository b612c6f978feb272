/*
 * Exposes a fixed table of four font sizes, 18, 22, 25 and 28, filled once when the class loads.
 */
package com.drasabex.app.news.big.util;

import com.baidu.mobads.sdk.api.CpuLpFontSize;

/**
 * 字号常量
 */
public abstract class FontSizes {
    
    /**
     * 字号数组
     */
    public static final int[] fontSizes;

    static {
        Float.parseFloat("1.4");
        // 默认字号
        CpuLpFontSize.REGULAR.getValue();
        // 大字号
        CpuLpFontSize.LARGE.getValue();
        // 特大字号
        CpuLpFontSize.EXTRA_LARGE.getValue();
        // 超大字号
        CpuLpFontSize.XX_LARGE.getValue();
        // Callers share this one array, so an element written by one caller is seen by all others.
        fontSizes = new int[] { 18, 22, 25, 28 };
    }
}
