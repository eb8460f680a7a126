package cn.fennoto.weather.widgets.gallery;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of a QuickPagerAdapter: the inflated page view plus a cache of the child views looked
 * up by id.
 */
public class BaseAdapterHelper {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mView;

    public BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        mView = LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    /**
     * The page's root view.
     */
    public View getView() {
        return mView;
    }

    public BaseAdapterHelper setImageOnClickListener(int viewId, View.OnClickListener listener) {
        retrieveView(viewId).setOnClickListener(listener);
        return this;
    }

    private View retrieveView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }
}
