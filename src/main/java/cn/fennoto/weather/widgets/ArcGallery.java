package cn.fennoto.weather.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Horizontal carousel whose items lie on an arc: the centred item sits at the top at full size,
 * items further out drop lower, shrink and fade. Selection, fling and item clicks are Gallery's.
 */
public class ArcGallery extends Gallery {
    private static final float MIN_SCALE = 0.7f;
    private static final float MIN_ALPHA = 0.5f;

    public ArcGallery(Context context) {
        this(context, null);
    }

    public ArcGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.TOP);
        setStaticTransformationsEnabled(true);
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int galleryCenter = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
        int childCenter = child.getLeft() + child.getWidth() / 2;
        float halfWidth = getWidth() / 2f;
        // -1 at the left edge, 0 in the middle, 1 at the right edge.
        float offset = halfWidth == 0 ? 0 : Math.max(-1f, Math.min(1f, (childCenter - galleryCenter) / halfWidth));
        float distance = Math.abs(offset);

        // The arc's depth is the room left under an item.
        int depth = Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom() - child.getHeight());
        float scale = 1f - (1f - MIN_SCALE) * distance;

        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        t.setAlpha(1f - (1f - MIN_ALPHA) * distance);
        Matrix matrix = t.getMatrix();
        matrix.setScale(scale, scale, child.getWidth() / 2f, child.getHeight() / 2f);
        matrix.postTranslate(0, depth * offset * offset);
        return true;
    }
}
