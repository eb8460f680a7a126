package cn.fennoto.weather.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that does not change pages by swiping while scrolling is off, which it is from the
 * start (the spot screen keeps swipes for its map); pages still change through setCurrentItem,
 * e.g. from its tabs.
 */
public class ViewPagerBanScroll extends ViewPager {
    private boolean scrollable = false;

    public ViewPagerBanScroll(Context context) {
        super(context);
    }

    public ViewPagerBanScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
