/*
 * Connects ShareActivity's toolbar and five share icons to their fields by view id. Clicks on the
 * five icons all go to the activity's single onClick, which tells them apart by id. Each lookup
 * uses findRequiredView, so the layout must contain every id or binding fails with an exception.
 * unbind clears the same six fields.
 */
package cn.fennoto.weather.features.system;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.weather.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.weixin, "field 'weixin' and method 'onClick'");
    target.weixin = finder.castView(view, R.id.weixin, "field 'weixin'");
    // DebouncingOnClickListener ignores further clicks on bound views until it re-enables itself
    // on the main thread, so taps in quick succession reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qq, "field 'qq' and method 'onClick'");
    target.qq = finder.castView(view, R.id.qq, "field 'qq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weibo, "field 'weibo' and method 'onClick'");
    target.weibo = finder.castView(view, R.id.weibo, "field 'weibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qzone, "field 'qzone' and method 'onClick'");
    target.qzone = finder.castView(view, R.id.qzone, "field 'qzone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.timeline, "field 'timeline' and method 'onClick'");
    target.timeline = finder.castView(view, R.id.timeline, "field 'timeline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops the six view references when the activity unbinds, so they are not held past that point.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.weixin = null;
    target.qq = null;
    target.weibo = null;
    target.qzone = null;
    target.timeline = null;
  }
}
