/*
 * Adds a pull-down header and a pull-up footer to an ordinary ListView and drives both from
 * onTouchEvent. Moves change the header box's height or the footer's bottom margin by the finger's
 * travel divided by OFFSET_RADIO, and update the hint text. On release a refresh or load starts if
 * the pull passed its threshold, then Scroller animations stepped by mScrollRunnable settle the
 * header and footer back. mPullRefreshing and mPullLoading record work the listener has been asked
 * for, and stopRefresh and stopLoadMore clear them. The footer row is added only in setAdapter.
 */
package cn.fennoto.weather.widgets.pintereste.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh and load-more. Pulling the top of the list down past the header's
 * height and letting go calls onRefresh; pulling the end of the list up far enough, or tapping
 * the footer, calls onLoadMore. Each stays in progress until stopRefresh or stopLoadMore.
 */
public class XListView extends ListView {

    /**
     * Each callback runs on the touch or click that starts the work; the refresh header stays open
     * until stopRefresh is called.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Hint states shared by header and footer: NORMAL shows the pull hint, READY that letting go
     * will act, and LOADING also shows the spinner.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;

    /**
     * The header and footer move this many times slower than the finger.
     */
    private static final float OFFSET_RADIO = 1.8f;
    private static final int SCROLL_DURATION = 400;

    private IXListViewListener mListener;

    private final LinearLayout mHeaderContainer;
    private final LinearLayout mHeaderContent;
    private final ProgressBar mHeaderProgress;
    private final TextView mHeaderHint;
    /**
     * Full header height (60dp) in pixels, and the pull past which a release refreshes.
     */
    private final int mHeaderViewHeight;

    private final LinearLayout mFooterView;
    private final LinearLayout mFooterContent;
    private final ProgressBar mFooterProgress;
    private final TextView mFooterHint;
    /**
     * Footer row height (50dp) in pixels, and also the bottom margin past which a release loads
     * more.
     */
    private final int mPullLoadDelta;

