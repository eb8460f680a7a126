/*
 * Lets the user pick one of two options in a dialog owned by ClockSetActivity, and writes the
 * choice back when the dialog stops. The activity seeds the choice with setSound before showing.
 * onStart checks the matching radio, and picking either option records it in sound and dismisses
 * the dialog. The first option also opens MusicListActivity for a result through the activity.
 * onStop then passes to context.setSound whether the first radio is checked.
 */
package cn.fennoto.weather.features.clock;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.features.alert.ClockSetActivity;
import cn.fennoto.weather.features.alert.MusicListActivity;

public class ClockBroadDialog extends Dialog {
    public ClockBroadDialog(ClockSetActivity context) {
        super(context);
        // Typed as ClockSetActivity because onStop calls its setSound and the first option starts
        // an activity for a result from it.
        this.context = context;
    }

    @Bind(R.id.radio1)
    RadioButton mRadio1;
    @Bind(R.id.radio2)
    RadioButton mRadio2;

    ClockSetActivity context;
    /**
     * True selects the first radio; false, the default, selects the second.
     */
    boolean sound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clock_broad);
        ButterKnife.bind(this);
        setTitle("播报方式");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The saved choice is checked before the listeners are attached, so restoring it neither
        // opens the music list nor dismisses the dialog; those of an earlier show are taken off.
        mRadio1.setOnCheckedChangeListener(null);
        mRadio2.setOnCheckedChangeListener(null);
        if (sound) {
            mRadio1.setChecked(true);
            mRadio2.setChecked(false);
        } else {
            mRadio1.setChecked(false);
            mRadio2.setChecked(true);
        }
        mRadio1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sound = true;
                    mRadio2.setChecked(false);
                    // Started from the activity, so the activity receives the result for request
                    // code 100; the dialog then dismisses.
                    context.startActivityForResult(new Intent(context, MusicListActivity.class), 100);
                    dismiss();
                }
            }
        });
        mRadio2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sound = false;
                    mRadio1.setChecked(false);
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onStop() {

        // Reads the radio rather than sound, so the reported value is whatever is checked when the
        // dialog stops.
        if (mRadio1.isChecked()) {
            context.setSound(true);
        } else {
            context.setSound(false);
        }
        super.onStop();
    }

    public boolean getSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }
}
