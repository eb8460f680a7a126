package cn.fennoto.weather.common;

import android.app.Service;
import android.content.Context;
import android.os.Vibrator;

/**
 * Vibrates for the ringing alarm. The vibrator last started is kept so cancel can stop it.
 */
public class VibratorUtil {
    private static Vibrator vibrator;

    /**
     * @param pattern  off and on times in milliseconds, starting with a pause
     * @param isRepeat true repeats the whole pattern until cancel
     */
    public static void Vibrate(Context context, long[] pattern, boolean isRepeat) {
        vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, isRepeat ? 0 : -1);
    }

    public static void cancel() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