    private final Scroller mHeaderScroller;
    private final Scroller mFooterScroller;
    /**
     * Runs both scrollers one frame at a time.
     */
    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            boolean moving = false;
            // computeScrollOffset returns false once a scroller has finished, so the runnable
            // reposts itself only while either one still moves and stops after both settle.
            if (mHeaderScroller.computeScrollOffset()) {
                setHeaderVisibleHeight(mHeaderScroller.getCurrY());
                moving = true;
            }
            if (mFooterScroller.computeScrollOffset()) {
                setFooterBottomMargin(mFooterScroller.getCurrY());
                moving = true;
            }
            if (moving) {
                postOnAnimation(this);
            }
        }
    };

    /**
     * -1 marks that no gesture is in progress; the next event's raw Y becomes the base, so a move
     * arriving without a down still has a starting point.
     */
    private float mLastY = -1;
    private boolean mPullRefreshing;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    /**
     * Keeps the footer row from being added twice when setAdapter is called again.
     */
    private boolean mIsFooterReady;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderScroller = new Scroller(context);
        mFooterScroller = new Scroller(context);
        mHeaderViewHeight = dip(context, 60);
        mPullLoadDelta = dip(context, 50);

        // Header: inside the list row, a box whose height is what has been pulled down, showing
        // the bottom of a fixed-height row. (A list row of height 0 would be measured as
        // wrap_content, hence the box.)
        LinearLayout headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer = new LinearLayout(context);
        mHeaderContainer.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer.setGravity(Gravity.BOTTOM);
        // A height of 0 is the rest state; setHeaderVisibleHeight changes only this value.
        headerView.addView(mHeaderContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(LinearLayout.HORIZONTAL);
        mHeaderContent.setGravity(Gravity.CENTER);
        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderHint = new TextView(context);
        mHeaderContent.addView(mHeaderProgress);
        mHeaderContent.addView(mHeaderHint, hintParams(context));
        mHeaderContainer.addView(mHeaderContent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mHeaderViewHeight));
        setHeaderState(STATE_NORMAL);
        // Added as a non-selectable header with no data, so it is list position 0, which the
        // getFirstVisiblePosition() == 0 checks rely on.
        addHeaderView(headerView, null, false);

        // Footer: a fixed-height row with a bottom margin that grows while the list is pulled up.
        mFooterView = new LinearLayout(context);
        mFooterView.setOrientation(LinearLayout.VERTICAL);
        mFooterContent = new LinearLayout(context);
        mFooterContent.setOrientation(LinearLayout.HORIZONTAL);
        mFooterContent.setGravity(Gravity.CENTER);
        mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mFooterHint = new TextView(context);
        mFooterContent.addView(mFooterProgress);
        mFooterContent.addView(mFooterHint, hintParams(context));
        mFooterView.addView(mFooterContent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mPullLoadDelta));
        setFooterState(STATE_NORMAL);
        // Shown once setPullLoadEnable(true) is called.
        mFooterContent.setVisibility(View.GONE);
    }

    private static int dip(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private static LinearLayout.LayoutParams hintParams(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = dip(context, 8);
        return params;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, as the last row, before the first adapter.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            // Enabling again clears a load left running, so the footer shows its normal hint and a
            // new load can start.
            mPullLoading = false;
            mFooterContent.setVisibility(View.VISIBLE);
            setFooterState(STATE_NORMAL);
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        } else {
            mFooterContent.setVisibility(View.GONE);
            mFooterView.setOnClickListener(null);
        }
    }

    /**
     * Ends a refresh: the header slides away.
     */
    public void stopRefresh() {
        // Does nothing unless a refresh runs; resetHeaderHeight then sees mPullRefreshing false
        // and scrolls the header to 0.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderState(STATE_NORMAL);
            resetHeaderHeight();
        }
    }

    /**
     * Ends a load: the footer shows its normal hint and can load again.
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            setFooterState(STATE_NORMAL);
        }
    }

    private void setHeaderState(int state) {
        mHeaderProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_READY:
                mHeaderHint.setText("松开刷新数据");
                break;
            case STATE_LOADING:
                mHeaderHint.setText("正在加载...");
                break;
            default:
                mHeaderHint.setText("下拉刷新");
                break;
        }
    }

    private void setFooterState(int state) {
        mFooterProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_READY:
                mFooterHint.setText("松开载入更多");
                break;
            case STATE_LOADING:
                mFooterHint.setText("正在加载...");
                break;
            default:
                mFooterHint.setText("查看更多");
                break;
        }
    }

    private int getHeaderVisibleHeight() {
        return mHeaderContainer.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
        // Clamped at 0, so a drag up past the rest state never gives a negative height, which
        // LayoutParams would read as MATCH_PARENT or WRAP_CONTENT.
        params.height = Math.max(0, height);
        mHeaderContainer.setLayoutParams(params);
    }

    private int getFooterBottomMargin() {
        return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterBottomMargin(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
        params.bottomMargin = Math.max(0, margin);
        mFooterContent.setLayoutParams(params);
    }

    private void updateHeaderHeight(float delta) {
        // The int cast drops the fraction of each move, so a 1.5px finger move, 0.83px after
        // division, does not move the header at all.
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (!mPullRefreshing) {
            // During a refresh the LOADING hint is kept while the header is dragged.
            setHeaderState(getHeaderVisibleHeight() > mHeaderViewHeight ? STATE_READY : STATE_NORMAL);
        }
    }

    private void updateFooterHeight(float delta) {
        int margin = getFooterBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            // The hint is chosen from the margin before clamping; while a load runs, the LOADING
            // hint stays.
            setFooterState(margin > mPullLoadDelta ? STATE_READY : STATE_NORMAL);
        }
        setFooterBottomMargin(margin);
    }

    /**
     * Slides the header away, or back to its full height while a refresh is running.
     */
    private void resetHeaderHeight() {
        int height = getHeaderVisibleHeight();
        if (height == 0) {
            return;
        }
        // While refreshing, a header at or below full height is left as it is, so one pushed
        // partly closed stays partly shown until stopRefresh.
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
        // Scrolls by finalHeight - height: at 3x density a 250px header scrolls by -70px to 180px
        // while refreshing, and by -250px to 0 otherwise.
        mHeaderScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        startScrolling();
    }

    private void resetFooterHeight() {
        int margin = getFooterBottomMargin();
        if (margin > 0) {
            // Always returns the margin to 0, even while a load runs; the footer hint, not its
            // margin, shows that a load is running.
            mFooterScroller.startScroll(0, margin, 0, -margin, SCROLL_DURATION);
            startScrolling();
        }
    }

    private void startLoadMore() {
        // A load left running does not hold back the next: the callers stop a load when its reply
        // comes, and once past the last page they answer with a toast and never stop it.
        if (!mEnablePullLoad) {
            return;
        }
        mPullLoading = true;
        setFooterState(STATE_LOADING);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private boolean isAtEnd() {
        // True when the last row, the footer once it has been added, is on screen.
        return getLastVisiblePosition() == getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Header pull works only at the top; once the header is open, moves in either
                // direction resize it.
                if (getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    // With OFFSET_RADIO at 1.8, a 90px finger move opens the header by 50px.
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (mEnablePullLoad && isAtEnd()
                        && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    // The sign is flipped because an upward move has a negative deltaY and must
                    // grow the margin: -(-90) / 1.8 = 50px.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // Up, cancel and any other action end the gesture: mLastY is reset, then a refresh
                // or load is decided and both ends are settled.
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A refresh starts only when the header is released past its full height and
                    // none is running; resetHeaderHeight then trims the header to full height
                    // instead of 0.
                    if (!mPullRefreshing && getHeaderVisibleHeight() > mHeaderViewHeight) {
                        mPullRefreshing = true;
                        setHeaderState(STATE_LOADING);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                if (isAtEnd()) {
                    // startLoadMore itself returns early when load-more is off.
                    if (getFooterBottomMargin() > mPullLoadDelta) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // The list always gets the event too, so it keeps scrolling and handling clicks.
        return super.onTouchEvent(ev);
    }

    private void startScrolling() {
        // Removing first keeps a single runnable queued when a header reset and a footer reset
        // overlap.
        removeCallbacks(mScrollRunnable);
        postOnAnimation(mScrollRunnable);
    }
}
