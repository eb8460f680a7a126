/*
 * Draws a ring with a knob at its centre and turns a drag of the knob into a one-time close. A
 * touch starts a drag only when it lands on the knob. Each move stores the knob's offset from the
 * centre in mKnobX and mKnobY, and onDraw reads that offset to place the knob and to brighten the
 * ring. When the knob reaches the ring it is clamped there, mFinished is set so later touches are
 * refused, and clockClose runs; releasing earlier runs springBack, which animates the offset to
 * zero. ringRadius and knobRadius are recomputed from the current size and padding on each use.
 */
package cn.fennoto.weather.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slide-to-stop control of the ringing screen: a knob in the middle of a ring. Dragging the knob
 * out to the ring closes the clock (clockClose, which tells the OnFinishListener); letting go
 * earlier springs the knob back to the middle.
 */
public class ClockRingView extends View implements ClockRingInterface {

    /**
     * Told from clockClose, which the touch handling reaches at most once because mFinished is
     * never cleared.
     */
    public interface OnFinishListener {
        void onFinish();
    }

    private final Paint mRingPaint;
    private final Paint mKnobPaint;
    private final Paint mTextPaint;
    /**
     * 200dp in pixels; onMeasure asks for it on both axes, so with wrap_content the view is this
     * square, capped by the parent's limit.
     */
    private final int mDefaultSize;

    private OnFinishListener mOnFinishListener;
    /**
     * Knob offset from the centre while it is dragged or springs back.
     */
    private float mKnobX;
    private float mKnobY;
    /**
     * Touch point minus knob offset at ACTION_DOWN, so each move adds the finger's travel to where
     * the knob already was, with no jump when a spring-back is caught mid-way.
     */
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    /**
     * Set once the knob reaches the ring and never cleared, so onTouchEvent returns false for
     * every later touch.
     */
    private boolean mFinished;
    /**
     * Latest spring-back animation; a new ACTION_DOWN cancels it so it cannot pull the knob away
     * from the finger.
     */
    private ValueAnimator mBackAnimator;

    public ClockRingView(Context context) {
        this(context, null);
    }

    public ClockRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mDefaultSize = (int) (200 * density);

        mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(2 * density);
        mRingPaint.setColor(0xffffffff);

        mKnobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mKnobPaint.setColor(0xffffffff);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(0xff333333);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        mOnFinishListener = onFinishListener;
    }

    /**
     * Called once the knob reaches the ring.
     */
    @Override
    public void clockClose() {
        if (mOnFinishListener != null) {
            mOnFinishListener.onFinish();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize gives the exact size for EXACTLY, the smaller of the default and the limit
        // for AT_MOST, and the default for UNSPECIFIED.
        setMeasuredDimension(resolveSize(mDefaultSize, widthMeasureSpec), resolveSize(mDefaultSize, heightMeasureSpec));
    }

    private float ringRadius() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the smaller inner side less the stroke width, so the stroke stays inside the
        // padding; a 400x300 inner area with a 4px stroke gives 150 - 4 = 146. It can be zero or
        // negative on a tiny or unlaid view, which onDraw checks.
        return Math.min(width, height) / 2f - mRingPaint.getStrokeWidth();
    }

    private float knobRadius() {
        // Scales with the ring: a 146px ring gives a 51.1px knob, which can travel 94.9px from the
        // centre before touching the ring.
        return ringRadius() * 0.35f;
    }

    private float centerX() {
        return (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ring = ringRadius();
        // Skips drawing before layout or when padding leaves no room, which also keeps the travel
        // used as a divisor below positive.
        if (ring <= 0) {
            return;
        }
        float cx = centerX();
        float cy = centerY();
        // The ring grows brighter as the knob nears it.
        float progress = Math.min(1f, (float) Math.hypot(mKnobX, mKnobY) / (ring - knobRadius()));
        // Alpha runs from 120 at rest to 255 at the ring; a progress of 0.5 gives 120 + 67.5 =
        // 187.
        mRingPaint.setAlpha((int) (120 + 135 * progress));
        canvas.drawCircle(cx, cy, ring, mRingPaint);

        float kx = cx + mKnobX;
        float ky = cy + mKnobY;
        canvas.drawCircle(kx, ky, knobRadius(), mKnobPaint);
        // Ascent is negative, so subtracting half of descent plus ascent puts the middle of the
        // text on ky.
        canvas.drawText("关闭", kx, ky - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mFinished) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float dx = event.getX() - (centerX() + mKnobX);
                float dy = event.getY() - (centerY() + mKnobY);
                // A down outside the knob is refused; returning false means the rest of that
                // gesture does not reach this view.
                if (Math.hypot(dx, dy) > knobRadius()) {
                    return false;
                }
                if (mBackAnimator != null) {
                    mBackAnimator.cancel();
                }
                mDragging = true;
                mDownX = event.getX() - mKnobX;
                mDownY = event.getY() - mKnobY;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the gesture away while the knob is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    return false;
                }
                mKnobX = event.getX() - mDownX;
                mKnobY = event.getY() - mDownY;
                float limit = ringRadius() - knobRadius();
                float distance = (float) Math.hypot(mKnobX, mKnobY);
                // limit is the same travel onDraw uses; with a 94.9px limit, a finger at (72, 96),
                // 120px out, is scaled by 94.9/120 to about (56.9, 75.9), keeping its direction.
                if (distance >= limit) {
                    // The knob touches the ring: hold it there and close.
                    mKnobX = mKnobX * limit / distance;
                    mKnobY = mKnobY * limit / distance;
                    mDragging = false;
                    // From here on onTouchEvent returns false at once, and the knob stays drawn on
                    // the ring.
                    mFinished = true;
                    invalidate();
                    clockClose();
                    return true;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a drag in progress springs back; after closing mDragging is already false,
                // so the clamped knob is left where it is.
                if (mDragging) {
                    mDragging = false;
                    springBack();
                }
                return true;
        }
        // Other actions, such as a second pointer going down, are consumed only while a drag runs.
        return mDragging;
    }

    private void springBack() {
        // The start offsets are captured now; each frame scales them by a value running from 1 to
        // 0 over 200 ms, moving the knob back along a straight line to the centre.
        final float startX = mKnobX;
        final float startY = mKnobY;
        mBackAnimator = ValueAnimator.ofFloat(1f, 0f);
        mBackAnimator.setDuration(200);
        mBackAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                mKnobX = startX * fraction;
                mKnobY = startY * fraction;
                invalidate();
            }
        });
        mBackAnimator.start();
    }
}
