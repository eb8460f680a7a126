/*
 * Shows a paged list of local photo posts for one city, ten posts per request, with
 * pull-to-refresh, load-more, a scroll-to-top button and a no-data screen. The city comes from the
 * fragment arguments, or else from saved preferences, and "city" event-bus messages replace it.
 * refresh() and onLoadMore() set the mode, page and paging flag, and request() then asks the
 * presenter for that page. The response handler and notifyData() either replace or extend mInfos,
 * and they switch the screen between the list and the empty view. Opening a post records its
 * position, so a like reported back by the detail screen can be applied to that item in place.
 */
package cn.fennoto.weather.features.share;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import cn.fennoto.weather.common.EventMessage;
import cn.fennoto.weather.model.bean.TeasePhotoBean;
import cn.fennoto.weather.widgets.pintereste.view.XListView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

public class ShareLocalTeaseFragment extends BaseFragment implements XListView.IXListViewListener {
    private static final int REFRESH = 0;
    private static final int LOAD = 1;
    /**
     * Static, so every instance of the fragment shares one mode. The response handlers read it to
     * decide whether the pending result replaces the list (REFRESH) or is appended to it (LOAD).
     */
    private static int mCurrent = REFRESH;
    @Bind(R.id.list)
    XListView mAdapterView;
    @Bind(R.id.btn_up)
    FloatingActionButton btnUp;
    @Bind(R.id.nosImg)
    ImageView nosImg;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    @Bind(R.id.sw_loal)
    SwipeRefreshLayout swLoal;
    private StaggeredAdapter mAdapter = null;
    /**
     * Created once in initList and handed to the adapter. Later code only clears or appends to it
     * and then notifies the adapter; it never replaces the list.
     */
    private List<TeasePhotoBean.ContentEntity> mInfos;
    /**
     * Page number sent with each request. refresh() resets it to 1, and onLoadMore() advances it.
     */
    private int mPage = 1;
    private String city;
    /**
     * Whether another page may be requested. Once it is false, load() shows the last-page toast
     * instead of sending a request.
     */
    private boolean flag = true;
    private static final String size = "10";
    /**
     * Total item count reported by the last successful response. Its starting value of 11, set again
     * by refresh(), keeps the first page from ending paging: 1 × 10 = 10 < 11.
     */
    private int count = 11;
    /**
     * Position of the post opened last, which onActivityResult uses to find the item to update.
     */
    private int clickPosition;
    public ShareLocalTeaseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is undone in onDestroy, so event messages arrive for the fragment's
        // whole life, including times when it has no view.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_pull_to_refresh_sample, container, false);
        // Views must be bound before initList and initEvent, which use them. initList must also
        // run before initEvent, because initEvent sets a listener on the adapter that initList
        // creates.
        ButterKnife.bind(this, view);
        initList();
        EventMessage.sendMessage(false, "isFirst");

