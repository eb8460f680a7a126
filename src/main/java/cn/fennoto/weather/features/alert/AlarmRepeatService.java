/*
 * Each time this service is started, it schedules an alarm broadcast for one minute later. It
 * copies the "alarm" and "repeat" extras from the starting intent into a broadcast aimed at
 * AlarmAlertBroadcastReciever, then registers that broadcast with AlarmManager as an RTC wakeup
 * alarm.
 */
package cn.fennoto.weather.features.alert;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.fennoto.weather.common.DeviceUtil;

public class AlarmRepeatService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DeviceUtil.Log("alarm repeat");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DeviceUtil.Log("alarm destroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent broadcast = new Intent(this, AlarmAlertBroadcastReciever.class);
        broadcast.putExtra("alarm", intent.getSerializableExtra("alarm"));
        // A missing "repeat" extra is forwarded as false.
        broadcast.putExtra("repeat", intent.getBooleanExtra("repeat",false));

        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with FLAG_CANCEL_CURRENT means each start replaces the broadcast pending
        // from an earlier start instead of adding a second one.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, broadcast, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Sets an alarm using system time
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000,pi);
        DeviceUtil.Log("alarm repeat onStartCommand");
        // Not sticky, so after a kill the system does not restart the service with a null intent,
        // which the extra lookups above would dereference.
        return START_NOT_STICKY;
    }

}
