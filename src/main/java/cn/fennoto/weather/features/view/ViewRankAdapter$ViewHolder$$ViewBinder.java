/*
 * Fills a ViewRankAdapter.ViewHolder's five row views from the inflated item view by id; the
 * holder's constructor triggers this through ButterKnife.bind(this, view). Every lookup is
 * required, so the item layout must contain all five ids. unbind nulls the same fields.
 */
package cn.fennoto.weather.features.view;

import android.view.View;

import cn.fennoto.weather.R;

public class ViewRankAdapter$ViewHolder$$ViewBinder<T extends cn.fennoto.weather.features.view.ViewRankAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Here the source is the row's root view, so each lookup searches only inside that one item.
    view = finder.findRequiredView(source, R.id.rank, "field 'rank'");
    target.rank = finder.castView(view, R.id.rank, "field 'rank'");
    view = finder.findRequiredView(source, R.id.view_name, "field 'viewName'");
    target.viewName = finder.castView(view, R.id.view_name, "field 'viewName'");
    view = finder.findRequiredView(source, R.id.view_addr, "field 'viewAddr'");
    target.viewAddr = finder.castView(view, R.id.view_addr, "field 'viewAddr'");
    view = finder.findRequiredView(source, R.id.air_icon, "field 'airIcon'");
    target.airIcon = finder.castView(view, R.id.air_icon, "field 'airIcon'");
    view = finder.findRequiredView(source, R.id.air_count, "field 'airCount'");
    target.airCount = finder.castView(view, R.id.air_count, "field 'airCount'");
  }

  @Override public void unbind(T target) {
    target.rank = null;
    target.viewName = null;
    target.viewAddr = null;
    target.airIcon = null;
    target.airCount = null;
  }
}
