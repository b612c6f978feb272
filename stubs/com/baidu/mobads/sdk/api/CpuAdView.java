// Stand-in for the Baidu content SDK (com.baidu.mobads.sdk.api), not the real SDK: a scrolling list of the titles
// NativeCPUManager holds for its channel, in white for the dark video page; a tap opens the item's page.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class CpuAdView extends ScrollView {
    private final int channelId;
    private final CpuAdViewInternalStatusListener listener;
    private final LinearLayout list;

    public CpuAdView(Context context, String appsid, int channelId, CPUWebAdRequestParam param,
            CpuAdViewInternalStatusListener listener) {
        // appsid and param are ignored, where the real view uses them to request the channel's
        // content over the network.
        super(context);
        this.channelId = channelId;
        this.listener = listener;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
    }

    /** Shows the channel's items, or reports loadDataError when it has none. */
    public void requestData() {
        List<IBasicCPUData> items = NativeCPUManager.content(channelId);
        if (items.isEmpty()) {
            // The error, like the list, comes before requestData returns, where the real view
            // reports after its network load.
            listener.loadDataError("no content for channel " + channelId);
            return;
        }
        list.removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (IBasicCPUData item : items) {
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setTextSize(18);
            row.setTextColor(Color.WHITE);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> {
                listener.onContentClick();
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getContentClickUrl())));
            });
            list.addView(row);
        }
        listener.onContentImpression(String.valueOf(items.size()));
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        list.removeAllViews();
    }

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void onContentClick();

        void onContentImpression(String impressionContentNums);

        void onExitLp();

        void onLpContentStatus(Map<String, Object> data);
    }
}
