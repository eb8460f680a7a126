/*
 * Scales a view along one axis. On Honeycomb and later it sets the View scale property; on older
 * releases it uses an instant ScaleAnimation that stays applied. A null view is ignored.
 */
package cn.fennoto.weather.widgets.gallery;

import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class VersionDiffUtils {

    /**
     *
     * setScaleX with compatible
     *
     */
    public static void scaleX(View view, float scaleX) {
        if (view == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setScaleX(scaleX);
        } else {
            // The animation scales both axes by the same factor around the view's center, so on
            // old releases scaleX also changes the height.
            ScaleAnimation scaleAnimation = new ScaleAnimation(scaleX, scaleX, scaleX, scaleX, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // A duration of zero with fill-after makes the scale take effect at once and persist
            // after the animation ends.
            scaleAnimation.setDuration(0);
            scaleAnimation.setFillAfter(true);
            view.startAnimation(scaleAnimation);
        }
    }

    /**
     *
     * setScaleY with compatible
     *
     */
    public static void scaleY(View view, float scaleY) {
        if (view == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setScaleY(scaleY);
        } else {
            ScaleAnimation scaleAnimation = new ScaleAnimation(scaleY, scaleY, scaleY, scaleY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(0);
            scaleAnimation.setFillAfter(true);
            view.startAnimation(scaleAnimation);
        }
    }
}
