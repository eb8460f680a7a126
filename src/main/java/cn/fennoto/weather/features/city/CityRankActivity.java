/*
 * Shows a paged national ranking of city air quality in a RecyclerView, a header row for one saved
 * city, and a share dialog. onCreate binds the views, builds the adapter over mList, loads page 1
 * in the current sort and asks for the saved city's rank. When a downward scroll comes to rest on
 * the last row, initCityRank loads the next page. Swipe-refresh and the sort toggle clear the list
 * and reset page, position and isLastPage before they reload. The fields page, sort and isLastPage
 * are state shared by the scroll listener, initCityRank and the share URL.
 */
package cn.fennoto.weather.features.city;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.features.weather.ShareDialog;
import cn.fennoto.weather.model.bean.CityPmRankBean;
import cn.fennoto.weather.model.bean.CityRankBean;
import cn.fennoto.weather.model.bean.MyCityRankBean;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CityRankActivity extends BaseActivity {
    @Bind(R.id.share)
    ImageView share;
    @Bind(R.id.listview)
    RecyclerView listview;
    @Bind(R.id.announce_time)
    TextView announceTime;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @BindColor(R.color.white)
    int white;

    /**
     * The adapter keeps this same list object, so rows must be added and cleared in place and then
     * announced with notifyDataSetChanged. Assigning a new list here would leave the adapter
     * showing the old one.
     */
    List<CityRankBean> mList;
    @Bind(R.id.rank_turn)
    LinearLayout mRankTurn;
    @Bind(R.id.city_rank_refresh)
    SwipeRefreshLayout mCityRankRefresh;
    /**
     * Running index across all loaded pages, passed to each row through setI. It goes back to 0
     * in the swipe-refresh listener and the sort toggle.
     */
    int position;
    @Bind(R.id.rank)
    TextView mRank;
    @Bind(R.id.air_icon)
    ImageView mAirIcon;
    @Bind(R.id.air_count)
    TextView mAirCount;
    @Bind(R.id.ll_pms)
    LinearLayout mLlPms;
    @Bind(R.id.city_name)
    TextView mCityName;

    Subscriber getCityPmRank;
    CityRankAdapter cityRankAdapter;
    ShareDialog dialog;
    /**
     * The page number, starting at 1, that is sent with getCityRank. The scroll listener raises it
     * before a request, and onError lowers it again.
     */
    int page = 1;
    /**
     * Only the adapter constructor reads it, and at that point it is still 0. The real total
     * reaches the adapter later through setTotal in onNext.
     */
    int total;
    /**
     * Set by a "0999" reply. While it is true, reaching the bottom of the list shows a toast
     * instead of asking for another page.
     */
    boolean isLastPage = false;
    /**
     * Sort key sent with the ranking request and put into the share URL. The toggle only ever sets
     * it to "1" or "2".
     */
    String sort = "1";
    /**
     * Matches the starting sort "1" and is read only when the adapter is created; after that the
     * toggle calls setSort directly.
     */
    boolean isSort = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_rank);
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        // The adapter has to exist before initList, because initList attaches it to the
        // RecyclerView.
        cityRankAdapter = new CityRankAdapter(mList, total, isSort);
        // Built once with a fixed title and text; onClick sets the URL each time before it shows
        // the dialog.
        dialog = new ShareDialog(this, this, null,
                "全国城市空气质量排行榜 ", "清新空气 来自朗风",
                "www.baidu.com");
        initList();
        initToolbar();
        initCityRank();
        initMyCityRank();
        mRankTurn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sort flips between "1" and "2" and resets the page to 1, the row index to 0 and
                // the last-page mark. Clearing and notifying before the async request returns
                // empties the list on screen at once; new rows are appended later in onNext.
                if (sort.equals("1")) {
                    sort = "2";
                    page = 1;
                    position = 0;
                    isLastPage = false;
                    cityRankAdapter.setSort(false);
                    mList.clear();
                    initCityRank();
                    cityRankAdapter.notifyDataSetChanged();
                } else {
                    sort = "1";
                    page = 1;
                    position = 0;
                    isLastPage = false;
                    cityRankAdapter.setSort(true);
                    mList.clear();
                    initCityRank();
                    cityRankAdapter.notifyDataSetChanged();
                }

            }
        });


    }

    private void initMyCityRank() {
        // The header city is whatever was saved under "alert_city". When none is saved, no header
        // request is made and the header keeps its layout defaults.
        SharedPreferences sp = getSharedPreferences("alert_info", Context.MODE_PRIVATE);
        final String city = sp.getString("alert_city", "");

        if (!TextUtils.isEmpty(city)) {
            // Errors are ignored, so a failed request leaves the header unchanged.
            mUserPresenter.myCityRank(city).subscribe(new Subscriber<MyCityRankBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(MyCityRankBean myCityRankBean) {
                    showMyCity(city, myCityRankBean.getContent());
                }
            });
        }

    }

    /**
     * Fills the header with the city name, its rank and its AQI, then picks an icon for the AQI.
     */
    private void showMyCity(String city, MyCityRankBean.ContentBean content) {
        mCityName.setText(city);
        mRank.setText(String.valueOf(content.getRank()));
        mAirCount.setText(String.valueOf(content.getAqi()));
        // getAqi is text here. Integer.parseInt throws NumberFormatException if it is not integer
        // text, and the throw happens inside onNext.
        int api_int = Integer.parseInt(content.getAqi());
        int api_icon;
        // The AQI bands are the same as in CityRankAdapter: 75 gives api_l and 180 gives
        // api_bad_2. Zero, negative values and anything above 300 all fall to api_bad_4.
        if (api_int > 0 && api_int <= 50) {
            api_icon = R.mipmap.api_y;
        } else if (api_int > 50 && api_int <= 100) {
            api_icon = R.mipmap.api_l;
        } else if (api_int > 100 && api_int <= 150) {
            api_icon = R.mipmap.api_bad_1;
        } else if (api_int > 150 && api_int <= 200) {
            api_icon = R.mipmap.api_bad_2;
        } else if (api_int > 200 && api_int <= 300) {
            api_icon = R.mipmap.api_bad_3;
        } else {
            api_icon = R.mipmap.api_bad_4;
        }
        mAirIcon.setImageResource(api_icon);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onPageStart("城市排行");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计页面
        MobclickAgent.onPageEnd("城市排行");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    private void initCityRank() {
        // bindToLifecycle ties this subscription to the activity lifecycle. A failed load leaves
        // the list as it was, stops the spinner and takes back the page advanced for it.
        // A failed request completes empty after the presenter's network toast; single() makes it
        // an error.
        mUserPresenter.getCityRank(page, sort).single().compose(this.<CityPmRankBean>bindToLifecycle()).subscribe(new Subscriber<CityPmRankBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mCityRankRefresh.setRefreshing(false);
                // Example: if scrolling asks for page 3 and the request fails, page goes back to
                // 2, so the next scroll to the bottom asks for 3 again. Page 1 never goes below 1.
                if (page > 1)
                    page--;
            }

            @Override
            public void onNext(CityPmRankBean bean) {
                if (bean.getReturnNo().equals("0000")) {
                    // Of the replies, only "0000" stops the spinner.
                    if (mCityRankRefresh.isRefreshing())
                        mCityRankRefresh.setRefreshing(false);
                    // Each server row becomes a CityRankBean with its area, its AQI and the next
                    // running index. The rows are appended, so earlier pages stay in the list.
                    for (int i = 0; i < bean.getContent().getData().size(); i++) {
                        CityRankBean rankBean = new CityRankBean();
                        CityPmRankBean.ContentBean.DataBean dataBean = bean.getContent().getData().get(i);
                        rankBean.setArea(dataBean.getArea());
                        rankBean.setI(position++);
                        rankBean.setAqi(dataBean.getAqi());
                        mList.add(rankBean);
                    }
                    // The server's total is what the adapter counts down from when it numbers rows
                    // in the descending sort.
                    cityRankAdapter.setTotal(bean.getContent().getTotal());
                    cityRankAdapter.notifyDataSetChanged();
                    // The reply's timeline is treated as milliseconds and shown as a month-and-day
                    // time.
                    announceTime.setText(DeviceUtil.getMMDDTime(DeviceUtil.getDateFromMillis(bean.getTimeline())));

                } else if (bean.getReturnNo().equals("0999")) {
                    DeviceUtil.MyToast(CityRankActivity.this, "已经到最后一页");
                    isLastPage = true;
                }
            }
        });
    }


    private void initToolbar() {
        // The toolbar's layout params are replaced with DeviceUtil.getParams only on API 21 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        toolbar.setTitle("全国城市空气质量排行榜");
        // The white value is already filled in here, because ButterKnife.bind runs before
        // initToolbar in onCreate.
        toolbar.setTitleTextColor(white);
        toolbar.setNavigationIcon(R.mipmap.btn_exit);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listview.setLayoutManager(manager);
        listview.setAdapter(cityRankAdapter);

        mCityRankRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The list is cleared and redrawn before the request, so the empty list shows
                // while the refresh spinner runs.
                mList.clear();
                cityRankAdapter.notifyDataSetChanged();
                page = 1;
                position= 0;
                isLastPage = false;
                initCityRank();

            }
        });
        listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Records whether the last scroll moved toward the end of the list. A stop at the
            // bottom loads more only after a downward scroll.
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
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        if (!isLastPage) {
                            // The page is raised before the request, because initCityRank reads
                            // the field to decide which page to ask for.
                            page++;
                            initCityRank();
                        } else {
                            DeviceUtil.MyToast(CityRankActivity.this, "已经是最后一页");
                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx用来判断横向滑动方向，dy用来判断纵向滑动方向
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
    }

    @OnClick(R.id.share)
    public void onClick() {
        // Built from the current sort, the last requested page and the header's city text.
        // Example: sort "2" and page 3 give a URL containing sort=2&page=3.
        String url = "http://www.ranking.example/index.php/city_ranking?sort="+sort+"&page="+page+"&my_city_name="+mCityName.getText().toString();
        dialog.setUrl(url);
        dialog.show();
    }
}
