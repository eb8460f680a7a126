/*
 * Shows the signed-in user's account page: a header with name, avatar, photo count and current
 * city and district, above a paged list of the user's photos, each of which can be deleted.
 * onCreate binds the views, sets up the toolbar, builds the header and adapter in initData (which
 * loads page 1), hooks pull-to-refresh and load-more in initEvent, and starts a location request.
 * refresh and load both set mCurrent and go through request, which calls the inherited
 * mUserPresenter and passes successful pages to notifyData. mPage, hasMore, amount and mCurrent
 * are the state shared by these steps; mCurrent decides whether a page replaces or extends data.
 */
package cn.fennoto.weather.features.user;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.common.GlideCircleTransform;
import cn.fennoto.weather.common.ListViewForScrollView;
import cn.fennoto.weather.common.SwipeRefreshHelper;
import cn.fennoto.weather.model.bean.BaseBean;
import cn.fennoto.weather.model.bean.PersonPhotoBean;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class AccountActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.list_footprint)
    ListViewForScrollView listFootprint;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.txt_right)
    TextView txtRight;

    @Bind(R.id.swi_person_refresh)
    SwipeRefreshLayout swiPersonRefresh;

    private LocationClient locationClient;

    /**
     * REFRESH and LOAD are the values of mCurrent that tell the response handlers whether to
     * replace the list or append to it.
     */
    private static final int REFRESH = 0;
    /**
     * The page size is sent as a string and parsed to 10 for the paging arithmetic.
     */
    private static final String size = "10";
    private static final int LOAD = 1;
    /**
     * Static, so it is shared by every instance of this activity; -1 matches neither switch case,
     * and refresh sets it before the first request.
     */
    private static int mCurrent = -1;
    private int mPage = 1;

    private boolean hasMore = true;
    /**
     * The server's total count, seeded at 11 so that the first request's check (1 * 10 >= 11) is
     * false and page 1 is not marked as last; page 1's response then replaces it.
     */
    private int amount = 11;


    private FootPrintAdapter adapter;
    private List<PersonPhotoBean.ContentEntity.PhoEntity> data;

    /**
     * Header views, found in initData from the inflated header layout rather than through
     * ButterKnife.
     */
    TextView txtAccountFootnum, txtAccountAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
        initToolbar();
        initData();
        initEvent();
        initLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("用户信息");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("用户信息");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is stopped only when it was started, so no further location callbacks reach
        // this activity's views.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    private void initLocation() {
        locationClient = new LocationClient(AccountActivity.this);
        LocationClientOption option = new LocationClientOption();
        // An address is requested because the listener shows the city and district; GPS is left
        // off.
        option.setIsNeedAddress(true);
        option.setOpenGps(false);
        option.setScanSpan(0);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // The city and district are joined with no separator.
                txtAccountAddress.setText(bdLocation.getCity() + bdLocation.getDistrict());
                DeviceUtil.Log(bdLocation.getLocType()+"");
            }
        });
        locationClient.start();
    }

    private void initEvent() {
        // The pull gesture calls onRefresh and a load-more request calls onLoad.
        new SwipeRefreshHelper(swiPersonRefresh, listFootprint, new SwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoad() {
                // The page is advanced before load() checks hasMore. refresh() puts it back to 1.
                mPage++;
                load();
            }
        });
    }

    /**
     * mPage and hasMore are reset before the request, so a pull after reaching the last page can
     * page again.
     */
    public void refresh() {
        mCurrent = REFRESH;
        mPage = 1;
        hasMore = true;
        request();
    }

    private void load() {
        if (hasMore) {
            mCurrent = LOAD;
            request();
        } else {
            DeviceUtil.MyToast(this, "已经是最后一页");
        }
    }

    private void request() {

        // hasMore is decided before the response arrives. With amount 25: page 1 gives 10 and
        // page 2 gives 20, both below 25. Page 3 gives 30, which is at least 25, so page 3 is still
        // requested but any further load shows the toast.
        int num = mPage * Integer.parseInt(size);
        if (num >= amount) {
            hasMore = false;
        }

        // The page number goes to the presenter as a string, alongside the page size.
        mUserPresenter.getPersonalPhoto(size, mPage + "")
                .subscribe(new Observer<PersonPhotoBean>() {
                    @Override
                    public void onCompleted() {
                        // Also reached after a failure, which the presenter has already shown.
                        swiPersonRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DeviceUtil.MyToast(AccountActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(PersonPhotoBean bean) {
                        // "0000" is success, "0016" is handled the same way as an empty page,
                        // "9997" is passed to tokenFail, and any other code shows the server's
                        // message.
                        if ("0000".equals(bean.getReturnNo())) {
                            if (mPage == 1) {
                                // The total is read only on page 1, so it stays fixed while
                                // paging; hasMore is decided again against it.
                                amount = bean.getContent().getCount();
                                // Example: a count of 7 gives 10 < 7, which is false, so the next
                                // load only shows the toast; a count of 25 keeps paging.
                                hasMore = Integer.parseInt(size) < amount;
                            }
                            notifyData(bean.getContent());
                        } else if ("0016".equals(bean.getReturnNo())) {
                            switch (mCurrent) {
                                case REFRESH:
                                    swiPersonRefresh.setRefreshing(false);
                                    data.clear();
                                    adapter.notifyDataSetChanged();
                                    txtAccountFootnum.setVisibility(View.GONE);
                                    break;
                                case LOAD:
                                    hasMore = false;
                                    DeviceUtil.MyToast(AccountActivity.this, "已经是最后一页");
                                    break;
                            }
                        } else if ("9997".equals(bean.getReturnNo())) {
                            mUserPresenter.tokenFail(AccountActivity.this);
                        } else {
                            DeviceUtil.MyToast(AccountActivity.this, bean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * A non-empty page replaces data on REFRESH and is appended on LOAD, and the label counts the
     * loaded items rather than the server total: after two pages of 10 it reads 20. An empty page
     * clears the list and hides the label on refresh, or stops paging on load.
     */
    public void notifyData(PersonPhotoBean.ContentEntity bean) {

        txtAccountFootnum.setVisibility(View.VISIBLE);

        if (bean.getPho().size() != 0) {
            switch (mCurrent) {
                case REFRESH:
                    // The refresh indicator is also cleared here and by onCompleted, so either
                    // path stops it.
                    swiPersonRefresh.setRefreshing(false);
                    data.clear();
                    data.addAll(bean.getPho());
                    txtAccountFootnum.setText("实景足迹(" + data.size() + ")");
                    break;
                case LOAD:
                    data.addAll(bean.getPho());
                    txtAccountFootnum.setText("实景足迹(" + data.size() + ")");
                    break;
            }
            adapter.notifyDataSetChanged();
        } else {
            switch (mCurrent) {
                case REFRESH:
                    swiPersonRefresh.setRefreshing(false);
                    data.clear();
                    adapter.notifyDataSetChanged();
                    txtAccountFootnum.setVisibility(View.GONE);
                    break;
                case LOAD:
                    hasMore = false;
                    DeviceUtil.MyToast(this, "已经是最后一页");
                    break;

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * On Lollipop and later the toolbar uses DeviceUtil.getParams; the back arrow only closes the
     * screen.
     */
    private void initToolbar() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * This must run before any response arrives, because notifyData uses data, adapter and
     * txtAccountFootnum, all of which are created here.
     */
    public void initData() {
        data = new ArrayList<>();
        View v = LayoutInflater.from(this).inflate(R.layout.activity_account_head, null);
        TextView txtAccountName = (TextView) v.findViewById(R.id.txt_account_name);
        txtAccountFootnum = (TextView) v.findViewById(R.id.txt_account_footnum);
        txtAccountAddress = (TextView) v.findViewById(R.id.txt_account_address);
        ImageView imgAccountHead = (ImageView) v.findViewById(R.id.img_account_head);
        // The header is added before setAdapter, which ListView requires before API 19.
        listFootprint.addHeaderView(v);

        adapter = new FootPrintAdapter(this, data);

        listFootprint.setAdapter(adapter);
        // position is used as an index into data, both for the photo id sent to the server and for
        // the removal after success.
        adapter.setItem(new FootPrintAdapter.onDeleteReply() {
            @Override
            public void deleteReply(final int position) {
                mUserPresenter.deleteTease(mUserPresenter.getId(), data.get(position).getId())
                        .subscribe(new Observer<BaseBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                                if ("0000".equals(baseBean.getReturnNo())) {
                                    DeviceUtil.MyToast(AccountActivity.this, "删除成功");
                                    // The item is removed locally only after the server confirms;
                                    // the label then shows the new size, or is hidden when the
                                    // list is empty.
                                    data.remove(position);

                                    if (data.size() == 0) {
                                        txtAccountFootnum.setVisibility(View.GONE);
                                    } else {
                                        txtAccountFootnum.setText("实景足迹(" + data.size() + ")");
                                    }
                                    adapter.notifyDataSetChanged();

                                } else if ("9997".equals(baseBean.getReturnNo())) {
                                    mUserPresenter.tokenFail(AccountActivity.this);
                                } else {
                                    DeviceUtil.MyToast(AccountActivity.this, baseBean.getReturnInfo());
                                }
                            }
                        });
            }
        });

        txtAccountName.setText(mUserPresenter.getName());
        // With no photo URL the default logo is shown; otherwise Glide loads the photo with a
        // circular transform and shows the logo while it loads.
        if (TextUtils.isEmpty(mUserPresenter.getPhoto())){
            imgAccountHead.setImageResource(R.mipmap.login_logo);
        }else {
            Glide.with(this)
                    .load(mUserPresenter.getPhoto())
                    .transform(new GlideCircleTransform(this))
                    .placeholder(R.mipmap.login_logo)
                    .into(imgAccountHead);
        }
        // Loads page 1 as a refresh, which sets mCurrent, mPage and hasMore before the request.
        refresh();
    }
}
