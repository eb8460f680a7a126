/*
 * Connects the eight view fields of the air activity to the views with matching ids and later
 * clears them. bind looks up each id through the finder as a required view, then casts it to the
 * field's type; the quoted field name is only passed along for the finder's error text. unbind
 * writes null back into the same eight fields, so the activity stops holding views once it is torn
 * down.
 */
package cn.fennoto.weather.features.air;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class AirActivity$$ViewBinder<T extends AirActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so this must run after the activity's content view is set, as
   * onCreate does.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.normal, "field 'normal'");
    target.normal = finder.castView(view, R.id.normal, "field 'normal'");
    view = finder.findRequiredView(source, R.id.set, "field 'set'");
    target.set = finder.castView(view, R.id.set, "field 'set'");
    view = finder.findRequiredView(source, R.id.device_timing_rg, "field 'deviceTimingRg'");
    target.deviceTimingRg = finder.castView(view, R.id.device_timing_rg, "field 'deviceTimingRg'");
    view = finder.findRequiredView(source, R.id.air_fragment, "field 'airFragment'");
    target.airFragment = finder.castView(view, R.id.air_fragment, "field 'airFragment'");
    view = finder.findRequiredView(source, R.id.my_footprint, "field 'myFootprint'");
    target.myFootprint = finder.castView(view, R.id.my_footprint, "field 'myFootprint'");
    view = finder.findRequiredView(source, R.id.best_city, "field 'bestCity'");
    target.bestCity = finder.castView(view, R.id.best_city, "field 'bestCity'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
  }

  /**
   * Mirrors bind field for field; a field added to bind needs its own null here too.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.normal = null;
    target.set = null;
    target.deviceTimingRg = null;
    target.airFragment = null;
    target.myFootprint = null;
    target.bestCity = null;
    target.mScrollView = null;
  }
}
