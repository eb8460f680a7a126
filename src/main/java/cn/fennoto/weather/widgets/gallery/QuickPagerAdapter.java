package cn.fennoto.weather.widgets.gallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * PagerAdapter over a list: every page is inflated from one layout and filled by convertView.
 * The list is kept as given, so the caller's later changes show after notifyDataSetChanged.
 */
public abstract class QuickPagerAdapter<T> extends PagerAdapter {
    private final Context mContext;
    private final int mLayoutResId;
    private final List<T> mData;
    /**
     * Pages now attached to the pager, by position.
     */
    private final SparseArray<View> mLiveViews = new SparseArray<>();

    public QuickPagerAdapter(Context context, int layoutResId, List<T> data) {
        mContext = context;
        mLayoutResId = layoutResId;
        mData = data;
    }

    /**
     * Fills one page from its item.
     */
    protected abstract void convertView(BaseAdapterHelper helper, T item);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseAdapterHelper helper = new BaseAdapterHelper(mContext, container, mLayoutResId);
        convertView(helper, mData.get(position));
        View view = helper.getView();
        container.addView(view);
        mLiveViews.put(position, view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        if (mLiveViews.get(position) == object) {
            mLiveViews.remove(position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The page view now attached for position, or null when that page is not built.
     */
    public View getLiveView(int position) {
        return mLiveViews.get(position);
    }
}
