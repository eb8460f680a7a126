/*
 * Shows a paged, pull-to-refresh list of hot photo posts and opens each one in a detail screen.
 * onViewCreated and the swipe gesture call refresh, and a scroll that stops with the last row
 * fully visible calls load. Both set mCurrent and hand off to request, which asks mUserPresenter
 * for page mPage of size items. The reply branch chosen by mCurrent replaces data, appends to it,
 * or shows the empty view, and the adapter reads that same data list. flag is recomputed from the
 * server's count and stops further loads once the last page is reached.
 */
package cn.fennoto.weather.features.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseFragment;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.TeasePhotoBean;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 热门实景吐槽
 *
 */

public class ShareHotFragment extends BaseFragment{

    @Bind(R.id.view_hot_list)
    RecyclerView viewHotList;
    @Bind(R.id.view_hot_refresh)
    SwipeRefreshLayout viewHotRefresh;
    @Bind(R.id.btn_up)
    FloatingActionButton btnUp;
    @Bind(R.id.view_hot_layout)
    RelativeLayout mViewHotLayout;

    /**
     * Page size, kept as a string for the request call and parsed in request to work out how many
     * rows the pages so far cover.
     */
    private static final String size = "10";
    private static final int REFRESH = 0;
    private static final int LOAD = 1;
    /**
     * Tells the reply handlers whether an answer should replace the list (REFRESH) or extend it
     * (LOAD).
     */
    private static int mCurrent = REFRESH;
    private int mPage = 1;
    private int clickPosition;
    ShareHotAdapter shareHotAdapter;

    List<TeasePhotoBean.ContentEntity> data;



