/*
 * Shows an hourly forecast in a RecyclerView, one item per entry of the list passed to the
 * constructor. Each item gets a time label, a temperature in degrees Celsius and an icon chosen
 * from the weather code. Item views are inflated once per holder, and their widgets are looked up
 * by ButterKnife. A tap on an item passes its position to the registered listener, so
 * setOnItemClickListener must be called before any item is tapped, because the click handler calls
 * the listener without a null check.
 */
package cn.fennoto.weather.features.weather;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.WeatherPMBean;

import java.util.List;

public class WeatherTodayAdapter extends RecyclerView.Adapter {
    List<WeatherPMBean.ContentBean.HourForcastBean> mHourForcastBeanList;
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public WeatherTodayAdapter(List<WeatherPMBean.ContentBean.HourForcastBean> mHourForcastBeanList) {
        this.mHourForcastBeanList = mHourForcastBeanList;
    }

    public interface OnItemClickListener {
        void onclick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_today, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Keeps the text before the first dash, drops its last character and appends ":00". For an
        // hour value of "10x-11x", "10x" becomes "10:00". An empty first piece makes substring
        // throw.
        String hour1 = mHourForcastBeanList.get(position).getHour().split("-")[0];
        viewHolder.weatherTodayTime.setText(hour1.substring(0,hour1.length()-1)+":00");
        viewHolder.weatherTodayTemp.setText(mHourForcastBeanList.get(position).getTemperature() + "℃");
        viewHolder.weatherTodayIcon.setImageResource(DeviceUtil.getWeatherIcon(mHourForcastBeanList.get(position).getWeather_code()));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured here is the one in effect when the row was bound.
                onItemClickListener.onclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list reference is the one given to the constructor, so changes the caller makes to
        // it show up here once the adapter is notified.
        return mHourForcastBeanList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.weather_today_time)
        TextView weatherTodayTime;
        @Bind(R.id.weather_today_icon)
        ImageView weatherTodayIcon;
        @Bind(R.id.weather_today_temp)
        TextView weatherTodayTemp;

        /**
         * ButterKnife.bind fills the three annotated fields from this item view.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
