/*
 * Connects ShareDialog's five share buttons to its fields and its click handler. bind looks up
 * each required view by id in source, casts it into the matching target field, and attaches a
 * debouncing listener that forwards every click to target.onClick. unbind clears the same five
 * fields so the dialog stops holding the views. bind must run after the dialog's content view is
 * set, because each lookup is required.
 */
package cn.fennoto.weather.features.weather;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.weather.R;

public class ShareDialog$$ViewBinder<T extends ShareDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if the id is absent or the view cannot be cast, and the description string
   * names the field in that error; target is final so the anonymous listeners can reach it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timeline, "field 'timeline' and method 'onClick'");
    target.timeline = finder.castView(view, R.id.timeline, "field 'timeline'");
    // All five listeners call the one onClick, which tells the buttons apart by view id.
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
    view = finder.findRequiredView(source, R.id.friend, "field 'friend' and method 'onClick'");
    target.friend = finder.castView(view, R.id.friend, "field 'friend'");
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
    view = finder.findRequiredView(source, R.id.weibo, "field 'weibo' and method 'onClick'");
    target.weibo = finder.castView(view, R.id.weibo, "field 'weibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.timeline = null;
    target.qq = null;
    target.friend = null;
    target.qzone = null;
    target.weibo = null;
  }
}
