package cn.fennoto.weather.features.share;

import android.app.Dialog;
import android.content.Context;

import cn.fennoto.weather.R;

/**
 * The report form for a photo post (the dialog_warning layout with its reason field) as a dialog.
 */
public class WarningDialog extends Dialog {

    public WarningDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_warning);
    }
}
