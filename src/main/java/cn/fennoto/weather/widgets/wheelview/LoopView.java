/*
 * Turns one pixel offset, mScrollY, counted from a start index, into the selected item. A drag
 * changes the offset directly. A fling or a tap hands it to a Scroller that scrollStep advances
 * once per frame through a posted runnable. A release after a drag, a tap and a finished fling
 * each end in settleTo, which moves onto a whole row and then tells the listener the index from
 * getSelectedItem. onDraw works out from the same offset which item sits in each row, and in
 * non-loop mode clamp keeps the offset between the first and last item.
 */
package cn.fennoto.weather.widgets.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: draws the items as a vertical column, the one between the two lines is the
 * selected one. It scrolls by drag and fling, always comes to rest on an item and then tells the
 * listener. By default the list loops (after the last item comes the first); setNotLoop stops it
 * at both ends.
 */
public class LoopView extends View {
    /**
     * Milliseconds for the last move onto a row, passed to Scroller.startScroll.
     */
    private static final int SETTLE_DURATION = 250;
    /**
     * Row height as a multiple of the text size.
     */
    private static final float LINE_SPACING = 2.0f;

    private final Paint mCenterPaint;
    private final Paint mOuterPaint;
    private final Paint mLinePaint;
    /**
     * Only the scroller's y is used, as the wheel offset; x stays 0.
     */
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;

