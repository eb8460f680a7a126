/*
 * Wires ShareFragment's six view fields to the views of an inflated layout and sends clicks on the
 * city button and the send icon to the fragment's onClick. bind looks up each view by id, casts it
 * to the field's type and stores it on the target. unbind later clears the same six fields.
 * findRequiredView fails with the quoted field description when an id is absent from the layout,
 * so the layout and the fields must stay in step.
 */
package cn.fennoto.weather.features.share;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.weather.R;

public class ShareFragment$$ViewBinder<T extends ShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.view_viewpager, "field 'viewViewpager'");
    target.viewViewpager = finder.castView(view, R.id.view_viewpager, "field 'viewViewpager'");
    view = finder.findRequiredView(source, R.id.view_tab, "field 'viewTab'");
    target.viewTab = finder.castView(view, R.id.view_tab, "field 'viewTab'");
    view = finder.findRequiredView(source, R.id.btn_set_city, "field 'btnSetCity' and method 'onClick'");
    target.btnSetCity = finder.castView(view, R.id.btn_set_city, "field 'btnSetCity'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap gives one
    // onClick. Both listeners call the same onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.send_view, "field 'sendView' and method 'onClick'");
    target.sendView = finder.castView(view, R.id.send_view, "field 'sendView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.citys, "field 'citys'");
    target.citys = finder.castView(view, R.id.citys, "field 'citys'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView. Nulling the fields stops the fragment
   * from holding views of a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.viewViewpager = null;
    target.viewTab = null;
    target.btnSetCity = null;
    target.sendView = null;
    target.citys = null;
  }
}
