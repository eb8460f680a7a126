/*
 * Base for grid adapters that draw one text cell per entry and keep a selected flag per position;
 * subclasses supply only getName. The constructor creates the flags from the list size. Callers
 * change them with setMap and then refresh the grid, and getView reads the flag to choose the cell
 * background.
 */
package cn.fennoto.weather.features.city;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fennoto.weather.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid cells of hot entries, each showing its name. The map holds one selected flag per cell
 * position, all false at the start; selected cells are drawn on the primary colour.
 */
public abstract class HotGridAdapter<T> extends BaseAdapter {
    List<T> mList;
    Map<Integer, Boolean> mMap;

    HotGridAdapter(List<T> list) {
        mList = list;
        mMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            // Every position gets an entry up front, because getView unboxes mMap.get(position),
            // and a missing key would give null there.
            mMap.put(i, false);
        }
    }

    public Map<Integer, Boolean> getMap() {
        return mMap;
    }

    public void setMap(int position, boolean isSelected) {
        mMap.put(position, isSelected);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_grid, parent, false);
        }
        TextView txtName = (TextView) convertView.findViewById(R.id.txt_hot_name);
        txtName.setText(getName(mList.get(position)));
        if (mMap.get(position)) {
            // Both branches set the background on every bind, so a recycled cell never keeps an
            // old highlight.
            txtName.setBackgroundResource(R.color.colorPrimary);
        } else {
            txtName.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }

    abstract String getName(T item);
}
