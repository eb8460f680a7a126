package cn.fennoto.weather.features.alert;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.fennoto.weather.common.DeviceUtil;

import java.util.Calendar;
import java.util.List;

/**
 * Woken by AlarmManager with the alarm to ring under the extra "alarm" (from
 * scheduleNextAlarm, the five-minute repeat of ClockRingActivity and AlarmRepeatService). It opens
 * ClockRingActivity with that alarm, switches a one-off alarm off, has AlarmRepeatService send a
 * first ring once more, and schedules the next one.
 */
public class AlarmAlertBroadcastReciever extends BroadcastReceiver {

    /**
     * Request code of the scheduled next alarm. The five-minute repeat and AlarmRepeatService use
     * request code 0, so a repeat does not replace the next scheduled alarm.
     */
    private static final int REQUEST_NEXT_ALARM = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        Alarm alarm = (Alarm) intent.getSerializableExtra("alarm");
        DeviceUtil.Log("alarm receive");

        Intent ring = new Intent(context, ClockRingActivity.class);
        ring.putExtra("alarm", alarm);
        ring.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(ring);

        // A one-off alarm has rung, so it is switched off; otherwise it would ring again at the
        // same time tomorrow.
        if (alarm != null && !alarm.getAlarmRepeat() && alarm.getId() > 0) {
            Database.init(context);
            alarm.setAlarmActive(false);
            Database.update(alarm);
        }
        // A ring is sent once more a minute later by AlarmRepeatService; that repeat carries
        // "repeat" and is not repeated again.
        if (!intent.getBooleanExtra("repeat", false)) {
            Intent repeat = new Intent(context, AlarmRepeatService.class);
            repeat.putExtra("alarm", alarm);
            repeat.putExtra("repeat", true);
            context.startService(repeat);
        }
        scheduleNextAlarm(context);
    }

    /**
     * Sets AlarmManager to wake this receiver at the earliest next ring time among the active
     * stored alarms, with that alarm under "alarm". With no active alarm, the scheduled one is
     * cancelled.
     */
    public static void scheduleNextAlarm(Context context) {
        Database.init(context);
        List<Alarm> alarms = Database.getAll();
        Alarm next = null;
        Calendar nextTime = null;
        for (Alarm alarm : alarms) {
            if (alarm.getAlarmActive()) {
                Calendar time = alarm.getNextAlarmTime();
                if (nextTime == null || time.before(nextTime)) {
                    next = alarm;
                    nextTime = time;
                }
            }
        }

        Intent intent = new Intent(context, AlarmAlertBroadcastReciever.class);
        intent.putExtra("alarm", next);
        // The app targets API 34, where a PendingIntent must say whether it is mutable.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_NEXT_ALARM, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (next == null) {
            am.cancel(pendingIntent);
            DeviceUtil.Log("alarm none scheduled");
            return;
        }
        am.set(AlarmManager.RTC_WAKEUP, nextTime.getTimeInMillis(), pendingIntent);
        DeviceUtil.Log("alarm scheduled " + next.getId() + " at " + nextTime.getTime());
    }
}