    private List<String> mItems = new ArrayList<>();
    private OnItemSelectedListener mListener;
    private boolean mLoop = true;
    /**
     * Index shown between the lines when mScrollY is 0.
     */
    private int mInitPosition;
    /**
     * Pixels scrolled from mInitPosition; positive moves towards later items.
     */
    private float mScrollY;
    /**
     * Twice the 20sp text size, so it is never zero as a divisor.
     */
    private int mItemHeight;
    private int mMaxTextWidth;
    /**
     * True while the scroller runs the last short move onto an item.
     */
    private boolean mSettling;
    /**
     * The exact float target; the scroller moves in whole pixels, so scrollStep snaps mScrollY to
     * this value when it finishes.
     */
    private float mSettleTarget;
    /**
     * True when the current touch ended as a tap, which already turned the wheel.
     */
    private boolean mTapped;
    /**
     * Runs the scroller one frame at a time.
     */
    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollStep();
        }
    };

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                context.getResources().getDisplayMetrics());

        mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterPaint.setColor(0xff313131);
        mCenterPaint.setTextSize(textSize);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);

        mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOuterPaint.setColor(0xffafafaf);
        mOuterPaint.setTextSize(textSize * 0.85f);
        mOuterPaint.setTextAlign(Paint.Align.CENTER);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(0xffc5c5c5);
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));

        mItemHeight = Math.round(textSize * LINE_SPACING);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stopping the scroller and its pending frame lets the finger catch a moving
                // wheel; clearing mTapped lets onTouchEvent judge this touch afresh.
                mScroller.forceFinished(true);
                removeCallbacks(mScrollRunnable);
                mSettling = false;
                mTapped = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current y, so moving the finger up gives a
                // positive value and moves towards later items.
                mScrollY = clamp(mScrollY + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mItems.isEmpty()) {
                    return false;
                }
                // In loop mode the offset has no practical bounds.
                int min = mLoop ? Integer.MIN_VALUE : (int) minScroll();
                int max = mLoop ? Integer.MAX_VALUE : (int) maxScroll();
                // Velocity is negated so that an upward fling (negative velocityY) raises the
                // offset, the same sign as onScroll.
                mScroller.fling(0, (int) mScrollY, 0, (int) -velocityY, 0, 0, min, max);
                startScrolling();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on a row above or below the lines turns the wheel to that row.
                int rows = Math.round((e.getY() - contentCenterY()) / mItemHeight);
                mTapped = true;
                // Example: height 80, mScrollY 100, tap two rows down: 1.25 + 2 = 3.25 rounds to
                // 3, so the target is 240.
                settleTo(Math.round(mScrollY / mItemHeight + rows) * (float) mItemHeight);
                return true;
            }
        });
    }

    public void setItems(List<String> items) {
        // The list is kept as given; widths use the larger centre paint so the selected text fits.
        mItems = items;
        mMaxTextWidth = 0;
        for (String item : items) {
            mMaxTextWidth = Math.max(mMaxTextWidth, (int) Math.ceil(mCenterPaint.measureText(item)));
        }
        requestLayout();
        invalidate();
    }

    /**
     * Shows the item at position between the lines, dropping any scroll so far. No listener call.
     */
    public void setInitPosition(int position) {
        // Stopping the animation first keeps a running scroll from overwriting the reset offset or
        // calling the listener afterwards.
        mScroller.forceFinished(true);
        removeCallbacks(mScrollRunnable);
        mSettling = false;
        mInitPosition = position;
        mScrollY = 0;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setNotLoop() {
        mLoop = false;
        // The offset may already lie past the ends while looping, so it is pulled back into range
        // here.
        mScrollY = clamp(mScrollY);
        invalidate();
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    /**
     * Index of the item between the lines, 0 when there are no items.
     */
    public int getSelectedItem() {
        int n = mItems.size();
        if (n == 0) {
            return 0;
        }
        // Example: mInitPosition 2, mScrollY -170, height 80: -2.125 rounds to -2, giving index 0.
        int index = mInitPosition + Math.round(mScrollY / mItemHeight);
        if (mLoop) {
            // Java's % keeps the sign, so index -3 with n 5 gives -3, and (-3 + 5) % 5 = 2.
            return ((index % n) + n) % n;
        }
        return Math.max(0, Math.min(n - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mMaxTextWidth + getPaddingLeft() + getPaddingRight();
        // Seven rows unless the layout says otherwise.
        int height = mItemHeight * 7 + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size unless the parent's spec is exact or smaller.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        float centerY = contentCenterY();
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float half = mItemHeight / 2f;

        // The two lines lie half a row above and below the centre and frame the selected row.
        canvas.drawLine(getPaddingLeft(), centerY - half, getWidth() - getPaddingRight(), centerY - half, mLinePaint);
        canvas.drawLine(getPaddingLeft(), centerY + half, getWidth() - getPaddingRight(), centerY + half, mLinePaint);

        int n = mItems.size();
        if (n == 0) {
            return;
        }
        canvas.save();
        canvas.clipRect(0, top, getWidth(), bottom);
        // Example: mInitPosition 3, mScrollY 100, height 80 gives 4.25, so item 4 is drawn 20 px
        // above the centre.
        float position = mInitPosition + mScrollY / mItemHeight;
        int base = (int) Math.floor(position);
        float fraction = position - base;
        // Covers half the content height plus one row for partly visible edges. Example: a content
        // height of 560 gives ceil(3.5) + 1 = 5, so k runs from -5 to 5.
        int rows = (int) Math.ceil((bottom - top) / 2f / mItemHeight) + 1;
        for (int k = -rows; k <= rows; k++) {
            int index = base + k;
            if (mLoop) {
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            float itemCenter = centerY + (k - fraction) * mItemHeight;
            // Only a row whose centre lies between the lines gets the larger, darker paint.
            Paint paint = Math.abs(itemCenter - centerY) < half ? mCenterPaint : mOuterPaint;
            // The ascent is negative, so this places the text's visual middle on itemCenter.
            float baseline = itemCenter - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(mItems.get(index), centerX, baseline, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // This keeps scrolling parents from taking over the drag.
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mGestureDetector.onTouchEvent(event);
        // A tap has already settled, and a scroller that is still running means a fling, which
        // settles itself in scrollStep.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !mTapped && mScroller.isFinished()) {
            // Neither a fling nor a tap started a move: turn onto the nearest item.
            settleTo(Math.round(mScrollY / mItemHeight) * (float) mItemHeight);
        }
        return true;
    }

    private void startScrolling() {
        // Removing first keeps at most one frame callback queued.
        removeCallbacks(mScrollRunnable);
        postOnAnimation(mScrollRunnable);
    }

    private void scrollStep() {
        // False once the scroller is finished or was force-finished, so a stale callback does
        // nothing.
        if (!mScroller.computeScrollOffset()) {
            return;
        }
        mScrollY = mScroller.getCurrY();
        invalidate();
        if (!mScroller.isFinished()) {
            postOnAnimation(mScrollRunnable);
        } else if (mSettling) {
            mSettling = false;
            mScrollY = mSettleTarget;
            notifySelected();
        } else {
            // A fling has ended between two items.
            settleTo(Math.round(mScrollY / mItemHeight) * (float) mItemHeight);
        }
    }

    private void settleTo(float target) {
        target = clamp(target);
        mSettleTarget = target;
        // A gap under half a pixel settles at once, without animation.
        int dy = Math.round(target - mScrollY);
        if (dy == 0) {
            mSettling = false;
            mScrollY = target;
            invalidate();
            notifySelected();
        } else {
            mSettling = true;
            mScroller.startScroll(0, Math.round(mScrollY), 0, dy, SETTLE_DURATION);
            startScrolling();
        }
    }

    private void notifySelected() {
        if (mListener != null && !mItems.isEmpty()) {
            mListener.onItemSelected(getSelectedItem());
        }
    }

    private float contentCenterY() {
        return (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
    }

    private float minScroll() {
        // The offset that puts item 0 between the lines. Example: start index 3, height 80 gives
        // -240.
        return -mInitPosition * (float) mItemHeight;
    }

    private float maxScroll() {
        // Example: 10 items, start index 3, height 80: (10 - 1 - 3) * 80 = 480.
        return (mItems.size() - 1 - mInitPosition) * (float) mItemHeight;
    }

    private float clamp(float scrollY) {
        // With no items the bounds would be meaningless, so the offset is left unchanged.
        if (mLoop || mItems.isEmpty()) {
            return scrollY;
        }
        return Math.max(minScroll(), Math.min(maxScroll(), scrollY));
    }
}
