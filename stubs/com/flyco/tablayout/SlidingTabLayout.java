// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout), not the real library: a type the pagers
// (TemplatePager, InfoStreamPager) check for, which no layout uses; it draws nothing.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

public class SlidingTabLayout extends HorizontalScrollView {
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here; FlycoTabLayout builds its tabs from the pager and throws on a null pager
     * or adapter.
     */
    public void setViewPager(ViewPager vp) {
    }
}
