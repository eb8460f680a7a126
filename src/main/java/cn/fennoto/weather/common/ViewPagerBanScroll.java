package cn.fennoto.weather.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that does not change pages by swiping (the spot screen keeps swipes for its map);
 * pages still change through setCurrentItem, e.g. from its tabs.
 */
public class ViewPagerBanScroll extends ViewPager {

    public ViewPagerBanScroll(Context context) {
        super(context);
    }

    public ViewPagerBanScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
