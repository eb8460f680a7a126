package cn.fennoto.weather.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;

/**
 * Wires a SwipeRefreshLayout and the list inside it to one listener: a pull down calls onRefresh,
 * and the list coming to rest with its last row shown calls onLoad. The caller ends the refresh
 * spinner with setRefreshing(false) when its data has come.
 */
public class SwipeRefreshHelper {

    public interface OnSwipeRefreshListener {
        void onRefresh();

        void onLoad();
    }

    public SwipeRefreshHelper(SwipeRefreshLayout swipeRefreshLayout, AbsListView listView,
                              final OnSwipeRefreshListener listener) {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    listener.onLoad();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }
}
