/*
 * Connects CityRankActivity's view fields to the views with matching ids in the given source, and
 * reads the white colour into an int field. bind looks up each view with findRequiredView, casts
 * it to the field's type and stores it. The share view also gets a click listener that calls the
 * activity's onClick. unbind clears the same eleven view fields so the activity stops holding the
 * views, and leaves the colour value as it is.
 */
package cn.fennoto.weather.features.city;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.weather.R;

public class CityRankActivity$$ViewBinder<T extends CityRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the click method, so a missing share id is
    // reported against both.
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    // The debouncing listener drops repeat clicks that arrive before the first one has finished,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.announce_time, "field 'announceTime'");
    target.announceTime = finder.castView(view, R.id.announce_time, "field 'announceTime'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rank_turn, "field 'mRankTurn'");
    target.mRankTurn = finder.castView(view, R.id.rank_turn, "field 'mRankTurn'");
    view = finder.findRequiredView(source, R.id.city_rank_refresh, "field 'mCityRankRefresh'");
    target.mCityRankRefresh = finder.castView(view, R.id.city_rank_refresh, "field 'mCityRankRefresh'");
    view = finder.findRequiredView(source, R.id.rank, "field 'mRank'");
    target.mRank = finder.castView(view, R.id.rank, "field 'mRank'");
    view = finder.findRequiredView(source, R.id.air_icon, "field 'mAirIcon'");
    target.mAirIcon = finder.castView(view, R.id.air_icon, "field 'mAirIcon'");
    view = finder.findRequiredView(source, R.id.air_count, "field 'mAirCount'");
    target.mAirCount = finder.castView(view, R.id.air_count, "field 'mAirCount'");
    view = finder.findRequiredView(source, R.id.ll_pms, "field 'mLlPms'");
    target.mLlPms = finder.castView(view, R.id.ll_pms, "field 'mLlPms'");
    view = finder.findRequiredView(source, R.id.city_name, "field 'mCityName'");
    target.mCityName = finder.castView(view, R.id.city_name, "field 'mCityName'");
    // The colour is resolved once through the source's context and copied as a plain int, so
    // unbind has nothing to clear for it.
    target.white = finder.getContext(source).getResources().getColor(R.color.white);
  }

  /**
   * Only the view references are released; any listener set in bind stays on the share view.
   */
  @Override public void unbind(T target) {
    target.share = null;
    target.listview = null;
    target.announceTime = null;
    target.toolbar = null;
    target.mRankTurn = null;
    target.mCityRankRefresh = null;
    target.mRank = null;
    target.mAirIcon = null;
    target.mAirCount = null;
    target.mLlPms = null;
    target.mCityName = null;
  }
}
