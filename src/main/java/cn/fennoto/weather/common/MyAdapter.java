package cn.fennoto.weather.common;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter over a list the caller keeps: changes to that list show after notifyDataSetChanged.
 * Subclasses build the rows in getView.
 */
public abstract class MyAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;

    public MyAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
