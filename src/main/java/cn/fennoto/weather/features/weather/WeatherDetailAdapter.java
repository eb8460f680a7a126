/*
 * Feeds a row of at most seven forecast day cells to a RecyclerView and marks one of them as
 * selected. It reads the list it was given without copying it, so the owner fills that list and
 * calls notifyDataSetChanged. onBindViewHolder fills each cell's weekday, month/day date and day
 * or night icon, highlights the cell whose index equals selection, and reports taps to the
 * OnItemClickListener.
 */
package cn.fennoto.weather.features.weather;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.WeatherPMBean;

import java.util.Calendar;
import java.util.List;

public class WeatherDetailAdapter extends RecyclerView.Adapter {
    List<WeatherPMBean.ContentBean.ForcastBean> mForcastList;
    OnItemClickListener mOnItemClickListener;

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    /**
     * Index of the highlighted cell. It starts at 0 and is not range-checked, so a value outside
     * the shown items highlights nothing.
     */
    int selection = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // The first cell always shows the fixed today label instead of a computed weekday.
        if (position == 0) {
            viewHolder.weatherDetailWeek.setText("今天");
        } else {

            viewHolder.weatherDetailWeek.setText(DeviceUtil.getWeekYYMMDD(String.valueOf(mForcastList.get(position).getWeekday())));
        }

        // Month and day come from characters 4–5 and 6–7 of getDay and are shown as month/day.
        String month = mForcastList.get(position).getDay().substring(4, 6);
        String day = mForcastList.get(position).getDay().substring(6, 8);

        viewHolder.weatherDetailDate.setText(month + "/" + day);

        Calendar calendar = Calendar.getInstance();

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int resWeatherDrawable;
        // Same hour rule as the detail screen: hours 7 through 17 pick the day code, and other
        // hours pick the night code.
        if (hour > 6 && hour < 18) {
            resWeatherDrawable = DeviceUtil.getWeatherIcon(mForcastList.get(position).getDay_weather_code());
        } else {
            resWeatherDrawable = DeviceUtil.getWeatherIcon(mForcastList.get(position).getNight_weather_code());
        }
        viewHolder.weatherDetailIcon.setImageResource(resWeatherDrawable);
        // position is captured on each bind, and notifyDataSetChanged rebinds every cell, so the
        // captured index stays current. A listener must be set before any tap, or
        // mOnItemClickListener is null here.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.click(position);
            }
        });
        if (selection == position) {
            viewHolder.weatherDetailBg.setBackgroundResource(R.color.white_translucent);
        } else {
            // Resource 0 removes the background. This is needed because a recycled holder may
            // still carry the highlight from an earlier bind.
            viewHolder.weatherDetailBg.setBackgroundResource(0);
        }
    }

    @Override
    public int getItemCount() {
        // Seven days at most; fewer when the list holds fewer.
        return Math.min(7, mForcastList.size());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.weather_detail_week)
        TextView weatherDetailWeek;
        @Bind(R.id.weather_detail_date)
        TextView weatherDetailDate;
        @Bind(R.id.weather_detail_icon)
        ImageView weatherDetailIcon;
        @Bind(R.id.weather_detail_bg)
        LinearLayout weatherDetailBg;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public WeatherDetailAdapter(List<WeatherPMBean.ContentBean.ForcastBean> forcastList) {
        mForcastList = forcastList;
    }


    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void click(int position);
    }
}
