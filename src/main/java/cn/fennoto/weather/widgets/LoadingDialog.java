/*
 * Builds a dialog with no title bar whose content, laid out in code with 20dp padding, is an
 * indeterminate spinner followed by one line of text.
 */
package cn.fennoto.weather.widgets;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wait dialog: a spinning progress bar with one line of text. setTitle puts its text on that line
 * instead of a window title.
 */
public class LoadingDialog extends Dialog {
    private final TextView mMessage;

    public LoadingDialog(Context context) {
        super(context);
        // requestWindowFeature has to run before setContentView, which is why the title is removed
        // before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar);

        mMessage = new TextView(context);
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The same 20dp gap separates the text from the spinner.
        params.leftMargin = padding;
        layout.addView(mMessage, params);

        setContentView(layout);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overridden so that callers' setTitle calls fill the message line, since the window has
        // no title bar to show them.
        mMessage.setText(title);
    }
}
