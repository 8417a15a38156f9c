/*
 * Adds one flag to the view pager. When the flag is cleared, both touch hooks report false, so
 * swipes neither start nor continue and touches stay with the page's children.
 */
package com.zalnorix.freecompassgpsdirection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off; pages then change only through setCurrentItem.
 */
public class MyViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The check short-circuits, so when paging is disabled the pager's own touch handling does
        // not run at all.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here leaves the touch with the child views.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
