/*
 * Finds the map view and the locate button in the inflated layout and assigns them to the
 * fragment's fields, failing if either id is absent; unbind clears both fields again.
 */
package cn.fennoto.weather.features.view;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

import com.baidu.mapapi.map.MapView;

public class ViewViewFragment$$ViewBinder<T extends ViewViewFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The label passed with each id names the target field in the error raised when that view is
    // missing.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.inLocation, "field 'inLocation'");
    target.inLocation = finder.castView(view, R.id.inLocation, "field 'inLocation'");
  }

  @Override
  public void unbind(T target) {
    target.mMapView = null;
    target.inLocation = null;
  }
}
