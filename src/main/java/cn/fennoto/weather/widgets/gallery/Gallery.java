package cn.fennoto.weather.widgets.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager shown as a gallery: the current page at full size, its neighbours (visible through
 * the pager's side padding) shrunk to Constant.GALLEY_SCALE_RATE, growing as they scroll in.
 * OnPageListener hears each newly selected page.
 */
public class Gallery extends ViewPager {

    public interface OnPageListener {
        void onPage(int position);
    }

    private OnPageListener mOnPageListener;

    public Gallery(Context context) {
        this(context, null);
    }

    public Gallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        setClipChildren(false);
        setOffscreenPageLimit(2);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mOnPageListener != null) {
                    mOnPageListener.onPage(position);
                }
            }
        });
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // position counts from the left padding edge; shift it so the centred page is 0.
                int clientWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                float offset = clientWidth == 0 ? position : position - (float) getPaddingLeft() / clientWidth;
                float distance = Math.min(1f, Math.abs(offset));
                float scale = Constant.GALLEY_SCALE_RATE + (1f - Constant.GALLEY_SCALE_RATE) * (1f - distance);
                VersionDiffUtils.scaleX(page, scale);
                VersionDiffUtils.scaleY(page, scale);
            }
        });
    }

    public void setOnPageListener(OnPageListener onPageListener) {
        mOnPageListener = onPageListener;
    }
}
