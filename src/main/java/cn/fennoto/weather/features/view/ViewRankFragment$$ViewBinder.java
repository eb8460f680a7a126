/*
 * Connects four views of a ViewRankFragment to its fields through ButterKnife: bind finds each
 * required id in source and casts the view into the matching field, and unbind sets those same
 * four fields back to null.
 */
package cn.fennoto.weather.features.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class ViewRankFragment$$ViewBinder<T extends ViewRankFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error that ButterKnife raises when the id is missing
    // from source.
    view = finder.findRequiredView(source, R.id.rank_list, "field 'rankList'");
    target.rankList = finder.castView(view, R.id.rank_list, "field 'rankList'");
    view = finder.findRequiredView(source, R.id.announce_time, "field 'announceTime'");
    target.announceTime = finder.castView(view, R.id.announce_time, "field 'announceTime'");
    view = finder.findRequiredView(source, R.id.btn_sequen, "field 'mBtnSequen'");
    target.mBtnSequen = finder.castView(view, R.id.btn_sequen, "field 'mBtnSequen'");
    view = finder.findRequiredView(source, R.id.view_rank_refresh, "field 'mViewRankRefresh'");
    target.mViewRankRefresh = finder.castView(view, R.id.view_rank_refresh, "field 'mViewRankRefresh'");
  }

  @Override
  public void unbind(T target) {
    // This runs when the fragment's onDestroyView calls ButterKnife.unbind, so the fragment stops
    // holding views from a destroyed layout.
    target.rankList = null;
    target.announceTime = null;
    target.mBtnSequen = null;
    target.mViewRankRefresh = null;
  }
}
