/*
 * Connects DeviceBrandDialog's one list field to the recyclerview_device_brand view through
 * ButterKnife's ViewBinder. Binding fails with the quoted field name if the layout lacks that id,
 * and unbind clears the field again.
 */
package cn.fennoto.weather.features.airmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class DeviceBrandDialog$$ViewBinder<T extends DeviceBrandDialog> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview_device_brand, "field 'recyclerviewDeviceBrand'");
        target.recyclerviewDeviceBrand = (RecyclerView) finder.castView(view, R.id.recyclerview_device_brand, "field 'recyclerviewDeviceBrand'");
    }

    @Override public void unbind(T target) {
        target.recyclerviewDeviceBrand = null;
    }
}
