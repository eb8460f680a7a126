/*
 * Measures itself so its height follows a width-to-height ratio. The ratio set through
 * setImageWidth and setImageHeight is used when both values are positive; otherwise the drawable's
 * intrinsic size is used. When neither gives a positive ratio, or the given width is zero,
 * ImageView measures the view as usual.
 */
package cn.fennoto.weather.widgets.pintereste.com.dodowaterfall.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView that takes the width it is given and a height keeping the picture's proportions:
 * the size set by setImageWidth/setImageHeight (known before the picture loads), else the
 * drawable's own size.
 */
public class ScaleImageView extends ImageView {
    private int imageWidth;
    private int imageHeight;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageWidth(int w) {
        imageWidth = w;
        // requestLayout makes the new ratio take effect at the next measure.
        requestLayout();
    }

    public void setImageHeight(int h) {
        imageHeight = h;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int ratioWidth = imageWidth;
        int ratioHeight = imageHeight;
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            Drawable drawable = getDrawable();
            if (drawable != null) {
                ratioWidth = drawable.getIntrinsicWidth();
                ratioHeight = drawable.getIntrinsicHeight();
            }
        }
        if (width > 0 && ratioWidth > 0 && ratioHeight > 0) {
            // The long cast keeps width * ratioHeight from overflowing int; a width of 300 with a
            // 640x480 ratio gives 300 * 480 / 640 = 225.
            setMeasuredDimension(width, (int) ((long) width * ratioHeight / ratioWidth));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
