// Stand-in for the Baidu ad/content SDK (com.baidu.mobads.sdk.api), not the real SDK: one item of the content feed.
package com.baidu.mobads.sdk.api;

import java.util.List;

public interface IBasicCPUData {
    /** "news", "image", "video" or "ad". */
    String getType();

    String getTitle();

    String getContentClickUrl();

    String getVUrl();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getIconUrl();

    String getAuthor();

    String getUpdateTime();

    int getPlayCounts();

    int getDuration();

    String getThumbUrl();

    /** Status callbacks of an item's download/privacy pages. */
    interface CpuNativeStatusCB {
        void onAdDownloadWindowShow();

        void onAdStatusChanged(String pkg, int status);

        void onNotifyPerformance(String act);

        void onPermissionClose();

        void onPermissionShow();

        void onPrivacyClick();

        void onPrivacyLpClose();
    }
}
