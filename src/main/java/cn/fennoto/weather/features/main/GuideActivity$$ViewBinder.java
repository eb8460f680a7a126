/*
 * Binds the guide layout's ViewPager into GuideActivity's mGuideViewpager field when ButterKnife
 * binds the activity, and clears that field again on unbind.
 */
package cn.fennoto.weather.features.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class GuideActivity$$ViewBinder <T extends cn.fennoto.weather.features.main.GuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This is a required lookup, so ButterKnife fails with the quoted field description if the
        // layout has no guide_viewpager view.
        view = finder.findRequiredView(source, R.id.guide_viewpager, "field 'mGuideViewpager'");
        target.mGuideViewpager = finder.castView(view, R.id.guide_viewpager, "field 'mGuideViewpager'");
    }

    @Override public void unbind(T target) {
        target.mGuideViewpager = null;
    }
}
