/*
 * Shows a paged ranking list for one city that can be re-sorted and refreshed. A "rank_city"
 * EventBus message supplies the city and loads page 1. The sort button, swipe-to-refresh and
 * scrolling to the bottom all lead to initViewRank. That method asks mUserPresenter for the
 * current page, cityName and sort, and appends the rows to mList, a list the adapter shares. The
 * listeners share page, isLastPage, sort and cityName, and each reset path sets page to 1, clears
 * isLastPage and empties mList before it requests. onCreateView must bind the views before
 * onViewCreated builds the list and adapter and attaches them in initList.
 */
package cn.fennoto.weather.features.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseFragment;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.common.EventMessage;
import cn.fennoto.weather.model.bean.ViewPmRankBean;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ViewRankFragment extends BaseFragment {

    @Bind(R.id.rank_list)
    RecyclerView rankList;
    @Bind(R.id.announce_time)
    TextView announceTime;
    @Bind(R.id.btn_sequen)
    LinearLayout mBtnSequen;
    @Bind(R.id.view_rank_refresh)
    SwipeRefreshLayout mViewRankRefresh;
    /**
     * Wraps the same mList instance, so addAll or clear followed by notifyDataSetChanged updates
     * the rows.
     */
    ViewRankAdapter viewRankAdapter;
    List<ViewPmRankBean.ContentBean.DataBean> mList;
    /**
     * Set when the server answers "0999". It stops scroll-loading until a refresh, sort change or
     * new city resets it.
     */
    boolean isLastPage = false;
    /**
     * Page number starting at 1. A scroll-load increases it and a failed request decreases it.
     */
    int page = 1;
    /**
     * City name with every "市" removed. It stays empty until the first "rank_city" message
     * arrives.
     */
    String cityName = "";
    /**
     * Switched between 1 and 2 by the sort button, and sent both to the request and to
     * adapter.setSort.
     */
    int sort = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_rank, container, false);
        // Registers this fragment so "rank_city" messages reach onEventMainThread, until its view
        // is destroyed.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list must exist before the adapter takes it, and the adapter must exist before
        // initList attaches it to the RecyclerView.
        mList = new ArrayList<>();
        viewRankAdapter = new ViewRankAdapter(mList);
        initList();

        mBtnSequen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击加载新的记录
                // Any value other than 2 becomes 2, and 2 becomes 1. The first tap therefore
                // switches from 1 to 2.
                sort = (sort == 2 ? 1 : 2);
                page = 1;
                isLastPage = false;
                // Emptying the list before requesting lets the new sort's page 1 take the place of
                // the old rows instead of following them.
                mList.clear();
                initViewRank(cityName);
                viewRankAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as onPageEnd in onPause, so the two calls mark one visit.
        MobclickAgent.onPageStart("景点排行"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("景点排行");
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe
    public void onEventMainThread(EventMessage eventMessage) {
        // For this message, eventMessage.obj must be a String holding the city name.
        if ("rank_city".equals(eventMessage.message)) {
            // A new fix (the map's locate button) reloads page 1 in place of the rows shown.
            page = 1;
            isLastPage = false;
            mList.clear();
            viewRankAdapter.notifyDataSetChanged();
            // Cleared so the character stream below builds the name from nothing, not onto the
            // previous city.
            cityName = "";
            // Splits the name into one-character strings, and onNext keeps every one except "市".
            // For example, "杭州市" becomes "杭州". A null obj throws inside flatMap and reaches the
            // empty onError, so no request is made.
            Observable.just((String) eventMessage.obj).flatMap(new Func1<String, Observable<String>>() {
                @Override
                public Observable<String> call(String s) {
                    List<String> returnList = new ArrayList<String>();
                    for (int i = 0; i < s.length(); i++) {
                        returnList.add(s.substring(i, i + 1));
                    }
                    return Observable.from(returnList);
                }
            }).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    // The request waits until every character has been processed, so it always
                    // sends the complete name.
                    initViewRank(cityName);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(String str) {
                    // Drops each "市" anywhere in the name, not only a trailing one.
                    if (!str.equals("市"))
                        cityName += str;
                }
            });
        }

    }

    Subscriber getViewRank;

    /**
     * The parameter hides the field of the same name. Every caller passes that field.
     */
    private void initViewRank(String cityName) {
        // bindToLifecycle ties the request to this fragment's lifecycle. A failed request stops the
        // spinner and takes back the page advanced for it.
        // A failed request completes empty after the presenter's network toast; single() makes it
        // an error.
        mUserPresenter.getViewPmRank(page, cityName, sort).single().compose(this.<ViewPmRankBean>bindToLifecycle())
                .subscribe(new Subscriber<ViewPmRankBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mViewRankRefresh.setRefreshing(false);
                        // Keeps page at 1 or more. For example, if a scroll-load moved page from 2
                        // to 3 and failed, page returns to 2, so the next scroll asks for 3 again.
                        if (page > 1)
                            page--;
                    }

                    @Override
                    public void onNext(ViewPmRankBean viewPmRankBean) {
                        // The announce time is updated from getTimeline whatever return code comes
                        // back.
                        announceTime.setText(DeviceUtil.getMMDDTime(DeviceUtil.getDateFromMillis(viewPmRankBean.getTimeline())));
                        //刷新状态监听
                        if (mViewRankRefresh.isRefreshing()) {
                            mViewRankRefresh.setRefreshing(false);
                        }
                        // Rows are appended rather than replacing the list, which depends on every
                        // reset path having already cleared mList. Return codes other than "0000"
                        // and "0999" leave the list unchanged.
                        if (viewPmRankBean.getReturnNo().equals("0000")) {
                            mList.addAll(viewPmRankBean.getContent().getData());
                            // The total and the current sort are passed to the adapter on every
                            // successful page.
                            viewRankAdapter.setTotal(viewPmRankBean.getContent().getTotal());
                            viewRankAdapter.setSort(sort);
                            viewRankAdapter.notifyDataSetChanged();
                        } else if (viewPmRankBean.getReturnNo().equals("0999")) {
                            DeviceUtil.MyToast(getActivity(), "已经是最后一页");
                            isLastPage = true;
                        }
                    }
                });
    }

    /**
     * 初始化列表相关
     */
    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rankList.setLayoutManager(manager);
        rankList.setAdapter(viewRankAdapter);

        mViewRankRefresh.setColorSchemeResources(R.color.colorPrimary);
        mViewRankRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {//刷新
                // Resets the same state as the sort button but keeps the current sort.
                page = 1;
                isLastPage = false;
                mList.clear();
                viewRankAdapter.notifyDataSetChanged();
                initViewRank(cityName);
            }
        });

        rankList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Written by onScrolled on every scroll step and read once the scrolling stops.
            boolean isSlidingToLast;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的ItemPosition
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();

                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {//加载更多
                        if (!isLastPage) {
                            // The page is advanced before the request. If the request fails,
                            // onError takes it back.
                            page++;
                            initViewRank(cityName);
                        } else {
                            DeviceUtil.MyToast(getActivity(), "已经是最后一页");
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx用来判断横向滑动方向，dy用来判断纵向滑动方向
                if (dy > 0) {
                    //大于0表示，正在向上滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0表示停止或向下滚动
                    isSlidingToLast = false;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView. Each new view registers again, so it must
        // unregister every time a view is destroyed.
        EventBus.getDefault().unregister(this);
        // Sets the four bound view fields to null through the generated binder's unbind.
        ButterKnife.unbind(this);
    }
}
