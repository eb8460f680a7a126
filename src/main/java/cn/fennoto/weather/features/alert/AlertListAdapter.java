/*
 * Supplies the rows of the alarm list. Each row shows the alarm time as HH:mm, its name, a day
 * summary and an on/off switch, and has a delete area. Switch changes and deletions write straight
 * to Database and then ask the hosting activity to reschedule through
 * callMathAlarmScheduleService. A delete also reloads the whole list from Database and rebinds
 * every row. Row taps go to the listener that the activity sets.
 */
package cn.fennoto.weather.features.alert;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.DeviceUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlertListAdapter extends RecyclerView.Adapter {


    /**
     * Replaced, not modified, by updateAlarmList, so read it through the adapter to get the
     * current rows.
     */
    List<Alarm> alarms;
    AlertListActivity mContext;

    public AlertListAdapter(List<Alarm> alarms, AlertListActivity activity) {
        this.alarms = alarms;
        mContext = activity;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Set by the activity in initList; a row click while it is still null would throw.
     */
    OnItemClickListener mOnItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_alert_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        String hour;
        String minute;

        int h = alarms.get(position).getAlarmTime().get(Calendar.HOUR_OF_DAY);
        int m = alarms.get(position).getAlarmTime().get(Calendar.MINUTE);
        // Pads single digits, so 7 h and 5 min give "07:05".
        if (h < 10) hour = "0" + h;
        else hour = String.valueOf(h);
        if (m < 10) minute = "0" + m;
        else minute = String.valueOf(m);

        viewHolder.mTime.setText(hour + ":" + minute);
        viewHolder.mTips.setText(alarms.get(position).getAlarmName());

        String day = "";
        if (alarms.get(position).getAlarmRepeat()) {
            // Seven selected days collapse to the every-day label. Otherwise each day's toString
            // is joined with commas and the trailing comma is cut, so two days give "A,B".
            if (alarms.get(position).getDays().length == 7) {
                day = "每天";
            } else {
                for (int i = 0; i < alarms.get(position).getDays().length; i++) {
                    day += alarms.get(position).getDays()[i].toString() + ",";
                }
                day = day.substring(0, day.length() - 1);
            }
        } else {
            // For a one-shot alarm, a time that has already passed shows
            // DeviceUtil.getDateTime(now), and a time still ahead shows the today label.
            Date now = DeviceUtil.getDateFromMillis(System.currentTimeMillis());
            Date alarmTime = DeviceUtil.getDateFromMillis(alarms.get(position).getAlarmTime().getTimeInMillis());

            if (now.after(alarmTime)) {
                day = DeviceUtil.getDateTime(now);
            } else {
                day = "今天";
            }
        }

        viewHolder.mDay.setText(day);

        // Drop the listener of a recycled holder so setChecked doesn't update the previous alarm
        viewHolder.mSwithcOpen.setOnCheckedChangeListener(null);
        if (alarms.get(position).getAlarmActive())
            viewHolder.mSwithcOpen.setChecked(true);
        else
            viewHolder.mSwithcOpen.setChecked(false);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time; it stays current because a delete calls
                // notifyDataSetChanged, which rebinds every row with new positions.
                mOnItemClickListener.onClick(position);
            }
        });

        viewHolder.mSwithcOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Database.init precedes each access, as in the activity; the alarm is saved
                // before the activity reschedules so the schedule reads the new active state.
                Database.init(mContext);
                Alarm alarm = alarms.get(position);
                alarm.setAlarmActive(isChecked);
                Database.update(alarm);
                mContext.callMathAlarmScheduleService();
            }
        });

        viewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The entry is removed and alarms rescheduled first, then the list is reloaded
                // from Database, and notifyDataSetChanged rebinds all rows so their captured
                // positions match the new list.
                Database.init(mContext);
                Database.deleteEntry(alarms.get(position));
                mContext.callMathAlarmScheduleService();
                updateAlarmList();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return alarms.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.time)
        TextView mTime;
        @Bind(R.id.tips)
        TextView mTips;
        @Bind(R.id.swithc_open)
        SwitchCompat mSwithcOpen;
        @Bind(R.id.day)
        TextView mDay;
        @Bind(R.id.delete)
        RelativeLayout mDelete;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Swaps in a fresh list from Database instead of removing one item, so the adapter's count and
     * rows follow the stored alarms.
     */
    public void updateAlarmList() {
        Database.init(mContext);
        this.alarms = Database.getAll();
    }
}
