/*
 * Measures every child first, then uses one walk, arrange, both to compute the content height
 * during measure and to place children during layout, so both passes wrap at the same points.
 * Lines fill left to right, and a child wraps when it would overrun the width. Once the line count
 * would pass maxLines the walk stops, and in layout the remaining children get zero size.
 */
package com.drasabex.app.news.big.search.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new line when a child does not fit, up to
 * a maximum number of lines (children past it are not shown).
 */
public class FlowLayout extends ViewGroup {

    /**
     * Integer.MAX_VALUE means no line limit.
     */
    private int maxLines = Integer.MAX_VALUE;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            // Children are measured against the full parent specs with no used space, so a child
            // is never told the width left on its line.
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        // The width is the spec size in every mode, so a wrap_content width takes the whole
        // available width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = arrange(width - getPaddingLeft() - getPaddingRight(), false)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrange(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /** Walks the children line by line, placing them when [layout]; returns the content height. */
    private int arrange(int width, boolean layout) {
        int x = 0, y = 0, lineHeight = 0, line = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > width) {
                line++;
                // The measure pass breaks here too, so the returned height leaves out the cut
                // lines.
                if (line > maxLines) {
                    if (layout) hideFrom(i);
                    break;
                }
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            if (layout) {
                int left = getPaddingLeft() + x + lp.leftMargin;
                int top = getPaddingTop() + y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // Content height is the finished lines' heights plus the last line's; for two lines of 30
        // and 50 it is 80.
        return y + lineHeight;
    }

    private void hideFrom(int index) {
        for (int i = index; i < getChildCount(); i++) {
            // Zero-size bounds keep the cut children out of sight.
            getChildAt(i).layout(0, 0, 0, 0);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
