/*
 * Lists the saved alarms in a ListView, one row per Alarm in the order getAll returns, which is
 * creation order. An alarm added, edited or removed after construction shows only in a newly made
 * adapter. Rows are inflated from item_clock with the adapter's own context.
 */
package cn.fennoto.weather.features.clock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fennoto.weather.R;
import cn.fennoto.weather.features.alert.Alarm;
import cn.fennoto.weather.features.alert.Database;

import java.util.Calendar;
import java.util.List;

/**
 * Rows of the stored alarms, read from Database once when the adapter is made: the time as
 * "HH:mm" and the alarm's name.
 */
public class ClockAdapter extends BaseAdapter {
    Context mContext;
    List<Alarm> mAlarms;

    public ClockAdapter(Context context) {
        mContext = context;
        // getAll needs the helper that init creates. init keeps an existing helper, so calling it
        // here does no harm when another screen already did.
        Database.init(context);
        mAlarms = Database.getAll();
    }

    @Override
    public int getCount() {
        return mAlarms.size();
    }

    @Override
    public Object getItem(int position) {
        return mAlarms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_clock, parent, false);
        }
        TextView txtTime = (TextView) convertView.findViewById(R.id.txt_clock_time);
        TextView txtName = (TextView) convertView.findViewById(R.id.txt_clock_name);
        Calendar time = mAlarms.get(position).getAlarmTime();
        // Zero-padded 24-hour form, e.g. 7:05 in the evening shows as "19:05" and six in the
        // morning as "06:00".
        txtTime.setText(String.format("%02d:%02d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE)));
        txtName.setText(mAlarms.get(position).getAlarmName());
        return convertView;
    }
}
