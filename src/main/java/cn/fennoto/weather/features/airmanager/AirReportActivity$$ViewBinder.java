/*
 * Connects AirReportActivity's view fields to the views of its inflated layout through
 * ButterKnife's ViewBinder contract. bind fills all six fields and unbind clears the same six.
 */
package cn.fennoto.weather.features.airmanager;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class AirReportActivity$$ViewBinder<T extends AirReportActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each view is looked up by id in source and cast to its field's type. findRequiredView fails
     * when an id is absent, and the quoted field name goes into that failure's message. A layout
     * missing any of these ids therefore stops binding.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.week, "field 'mWeek'");
        target.mWeek = (RadioButton) finder.castView(view, R.id.week, "field 'mWeek'");
        view = finder.findRequiredView(source, R.id.mouth, "field 'mMouth'");
        target.mMouth = (RadioButton) finder.castView(view, R.id.mouth, "field 'mMouth'");
        view = finder.findRequiredView(source, R.id.year, "field 'mYear'");
        target.mYear = (RadioButton) finder.castView(view, R.id.year, "field 'mYear'");
        view = finder.findRequiredView(source, R.id.air_rg, "field 'mAirRg'");
        target.mAirRg = (RadioGroup) finder.castView(view, R.id.air_rg, "field 'mAirRg'");
        view = finder.findRequiredView(source, R.id.air_fragment, "field 'mAirFragment'");
        target.mAirFragment = (FrameLayout) finder.castView(view, R.id.air_fragment, "field 'mAirFragment'");
    }

    /**
     * Nulls every field that bind set, so the activity holds no references to its views after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.mWeek = null;
        target.mMouth = null;
        target.mYear = null;
        target.mAirRg = null;
        target.mAirFragment = null;
    }
}
