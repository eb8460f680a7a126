/*
 * ViewPager asks instantiateItem for a page, which adds the prebuilt view to the container and
 * returns that view as the page key. isViewFromObject then matches by identity, and destroyItem
 * removes that same view.
 */
package cn.fennoto.weather.features.main;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the first-run guide: each page is one of the views passed in, in list order.
 */
public class GuideAdapter extends PagerAdapter {
    List<View> mViews;

    public GuideAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed but kept in the list, so coming back to the page adds the same view
        // again.
        container.removeView((View) object);
    }
}