        Bundle bundle = getArguments();
        if (bundle != null) {
            city = bundle.getString("city");

        } else {
            SharedPreferences preferences = getActivity().getSharedPreferences("get_location", Context.MODE_PRIVATE);
            // Falls back to an empty city when none has been saved.
            city = preferences.getString("get_city", "");
        }
        initEvent();
        refresh();
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking: it starts here and ends in onPause under the same page name.
        MobclickAgent.onPageStart("本地实景吐槽");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("本地实景吐槽");
    }

    /**
     * 接收城市的变化
     * @param eventMessage
     */
    @Subscribe
    public void onEventMainThread(EventMessage eventMessage){
        // Only "city" messages are handled, and obj must be a String. A new city reloads from page
        // 1, while the fragment has a view to show it in.
        if ("city".equals(eventMessage.message)){
            city = (String) eventMessage.obj;
            if (getView() != null) refresh();
        }
    }

    private void initEvent(){
        swLoal.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        btnUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapterView.smoothScrollToPosition(0);
            }
        });
        mAdapter.setOnItemClickListener(new StaggeredAdapter.OnItemClickListener() {
            @Override
            public void click(int pos) {
                TeasePhotoBean.ContentEntity entity = mInfos.get(pos);
                Intent intent = new Intent(getActivity(),ShareTeaseDetailActivity.class);
                clickPosition = pos;
                intent.putExtra("photo",entity);
                // onActivityResult matches request code 10. Result code 20 with a "zan" flag
                // updates the like count, and result code 120 reloads the list.
                startActivityForResult(intent,10);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a "zan" result the item is updated locally instead of refetched. For example,
        // like_click "5" becomes "6", and an empty one counts as 0.
        if (requestCode == 10 && resultCode==20 ){
            if (data != null) {
                if (data.getBooleanExtra("zan",false)){
                    mInfos.get(clickPosition).setLikeclick(1);
                    String likeClick = mInfos.get(clickPosition).getLike_click();
                    mInfos.get(clickPosition).setLike_click((TextUtils.isEmpty(likeClick) ? 0 : Integer.valueOf(likeClick))+1+"");
                    mAdapter.notifyDataSetChanged();
                }
            }
        }else if (requestCode == 10 && resultCode==120){

            refresh();
        }
    }

    protected void initList() {
        mInfos = new ArrayList<>();
        mAdapterView.setPullLoadEnable(true);
        mAdapterView.setXListViewListener(this);
        mAdapter = new StaggeredAdapter(getActivity(), mAdapterView, mInfos,mUserPresenter);
        mAdapterView.setAdapter(mAdapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before load() runs. If the request then fails, onError steps it
        // back.
        mPage++;
        load();
    }

    public void refresh() {
        // Restores what an earlier empty result hid: the scroll-up button, and it takes away the
        // no-data view.
        if (btnUp.getVisibility() == View.GONE) {
            btnUp.setVisibility(View.VISIBLE);
        }

        if (noData.getVisibility() == View.VISIBLE) {
            noData.setVisibility(View.GONE);
        }
        mCurrent = REFRESH;
        mPage = 1;
        flag = true;
        count = 11;
        request();
    }

    private void load() {
        mAdapter.notifyDataSetChanged();

        if (flag) {
            mCurrent = LOAD;
            request();
        } else {
            DeviceUtil.MyToast(getActivity(), "已经是最后一页");
        }
    }

    public void notifyData(TeasePhotoBean bean) {
        // A non-empty page on refresh replaces the list and shows it in place of the swipe layout,
        // while on load it is appended. An empty page on refresh shows the no-data view, and on
        // load it ends paging.
        if (bean.getContent().size() != 0) {
            switch (mCurrent) {
                case REFRESH:
                    mAdapterView.setVisibility(View.VISIBLE);
                    swLoal.setVisibility(View.GONE);
                    noData.setVisibility(View.GONE);
                    mInfos.clear();
                    mInfos.addAll(bean.getContent());
                    if (swLoal.isRefreshing()) {
                        swLoal.setRefreshing(false);
                    }
                    mAdapterView.stopRefresh();
                    break;
                case LOAD:
                    mInfos.addAll(bean.getContent());
                    mAdapterView.stopLoadMore();
                    break;
            }
            mAdapter.notifyDataSetChanged();
        } else {
            switch (mCurrent) {
                case REFRESH:
                    mInfos.clear();
                    mAdapterView.setVisibility(View.GONE);

                    swLoal.setVisibility(View.VISIBLE);
                    mAdapterView.stopRefresh();
                    if (swLoal.isRefreshing()) {
                        swLoal.setRefreshing(false);
                    }
                    noData.setVisibility(View.VISIBLE);
                    btnUp.setVisibility(View.GONE);
                    break;
                case LOAD:
                    mAdapterView.stopLoadMore();
                    flag = false;
                    DeviceUtil.MyToast(getActivity(), "已经是最后一页");
                    break;
            }
        }

    }


    private void request() {
        // Ends paging once the pages requested so far cover the total from the previous response.
        // For example, with count 25, page 2 gives 20 < 25, so paging continues. Page 3 gives 30 ≥
        // 25, so flag becomes false and page 3 is the last page fetched.
        int num = mPage * Integer.parseInt(size);

        if (num >= count) {
            flag = false;

        }
        DeviceUtil.Log("size = " );

        // city may be "" when nothing was saved. Size and page are sent as strings. A failed
        // request completes empty after the presenter's network toast; single() makes it an error.
        compositeSubscription.add(mUserPresenter.getTeaseLocalPhoto(city,size, mPage+"").single()
                .subscribe(new Subscriber<TeasePhotoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops both the list's indicators and the swipe spinner, whatever the
                        // mode. A failed load steps the page back and reopens paging, so the same
                        // page can be requested again.
                        mAdapterView.stopRefresh();
                        mAdapterView.stopLoadMore();
                        if (swLoal.isRefreshing()) {
                            swLoal.setRefreshing(false);
                        }
                        if (mCurrent == LOAD) {
                            mPage--;
                            flag = true;
                        }
                    }

                    @Override
                    public void onNext(TeasePhotoBean teasePhotoBean) {
                        DeviceUtil.Log("local = "+teasePhotoBean.getReturnInfo());

                        // "0000" marks success. A null content list is then handled like an empty
                        // page.
                        if ("0000".equals(teasePhotoBean.getReturnNo())) {
                            if (teasePhotoBean.getContent() == null) {
                                switch (mCurrent) {
                                    case REFRESH:
                                        mAdapterView.setVisibility(View.GONE);
                                        mInfos.clear();
                                        mAdapterView.stopRefresh();
                                        if (swLoal.isRefreshing()) {
                                            swLoal.setRefreshing(false);
                                        }
                                        swLoal.setVisibility(View.VISIBLE);
                                        noData.setVisibility(View.VISIBLE);
                                        btnUp.setVisibility(View.GONE);
                                        break;
                                    case LOAD:
                                        mAdapterView.stopLoadMore();
                                        flag = false;
                                        DeviceUtil.MyToast(getActivity(), "已经是最后一页");
                                        break;
                                }
                                return;
                            }
                            // count is stored before notifyData runs, so the next request() checks
                            // against this total.
                            count = teasePhotoBean.getCount();
                            notifyData(teasePhotoBean);
                        } else if ("9997".equals(teasePhotoBean.getReturnNo())) {
                            // "9997" hands the case to the presenter's tokenFail and leaves the
                            // list unchanged.
                            mUserPresenter.tokenFail(getActivity());
                        } else {
                            // Any other code shows the server's returnInfo as a toast. A refresh
                            // then shows the empty view, and a load ends paging.
                            switch (mCurrent) {
                                case REFRESH:
                                    mAdapterView.setVisibility(View.GONE);
                                    swLoal.setVisibility(View.VISIBLE);
                                    mAdapterView.stopRefresh();
                                    if (swLoal.isRefreshing()) {
                                        swLoal.setRefreshing(false);
                                    }
                                    mInfos.clear();

                                    noData.setVisibility(View.VISIBLE);
                                    btnUp.setVisibility(View.GONE);
                                    DeviceUtil.MyToast(getActivity(), teasePhotoBean.getReturnInfo());
                                    break;
                                case LOAD:
                                    mAdapterView.stopLoadMore();
                                    flag = false;
                                    DeviceUtil.MyToast(getActivity(), teasePhotoBean.getReturnInfo());
                                    break;
                            }

                        }
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views belong to the destroyed view, so the references are dropped here, and
        // with them the requests that would fill them.
        compositeSubscription.clear();
        ButterKnife.unbind(this);
    }
}
