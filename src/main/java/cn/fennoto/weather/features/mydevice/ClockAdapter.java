package cn.fennoto.weather.features.mydevice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Rows of a device's custom timings. The app keeps no such timings anywhere (the custom timing
 * screen sends and stores nothing), so the list has no rows.
 */
public class ClockAdapter extends BaseAdapter {
    Context mContext;

    public ClockAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
