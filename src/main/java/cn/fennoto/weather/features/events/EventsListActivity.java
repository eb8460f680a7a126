/*
 * Shows a paged list of events that reloads on pull-down and fetches the next page when the user
 * scrolls to the bottom. Both paths end in request, which asks the presenter for page mPage and
 * routes the reply by return code and by mCurrent, the mode set just before the call: refresh
 * replaces the list, load appends to it. mPage, mCurrent and hasMore are shared by the scroll
 * listener, request and notifyData, and refresh is the only place that resets all three. The
 * adapter works on one list instance that is edited in place.
 */
package cn.fennoto.weather.features.events;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.EventBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 活动列表
 */
public class EventsListActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_event)
    RecyclerView rvEvent;
    @Bind(R.id.view_event_refresh)
    SwipeRefreshLayout viewEventRefresh;
    @Bind(R.id.nosImg)
    ImageView nosImg;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    List<EventBean.ContentEntity> list;
    EventAdapter eventAdapter;
    /**
     * Page number sent with each request; it starts at 1, grows by one each time the bottom is
     * reached and drops back by one when a request fails.
     */
    private int mPage = 1;
    private static final String size = "10";
    private static final int REFRESH = 0;
    /**
     * Tells the reply handlers whether the running request is a refresh or a load; being static,
     * it is shared by every instance of this activity.
     */
    private static int mCurrent = REFRESH;
    private static final int LOAD = 1;
    /**
     * Becomes false once a load brings back no items or a non-success code; load then only toasts
     * until refresh sets it true again.
     */
    private boolean hasMore = true;
    /**
     * True only when the latest scroll moved down, so a list that merely settles at its end
     * without a downward scroll does not ask for another page.
     */
    private boolean isSlidingToLast;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventlist);
        ButterKnife.bind(this);
        initToolBar();
        initData();
        initEvent();
        // Loads the first page as soon as the views and adapter are ready.
        refresh();
    }


    private void initEvent() {
        viewEventRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               refresh();
            }
        });
        rvEvent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Checks only once scrolling stops. With 10 items the last index is 9, so a load
                // fires only when item 9 is fully on screen and the last movement was downward.
                if(newState == recyclerView.SCROLL_STATE_IDLE){
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    if (lastVisibleItem == (totalItemCount-1) && isSlidingToLast) {
                        // mPage advances before load checks hasMore, even when nothing is requested.
                        // Only refresh resets it to 1.
                        mPage ++;
                        load();
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(dy>0){
                    //大于0表示，正在向下滚动
                    isSlidingToLast = true;
                }else{
                    //小于等于0 表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });
    }


    private void initToolBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }//21及以上需要调整toolbar布局参数
        toolbar.setTitle("活动列表");
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initData() {
        list = new ArrayList<>();
        // The adapter keeps this same list, so later changes must edit it in place rather than
        // assign a new one to the field.
        eventAdapter=new EventAdapter(list,this);
        rvEvent.setLayoutManager(new LinearLayoutManager(this));
        rvEvent.setAdapter(eventAdapter);
    }

    /**
     * 刷新
     */
    public void refresh() {
        if(noData.getVisibility() == View.VISIBLE)  //如果没有数据提示可见的话隐藏起来
        {
            noData.setVisibility(View.GONE);
        }
        // Resetting hasMore lets paging start again after an earlier load reached the end.
        mCurrent = REFRESH;
        mPage = 1;
        hasMore = true;
        request();
    }

    /**
     * 加载更多
     */
    private void load() {
        if(hasMore){
            mCurrent = LOAD;
            request();
        }else{
            DeviceUtil.MyToast(this,"已经是最后一页");
        }
    }

    /**
     * 请求
     */
    private void request() {
        // A failed request completes empty after the presenter's network toast; single() makes it
        // an error.
        mUserPresenter.getEvents(String.valueOf(mPage)).single()
                .subscribe(new Subscriber<EventBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request stops the spinner and takes back the page advanced for
                        // it.
                        viewEventRefresh.setRefreshing(false);
                        // The floor of 1 keeps the first page from being undone, so a failed
                        // refresh still leaves mPage at 1.
                        if (mPage > 1)
                            mPage--;
                    }

                    @Override
                    public void onNext(EventBean eventBean) {
                        DeviceUtil.Log("hot = "+eventBean.getReturnInfo());
                        // Three outcomes by return code: 0000 hands the page to notifyData; 0016
                        // shows the no-data view on refresh or ends paging on load; any other code
                        // does the same but toasts the returned info. equals is called on the
                        // literal, so a null code falls to the last branch.
                        if("0000".equals(eventBean.getReturnNo())){
                            notifyData(eventBean);
                        }else if("0016".equals(eventBean.getReturnNo())){
                            switch (mCurrent){
                                case REFRESH:
                                    viewEventRefresh.setRefreshing(false);
                                    noData.setVisibility(View.VISIBLE);
                                    break;
                                case LOAD:
                                    // Marks the end, so the next bottom reach only toasts instead
                                    // of requesting.
                                    hasMore = false;
                                    DeviceUtil.MyToast(EventsListActivity.this,"已经是最后一页");
                                    break;
                                default:
                                    break;
                            }
                        }else{
                            switch (mCurrent){
                                case REFRESH:
                                    viewEventRefresh.setRefreshing(false);
                                    noData.setVisibility(View.VISIBLE);
                                    DeviceUtil.MyToast(EventsListActivity.this,eventBean.getReturnInfo());

                                    break;
                                case LOAD:
                                    hasMore = false;
                                    DeviceUtil.MyToast(EventsListActivity.this,eventBean.getReturnInfo());
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    //适配活动消息
    public void notifyData(EventBean bean)
    {
        // An empty page shows the no-data view on REFRESH. On LOAD it sets hasMore false, so later
        // scrolls only toast.
        if(bean.getContent().size()!=0){
            // A non-empty page on refresh stops the spinner and replaces the items, while on load
            // it appends; a refresh of 10 followed by a load of 10 leaves 20 items.
            switch (mCurrent)
            {
                case REFRESH:
                    viewEventRefresh.setRefreshing(false);
                    // Clear then addAll edits the list the adapter holds, and the notify call
                    // below redraws it.
                    list.clear();
                    list.addAll(bean.getContent());
                    break;
                case LOAD:
                    list.addAll(bean.getContent());
                    break;
            }
            //然后通知适配器更新
            eventAdapter.notifyDataSetChanged();
        }else{
            switch (mCurrent){
                case REFRESH:
                    viewEventRefresh.setRefreshing(false);
                    noData.setVisibility(View.VISIBLE);
                    break;
                case LOAD:
                    hasMore = false;
                    DeviceUtil.MyToast(this,"已经是最后一页");
                    break;
            }
        }
    }
}
