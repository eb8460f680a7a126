/*
 * Connects ShareHotAdapter.ViewHolder1 to its spacer row: bind requires the local_empty Space and
 * stores it in localEmpty, and unbind clears that field.
 */
package cn.fennoto.weather.features.share;

import android.support.v4.widget.Space;
import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class ShareHotAdapter$ViewHolder1$$ViewBinder<T extends ShareHotAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.local_empty, "field 'localEmpty'");
    target.localEmpty = finder.castView(view, R.id.local_empty, "field 'localEmpty'");
  }

  @Override public void unbind(T target) {
    target.localEmpty = null;
  }
}
