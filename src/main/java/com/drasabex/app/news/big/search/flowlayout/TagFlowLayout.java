/*
 * setAdapter rebuilds all child tags from the adapter and wires each one to report its own
 * position to the current tag listener. setLimit switches the inherited line limit between
 * LIMIT_LINES and no limit.
 */
package com.drasabex.app.news.big.search.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A {@link FlowLayout} of tag views from a {@link TagAdapter}; a tap on a tag reports its
 * position. When limited, it shows at most {@link #LIMIT_LINES} lines.
 */
public class TagFlowLayout extends FlowLayout {

    public static final int LIMIT_LINES = 3;

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Old tags are dropped first, so calling setAdapter again replaces rather than appends.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            // A final copy of i is captured, so each tag reports the index it was created at.
            final int position = i;
            tag.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after setAdapter still receives
                // taps, and with none set taps do nothing.
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tag);
        }
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setLimit(boolean limit) {
        setMaxLines(limit ? LIMIT_LINES : Integer.MAX_VALUE);
    }
}
