/*
 * Connects ShareHotAdapter.ViewHolder0 to one inflated hot-feed row. bind finds the address and PM
 * text views, the background image and the like checkbox by id, casts each to its field type and
 * stores it; unbind clears the four fields again. A missing id makes findRequiredView fail with a
 * message that names the field.
 */
package cn.fennoto.weather.features.share;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class ShareHotAdapter$ViewHolder0$$ViewBinder<T extends ShareHotAdapter.ViewHolder0> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_hot_addr, "field 'viewHotAddr'");
    target.viewHotAddr = finder.castView(view, R.id.view_hot_addr, "field 'viewHotAddr'");
    view = finder.findRequiredView(source, R.id.view_hot_pm, "field 'viewHotPm'");
    target.viewHotPm = finder.castView(view, R.id.view_hot_pm, "field 'viewHotPm'");
    view = finder.findRequiredView(source, R.id.img_bg, "field 'imgBg'");
    target.imgBg = finder.castView(view, R.id.img_bg, "field 'imgBg'");
    view = finder.findRequiredView(source, R.id.ckb_zan, "field 'zan'");
    target.zan = finder.castView(view, R.id.ckb_zan, "field 'zan'");
  }

  @Override public void unbind(T target) {
    target.viewHotAddr = null;
    target.viewHotPm = null;
    target.imgBg = null;
    target.zan = null;
  }
}
