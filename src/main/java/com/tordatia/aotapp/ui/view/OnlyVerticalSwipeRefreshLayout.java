/*
 * SwipeRefreshLayout that hands a gesture to its children once the finger moves sideways more than
 * the touch slop. This keeps horizontal scrolling in a child from starting a pull-to-refresh. The
 * starting X and the declined flag are reset on each ACTION_DOWN.
 */
package com.tordatia.aotapp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class OnlyVerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private float prevX;
    /**
     * Once true, the rest of the gesture is never intercepted, even if the finger goes back toward
     * its starting X.
     */
    private boolean declined;
    private int touchSlop;

    public OnlyVerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The starting X is compared against every later move in the same gesture.
                prevX = MotionEvent.obtain(event).getX();
                declined = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float eventX = event.getX();
                float xDiff = Math.abs(eventX - prevX);
                // For example, with a slop of 24 px, a 30 px sideways move sets declined and
                // returns false. Every later move in that gesture returns false as well.
                if (declined || xDiff > touchSlop) {
                    declined = true;
                    return false;
                }
        }

        // Down events and vertical moves within the slop still go through the normal refresh
        // interception.
        return super.onInterceptTouchEvent(event);
    }
}
