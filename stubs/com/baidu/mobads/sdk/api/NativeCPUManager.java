// Stand-in for the Baidu content SDK (com.baidu.mobads.sdk.api), not the real SDK: the feed answers, on the main
// thread, page by page, with the items handed to setContent for the channel (none by default).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeCPUManager {
    private static final Map<Integer, List<IBasicCPUData>> CONTENT = new HashMap<>();
    private final CPUAdListener listener;
    private int pageSize = 10;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        // context and appId are ignored and no request is ever sent, where the real manager
        // fetches the feed from the network for this app.
        this.listener = listener;
    }

    /** The items a channel's feed holds, in order; replaces what it held. */
    public static synchronized void setContent(int channelId, List<? extends IBasicCPUData> items) {
        CONTENT.put(channelId, new ArrayList<>(items));
    }

    /** The feed's answer does not depend on the request parameters. */
    public void setRequestParameter(CPUAdRequest request) {
    }

    /** Answers come at once, so there is no timeout to keep. */
    public void setRequestTimeoutMillis(int millis) {
    }

    public void setPageSize(int size) {
        pageSize = size;
    }

    /** Loads page pageIndex (from 1) of the channel; a page past the end is empty. */
    public void loadAd(int pageIndex, int channelId, boolean isShowAd) {
        List<IBasicCPUData> page = new ArrayList<>();
        synchronized (NativeCPUManager.class) {
            List<IBasicCPUData> all = CONTENT.getOrDefault(channelId, new ArrayList<>());
            for (int i = Math.max(0, pageIndex - 1) * pageSize; i < all.size() && page.size() < pageSize; i++) page.add(all.get(i));
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(page));
    }

    /** Items of a channel for CpuAdView. */
    static synchronized List<IBasicCPUData> content(int channelId) {
        return new ArrayList<>(CONTENT.getOrDefault(channelId, new ArrayList<>()));
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String message, int code);

        void onDisLikeAdClick(int position, String reason);

        void onExitLp();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpCustomEventCallBack(HashMap<String, Object> params, DataPostBackListener listener);
    }

    /** Answers a landing page's custom event. */
    public interface DataPostBackListener {
    }
}
