package cn.fennoto.weather.common;

import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Count-down shown while a device is configured: the text shows the seconds left, e.g. "119",
 * and the progress bar fills one step per tick until the time is up.
 */
public class TimeTickForDevice extends CountDownTimer {
    private long millisInFuture;
    private TextView textView;
    private ProgressBar progressBar;

    public TimeTickForDevice(long millisInFuture, long countDownInterval, TextView textView, ProgressBar progressBar) {
        super(millisInFuture, countDownInterval);
        this.millisInFuture = millisInFuture;
        this.textView = textView;
        this.progressBar = progressBar;
        progressBar.setMax((int) (millisInFuture / 1000));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long left = millisUntilFinished / 1000;
        textView.setText(String.valueOf(left));
        progressBar.setProgress((int) ((millisInFuture - millisUntilFinished) / 1000));
    }

    @Override
    public void onFinish() {
        textView.setText("0");
        progressBar.setProgress(progressBar.getMax());
    }
}
