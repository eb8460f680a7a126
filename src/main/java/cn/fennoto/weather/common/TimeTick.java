package cn.fennoto.weather.common;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Count-down on the button that asks for an SMS code: while it runs the button is disabled and
 * shows the seconds left, e.g. "59s"; at the end it shows its own text again and is enabled.
 */
public class TimeTick extends CountDownTimer {
    private Button button;
    private CharSequence text;

    public TimeTick(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
