/*
 * Feeds a ListView with one row per daily forecast taken from the list given to the constructor.
 * getView reuses recycled rows through a holder stored in the view's tag, then fills the row. The
 * label is "today" for the first row and a weekday text from DeviceUtil for the others. The row
 * also gets the night and day temperatures, a month/day date cut from the forecast's day string,
 * and a day or night icon chosen by the current hour. getItem and getItemId carry no data.
 */
package cn.fennoto.weather.features.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.WeatherPMBean;

import java.util.Calendar;
import java.util.List;

public class WeatherWeekAdapter extends BaseAdapter {
    List<WeatherPMBean.ContentBean.ForcastBean> mForcastBeanList;


    public WeatherWeekAdapter(List<WeatherPMBean.ContentBean.ForcastBean> mForcastBeanList) {
        this.mForcastBeanList = mForcastBeanList;
    }

    @Override
    public int getCount() {
        return mForcastBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder attached as the tag only when no recycled view is
        // offered. Otherwise the holder is read back from the tag, which skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_week, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The first entry is treated as today whatever its weekday value holds.
        if (position == 0) {
            holder.mWeatherWeekWeek.setText("今天");
        } else {
            holder.mWeatherWeekWeek.setText(DeviceUtil.getWeekYYMMDD(String.valueOf(mForcastBeanList.get(position).getWeekday())));
        }
        holder.mWeatherWeekCold.setText(mForcastBeanList.get(position).getNight_air_temperature() + "℃");
        holder.mWeatherWeekHot.setText(mForcastBeanList.get(position).getDay_air_temperature() + "℃");
        // Characters 4–5 of the day string are taken as the month and 6–7 as the day, so an
        // eight-character value ending in "MMDD" shows "MM/DD". A string shorter than eight
        // characters makes substring throw.
        String month = mForcastBeanList.get(position).getDay().substring(4, 6);
        String day = mForcastBeanList.get(position).getDay().substring(6, 8);
        holder.mWeatherWeekDate.setText(month + "/" + day);
        // Only the hours 7 through 17 use the day weather code. At 6:xx and 18:xx and later, the
        // night code is used.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > 6 && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 18) {
            holder.mWeatherWeekIcon.setImageResource(DeviceUtil.getWeatherIcon(mForcastBeanList.get(position).getDay_weather_code()));
        } else {
            holder.mWeatherWeekIcon.setImageResource(DeviceUtil.getWeatherIcon(mForcastBeanList.get(position).getNight_weather_code()));
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.weather_week_week)
        TextView mWeatherWeekWeek;
        @Bind(R.id.weather_week_date)
        TextView mWeatherWeekDate;
        @Bind(R.id.weather_week_icon)
        ImageView mWeatherWeekIcon;
        @Bind(R.id.weather_week_hot)
        TextView mWeatherWeekHot;
        @Bind(R.id.weather_week_cold)
        TextView mWeatherWeekCold;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