    /**
     * True while more pages may exist; when it is false, load shows the last-page toast instead of
     * sending a request.
     */
    private boolean flag=true;
    private boolean isSlidingToLast = false;
    /**
     * Starts at 11 so the first page passes: 1 × 10 = 10 is below 11, so flag stays true until a
     * reply supplies the real count.
     */
    private int count=11;  //总的记录数



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_hot,container,false);
        // Views must be bound before initList and initEvent run, because both use the bound
        // fields.
        ButterKnife.bind(this,view);
        initList();
        initEvent();
        return view;
    }

    private void initEvent() {

        btnUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHotList.scrollToPosition(0);
            }
        });
        viewHotRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        viewHotList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The cast holds because initList installs a LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager)recyclerView.getLayoutManager();

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // Fires only when scrolling has settled with the last row fully shown and the
                    // latest movement had dy > 0. With 10 rows that means position 9 of a count of
                    // 10; a scroll whose last step had dy <= 0 does not load.
                    if(lastVisibleItem == (totalItemCount - 1) && isSlidingToLast){  //加载更多
                                // mPage is advanced here, before load runs, and request's error
                                // handler steps it back when a LOAD fails.
                                mPage++;
                                load();
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(dy > 0){
                    //大于0表示正在向上滑动
                    isSlidingToLast = true;
                }else{
                    //小于等于0表示停止或向下滑动
                    isSlidingToLast = false;
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is requested once the view exists, through the same path a
        // pull-to-refresh takes.
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the analytics service can
        // time the visit.
        MobclickAgent.onPageStart("热门实景吐槽");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("热门实景吐槽");
    }

    private void initList() {
        data = new ArrayList<>();

        // The adapter holds this same list object, so the later clear, addAll and like updates
        // only need notifyDataSetChanged to appear.
        shareHotAdapter = new ShareHotAdapter(getActivity(),  data, mUserPresenter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHotList.setLayoutManager(manager);
        viewHotList.setAdapter(shareHotAdapter);
        shareHotAdapter.setOnItemClickListener(new ShareHotAdapter.OnItemClickListener() {
            @Override
            public void click(int position) {
                //跳转到detail

                TeasePhotoBean.ContentEntity entity = data.get(position);

                Intent intent = new Intent(getActivity(), ShareTeaseDetailActivity.class);
                intent.putExtra("photo",entity);
                // Saved so onActivityResult knows which row the detail screen reported on; 30 is
                // the request code checked there.
                clickPosition=position;  //接收后处理被点击的数据
                startActivityForResult(intent,30);
            }
        });
    }

    public void setSpaceHide(boolean isSpaceHide) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply still on its way would fill the unbound views.
        compositeSubscription.clear();
        ButterKnife.unbind(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // Only a result for request 30 with result code 20 is applied, and only a true zan
            // extra changes the row.
            if (requestCode == 30 && resultCode == 20) {

                if (data.getBooleanExtra("zan", false)) {
                    // Sets the clicked entry's likeclick to 1, then raises its like count below.
                    this.data.get(clickPosition).setLikeclick(1);
                    // like_click is kept as a string and bumped by one, e.g. "7" becomes "8"; an
                    // empty one counts as 0.
                    String likeClick = this.data.get(clickPosition).getLike_click();
                    this.data.get(clickPosition).setLike_click(((TextUtils.isEmpty(likeClick) ? 0 : Integer.valueOf(likeClick)) + 1) + "");
                    shareHotAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Bind(R.id.nosImg)
    ImageView nosImg;
    @Bind(R.id.no_data)
    RelativeLayout noData;

    public void refresh() {

        // A refresh starts by undoing what an empty reply showed: it hides the no-data view and
        // brings back the scroll-to-top button.
        if(noData.getVisibility()==View.VISIBLE) noData.setVisibility(View.GONE);
        if(btnUp.getVisibility()==View.GONE) btnUp.setVisibility(View.VISIBLE);

        // Resetting the page and flag here lets a refresh made after the last page was reached
        // page forward again.
        mCurrent = REFRESH;
        mPage = 1;
        flag = true;
        request();
    }

    private void load() {
        if (flag) {
            mCurrent = LOAD;
            request();
        } else {
            DeviceUtil.MyToast(getActivity(), "已经是最后一页");
        }

    }

    private void request() {
        // Marks this as the last page when the rows covered so far reach the known total. With
        // count 25, page 3 gives 30 >= 25, so this request still goes out but the next load only
        // shows the toast.
        int num = mPage * Integer.parseInt(size);
        if (num >= count) {
            flag = false;
        }

        // A failed request completes empty after the presenter's network toast; single() makes it
        // an error.
        compositeSubscription.add(mUserPresenter.getTeaseHotPhoto(size, String.valueOf(mPage)).single().subscribe(new Subscriber<TeasePhotoBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Stops the spinner on any failure. A failed LOAD also undoes the page advance and
                // reopens paging, so the same page can be requested again.
                viewHotRefresh.setRefreshing(false);
                if (mCurrent == LOAD) {
                    mPage--;
                    flag = true;
                }
            }

            @Override
            public void onNext(TeasePhotoBean teasePhotoBean) {
                DeviceUtil.Log("hot = " + teasePhotoBean.getReturnInfo());
                // Return number 0000 takes the data branch, 9997 goes to tokenFail, and any other
                // number shows the server's returnInfo.
                if ("0000".equals(teasePhotoBean.getReturnNo())) {
                    // Null content is treated like an empty page: the empty state on refresh, the
                    // end of paging on load.
                    if (teasePhotoBean.getContent() == null) {

                        switch (mCurrent) {
                            case REFRESH:
                                viewHotRefresh.setRefreshing(false);
                                noData.setVisibility(View.VISIBLE);
                                btnUp.setVisibility(View.GONE);
                                break;

                            case LOAD:
                                flag = false;
                                DeviceUtil.MyToast(getActivity(), "已经是最后一页");
                                break;
                        }
                    }else {
                        // The server's total replaces the starting guess of 11, so the next
                        // request's num check uses it.
                        count=teasePhotoBean.getCount();

                        notifyData(teasePhotoBean);
                    }
                } else if ("9997".equals(teasePhotoBean.getReturnNo())) {
                    mUserPresenter.tokenFail(getActivity());
                } else {
                    // The rows already in data are left as they are; on load, paging stops until
                    // the next refresh resets flag.
                    switch (mCurrent) {
                        case REFRESH:
                            viewHotRefresh.setRefreshing(false);
                            noData.setVisibility(View.VISIBLE);
                            btnUp.setVisibility(View.GONE);
                            DeviceUtil.MyToast(getActivity(), teasePhotoBean.getReturnInfo());
                            break;

                        case LOAD:
                            flag = false;
                            DeviceUtil.MyToast(getActivity(), teasePhotoBean.getReturnInfo());
                            break;
                    }

                }
            }
        }));
    }

    public void notifyData(TeasePhotoBean bean) {
        // An empty page is handled the same way request handles null content.
        if (bean.getContent().size() == 0) {
            switch (mCurrent) {
                case REFRESH:
                    viewHotRefresh.setRefreshing(false);
                    noData.setVisibility(View.VISIBLE);
                    btnUp.setVisibility(View.GONE);

                    break;

                case LOAD:
                    flag = false;
                    DeviceUtil.MyToast(getActivity(), "已经是最后一页");
                    break;
            }

        } else {
            // A refresh swaps the whole list for the first page, while a load appends after the
            // rows already shown; for example, 10 rows plus a second page of 10 gives 20.
            switch (mCurrent) {
                case REFRESH:
                    viewHotRefresh.setRefreshing(false);
                    data.clear();
                    data.addAll(bean.getContent());
                    break;
                case LOAD:
                    data.addAll(bean.getContent());
                    break;
            }

            shareHotAdapter.notifyDataSetChanged();
        }
    }

}
