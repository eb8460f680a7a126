/*
 * Offers three options in a dialog owned by ClockSetActivity and reports the checked one to the
 * activity's setWay when the dialog stops. The activity sets way through setWay. onCreate checks
 * the matching radio before attaching listeners, so restoring the choice triggers no dismiss.
 * Checking any radio unchecks the other two and dismisses the dialog.
 */
package cn.fennoto.weather.features.clock;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.features.alert.ClockSetActivity;

public class ClockWayDialog extends Dialog {
    /**
     * Option number read by onCreate: 1, 2 or 3 checks mRadio1, mRadio2 or mRadio3.
     */
    int way;
    ClockSetActivity context;

    public ClockWayDialog(ClockSetActivity context) {
        super(context);
        this.context = context;
    }

    @Bind(R.id.radio1)
    RadioButton mRadio1;
    @Bind(R.id.radio2)
    RadioButton mRadio2;
    @Bind(R.id.radio3)
    RadioButton mRadio3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clock_way);
        setTitle("提醒方式");
        ButterKnife.bind(this);
        // Any other value, including the default 0, matches no case and leaves every radio
        // unchecked.
        switch (way) {
            case 1:
                mRadio1.setChecked(true);
                break;
            case 2:
                mRadio2.setChecked(true);
                break;
            case 3:
                mRadio3.setChecked(true);
                break;
        }
        mRadio1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Unchecking the others calls their listeners with isChecked false, and those
                    // listeners do nothing, so only this dismiss runs.
                    mRadio2.setChecked(false);
                    mRadio3.setChecked(false);
                    dismiss();
                }
            }
        });
        mRadio2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mRadio1.setChecked(false);
                    mRadio3.setChecked(false);
                    dismiss();
                }
            }
        });
        mRadio3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mRadio1.setChecked(false);
                    mRadio2.setChecked(false);
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Report the selected option back to the activity
        if (mRadio1.isChecked()) {
            context.setWay(1);
        } else if (mRadio2.isChecked()) {
            context.setWay(2);
        } else if (mRadio3.isChecked()) {
            context.setWay(3);
        }
    }

    public int getWay() {
        return way;
    }

    public void setWay(int way) {
        this.way = way;
    }
}
