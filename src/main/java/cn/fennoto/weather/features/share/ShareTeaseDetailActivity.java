/*
 * Shows one shared photo post with its author, likers and a paged list of replies, and lets the
 * user like, report, reply to, share the post and delete replies. onCreate binds views, then
 * initData reads the post from the "photo" intent extra, builds the list header and calls refresh;
 * initLocation then fetches an address for replies, and initEvent wires clicks and the swipe
 * helper. refresh and load share request, whose reply goes to setData, which fills the header
 * once, and to notifyData, which fills the rows. mPage, mCurrent, flag and count together track
 * paging.
 */
package cn.fennoto.weather.features.share;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.common.GlideCircleTransform;
import cn.fennoto.weather.common.SwipeRefreshHelper;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.features.weather.ShareDialog;
import cn.fennoto.weather.model.bean.BaseBean;
import cn.fennoto.weather.model.bean.DiscussBean;
import cn.fennoto.weather.model.bean.TeaseDetailBean;
import cn.fennoto.weather.model.bean.TeasePhotoBean;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscriber;

import uk.co.senab.photoview.PhotoView;

public class ShareTeaseDetailActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout llImgLike;
    /**
     * Photo URLs for the header grid, filled once from getOnepohoto() in the first successful
     * reply and shown through mShareLikeAdapter.
     */
    List<String> urls;
    ShareLikeAdapter mShareLikeAdapter;
    TextView txtDetailContent;
    GridView gridView;
    PhotoView bigPic;
    LinearLayout viewDetailWarn;
    ImageView imgTeasePhoto;
    /**
     * Built once in initData with the post's photo, content and share link; the share button only
     * shows it.
     */
    ShareDialog shareDialog;
    LocationClient locationClient;
    /**
     * Address parts and coordinates copied in by the location listener and sent with each reply;
     * they stay null until a fix arrives. country takes the district value.
     */
    String province, country, street, city, lat, longt;
    TextView txtUserName;
    TextView txtTime;
    ImageView imgUserPhoto;
    TextView txtDiscussTitle;
    TextView txtSeeNum;
    TextView txtPmNum;
    TextView txtLikeNum;
    CheckBox ckbLike;
    TextView txtUserLocation;
    WarningDialog warningDialog;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.txt_share)
    ImageView txtShare;
    @Bind(R.id.view_detail_list)
    ListView viewDetailList;
    @Bind(R.id.view_detail_refresh)
    SwipeRefreshLayout viewDetailRefresh;
    @Bind(R.id.ed_discuss_content)
    EditText edDiscussContent;
    @Bind(R.id.btn_send_discuss)
    Button btnSendDiscuss;
    @Bind(R.id.ll_dic)
    LinearLayout llDic;
    PopupWindow pup;
    /**
     * Reply rows backing viewDetailAdapter: refresh replaces them, load appends, a new reply is
     * inserted at index 0 and a delete removes by position.
     */
    private List<TeaseDetailBean.ContentEntity.PhoEntity> data;
    ShareTeaseDetailAdapter viewDetailAdapter;
    /**
     * REFRESH and LOAD are the values of mCurrent, which tells the shared response handlers
     * whether to replace or append rows.
     */
    private static final int REFRESH = 0;
    private static final int LOAD = 1;
    /**
     * 1-based page number sent to the server; onLoad increments it before load, and a failed load
     * request undoes that.
     */
    private int mPage = 1;
    /**
     * Page size kept as a string because it is sent as a request parameter; request also parses it
     * to 10 for the paging check.
     */
    private static final String size = "10";
    /**
     * Static, so the value is shared by all instances of this activity rather than held per
     * screen.
     */
    private static int mCurrent;
    /**
     * True while more pages may exist; when false, load only shows the last-page toast and sends
     * nothing.
     */
    private boolean flag = true;
    private TeasePhotoBean.ContentEntity tease;
    /**
     * Total reply count from the server, replaced on every successful reply. Starting at 11 makes
     * the first check 10 < 11, so flag stays true until the real total is known.
     */
    private int count = 11;
    /**
     * Lets setData fill the header only from the first successful response.
     */
    private boolean isFirst = true;
    /**
     * Set only when a like succeeds during this visit; handed back to the caller as the "zan"
     * extra.
     */
    boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tease_detail);
        // Binding must come first: initToolbar, initData and initEvent all use the bound views.
        ButterKnife.bind(this);
        // urls and its adapter exist before initData, because initData's refresh leads to setData,
        // which fills urls and attaches this adapter.
        urls = new ArrayList<>();
        mShareLikeAdapter = new ShareLikeAdapter(this, urls);
        initToolbar();
        initData();
        initLocation();
        // Runs after initData because it sets listeners on header views such as ckbLike and
        // viewDetailWarn that initData inflates.
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics page under this name; onPause ends the same name, so the two
        // strings must match.
        MobclickAgent.onPageStart("实景吐槽详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("实景吐槽详情");
        // The client is stopped here and onResume does not start it again, so replies sent after
        // returning use the address last received.
        if (locationClient != null)
            locationClient.stop();
        // Pauses this activity's Glide requests while it is in the background.
        Glide.with(this).onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Creates, configures and starts the location client; it runs after initData, so the first
     * page request is already sent by then.
     */
    private void initLocation() {
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        // Asks for address fields with GPS off; the listener copies them into the fields that the
        // reply request reads.
        option.setIsNeedAddress(true);
        option.setOpenGps(false);
        option.setScanSpan(0);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                province = bdLocation.getProvince();
                country = bdLocation.getDistrict();
                street = bdLocation.getStreet();
                city = bdLocation.getCity();
                lat = String.valueOf(bdLocation.getLatitude());
                longt = String.valueOf(bdLocation.getLongitude());
                DeviceUtil.Log(bdLocation.getLocType() + "");
            }
        });
        locationClient.start();
    }

    private void initEvent() {
        txtShare.setOnClickListener(this);
        btnSendDiscuss.setOnClickListener(this);
        // The helper calls onRefresh on a pull-down and onLoad when more rows are wanted; onLoad
        // advances mPage first so request asks for the next page.
        new SwipeRefreshHelper(viewDetailRefresh, viewDetailList, new SwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoad() {
                mPage++;
                load();
            }
        });
        viewDetailWarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked before the report dialog opens and checked again when confirm
                // is pressed.
                if (TextUtils.isEmpty(mUserPresenter.getId())) {
                    DeviceUtil.MyToast(ShareTeaseDetailActivity.this, "请先登录");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ShareTeaseDetailActivity.this);
                    View view = LayoutInflater.from(ShareTeaseDetailActivity.this).inflate(R.layout.dialog_warning, null);
                    builder.setView(view);
                    final EditText editText = (EditText) view.findViewById(R.id.ed_hate_content);
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (TextUtils.isEmpty(mUserPresenter.getId())) {
                                DeviceUtil.MyToast(ShareTeaseDetailActivity.this, "请先登录");
                            } else {
                                // An empty reason only shows a toast; the dialog still closes
                                // because AlertDialog buttons dismiss it, so the user must open it
                                // again.
                                if (TextUtils.isEmpty(editText.getText().toString())) {
                                    DeviceUtil.MyToast(ShareTeaseDetailActivity.this, "请输入举报内容");
                                } else {
                                    // The reply is handled by return code: "0000" is success,
                                    // "9997" goes to tokenFail and any other code shows the
                                    // server's message; onError does nothing.
                                    mUserPresenter.photoHate(tease.getId(), editText.getText().toString())
                                            .compose(ShareTeaseDetailActivity.this.<BaseBean>bindToLifecycle())
                                            .subscribe(new Subscriber<BaseBean>() {
                                                @Override
                                                public void onCompleted() {

                                                }

                                                @Override
                                                public void onError(Throwable e) {

                                                }

                                                @Override
                                                public void onNext(BaseBean baseBean) {
                                                    if (baseBean != null)
                                                        if ("0000".equals(baseBean.getReturnNo())) {
                                                            DeviceUtil.MyToast(ShareTeaseDetailActivity.this, "举报成功");
                                                        } else if ("9997".equals(baseBean.getReturnNo())) {
                                                    mUserPresenter.tokenFail(ShareTeaseDetailActivity.this);
                                                } else {
                                                    DeviceUtil.MyToast(ShareTeaseDetailActivity.this, baseBean.getReturnInfo());
                                                        }
                                                }
                                            });
                                }
                            }
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }
            }
        });
        ckbLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mUserPresenter.getId())) {
                    DeviceUtil.MyToast(ShareTeaseDetailActivity.this, "请先登录");
                } else {
                    // Disabled before the request so the like cannot be sent twice. It is enabled
                    // again on a reply that is neither success nor "9997", or when the request
                    // fails (it completes empty after the presenter's network toast; single()
                    // makes that an error). After success or "9997" it stays disabled.
                    ckbLike.setClickable(false);
                    mUserPresenter.photoLike(tease.getId()).single()
                            .compose(ShareTeaseDetailActivity.this.<BaseBean>bindToLifecycle())
                            .subscribe(new Subscriber<BaseBean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ckbLike.setClickable(true);
                                }

                                @Override
                                public void onNext(BaseBean baseBean) {
                                    if (baseBean != null) {
                                        if ("0000".equals(baseBean.getReturnNo())) {
                                            isClick = true;
                                            // The shown count is parsed and incremented locally
                                            // instead of being reloaded, e.g. "12" becomes "13".
                                            txtLikeNum.setText((Integer.parseInt(txtLikeNum.getText().toString()) + 1) + "");
                                            ckbLike.setButtonDrawable(getResources().getDrawable(R.mipmap.heart_like));
                                        } else if ("9997".equals(baseBean.getReturnNo())) {
                                            mUserPresenter.tokenFail(ShareTeaseDetailActivity.this);
                                        } else {
                                            ckbLike.setClickable(true);
                                            DeviceUtil.MyToast(ShareTeaseDetailActivity.this, baseBean.getReturnInfo());
                                        }
                                    }
                                }
                            });
                }
            }
        });
    }

    public void initData() {
        // Header inflated without a parent; it is added to the list before setAdapter, the order
        // ListView requires on older Android versions.
        View v = LayoutInflater.from(this).inflate(R.layout.activity_tease_detail_head, null);
        txtDetailContent = (TextView) v.findViewById(R.id.detail_content);
        gridView = (GridView) v.findViewById(R.id.ll_img_like);
        gridView.setNumColumns(6);
        gridView.setHorizontalSpacing(DeviceUtil.dip2px(this, 10));
        // The post comes from the "photo" extra; every later request and the share link use its
        // id, so the activity needs that extra.
        tease = getIntent().getParcelableExtra("photo");
        imgTeasePhoto = (ImageView) v.findViewById(R.id.img_tease_photo);
        imgTeasePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShareTeaseDetailActivity.this, ShareShowActivity.class);
                intent.putExtra("url", tease.getAllurl());
                startActivity(intent);
            }
        });
        imgUserPhoto = (ImageView) v.findViewById(R.id.img_user_photo);
        txtUserName = (TextView) v.findViewById(R.id.txt_user_name);
        txtUserLocation = (TextView) v.findViewById(R.id.txt_user_location);
        txtPmNum = (TextView) v.findViewById(R.id.txt_pm_num);
        txtTime = (TextView) v.findViewById(R.id.txt_time);
        txtDiscussTitle = (TextView) v.findViewById(R.id.txt_discuss_title);
        txtSeeNum = (TextView) v.findViewById(R.id.txt_see_num);
        txtLikeNum = (TextView) v.findViewById(R.id.txt_like_num);
        ckbLike = (CheckBox) v.findViewById(R.id.ckb_like);
        viewDetailWarn = (LinearLayout) v.findViewById(R.id.view_detail_warn);
        data = new ArrayList<>();
        viewDetailAdapter = new ShareTeaseDetailAdapter(data, this);
        viewDetailList.addHeaderView(v);
        viewDetailList.setAdapter(viewDetailAdapter);
        viewDetailAdapter.setItem(new ShareTeaseDetailAdapter.onDeleteReply() {
            @Override
            public void deleteReply(final int position) {
                // position is used as an index into data, so a successful delete removes that row
                // and refreshes the adapter.
                mUserPresenter.deleteReply(mUserPresenter.getId(), data.get(position).getId())
                        .compose(ShareTeaseDetailActivity.this.<BaseBean>bindToLifecycle()).subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if ("0000".equals(baseBean.getReturnNo())) {
                            DeviceUtil.MyToast(ShareTeaseDetailActivity.this, "删除成功");
                            data.remove(position);
                            viewDetailAdapter.notifyDataSetChanged();
                        } else if ("9997".equals(baseBean.getReturnNo())) {
                            mUserPresenter.tokenFail(ShareTeaseDetailActivity.this);
                        } else DeviceUtil.MyToast(ShareTeaseDetailActivity.this, baseBean.getReturnInfo());
                    }
                });
            }
        });
        warningDialog = new WarningDialog(ShareTeaseDetailActivity.this);
        // Share link built from the post id and the current user id.
        String url = "http://www.share.example/index.php/weather_info?photoid=" + tease.getId() + "&userid=" + mUserPresenter.getId();

        shareDialog = new ShareDialog(this, this, tease.getAllurl(), "朗风 实景", tease.getContent(), url);
        // Memory and disk caching are both off, so the photo is fetched again each time this
        // screen loads it.
        Glide.with(ShareTeaseDetailActivity.this)
                .load(tease.getAllurl())
                .placeholder(R.mipmap.teasehot)
                        .error(R.mipmap.teasehot)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imgTeasePhoto);

        // With no city, only a non-empty street is shown; with a city, the county is shown,
        // followed by the street if present, e.g. county "A" and street "B" give "AB".
        if (TextUtils.isEmpty(tease.getCity())) {
            if (!TextUtils.isEmpty(tease.getStreet()))
                txtUserLocation.setText(tease.getStreet());
        } else {
            if (TextUtils.isEmpty(tease.getStreet())) {
                txtUserLocation.setText(tease.getCounty());
            } else {
                txtUserLocation.setText(tease.getCounty() + tease.getStreet());
            }
        }
        // An empty like count shows "0" so the like handler can parse the text as a number.
        if (TextUtils.isEmpty(tease.getLike_click())) {
            txtLikeNum.setText("0");
        } else {
            txtLikeNum.setText(tease.getLike_click());
        }
        if (tease.getPm() != null)
            txtPmNum.setText(tease.getPm() + "");
        // Sends the first page request; its reply fills the rest of the header through setData.
        refresh();
    }

    private void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        toolbar.setNavigationIcon(R.mipmap.btn_exit);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns result code 20 with "zan" telling the caller whether a like
                // succeeded here, then finishes.
                Intent intent = new Intent(ShareTeaseDetailActivity.this, MainActivity.class);
                intent.putExtra("zan", isClick);
                setResult(20, intent);
                finish();
            }
        });
    }

    public void refresh() {
        // Resets paging to page 1 and assumes more pages exist; request clears flag again at once
        // if count is already 10 or less.
        mCurrent = REFRESH;
        mPage = 1;
        flag = true;
        request();
    }

    private void load() {
        // flag is cleared when the next page would reach count, when a page comes back empty, or
        // when a load gets a non-success code.
        if (flag) {
            mCurrent = LOAD;
            request();
        } else DeviceUtil.MyToast(this, "已经是最后一页");
    }

    private void request() {
        // The paging check uses count from the previous reply, before this one arrives. With count
        // 25: page 1 gives 10, page 2 gives 20, page 3 gives 30 >= 25, so flag turns false and the
        // following load stops at the toast without a request.
        int num = mPage * Integer.parseInt(size);
        if (num >= count) {
            flag = false;
        }
        // A failed request completes empty after the presenter's network toast; single() makes it
        // an error.
        mUserPresenter.getPhotoDetail(tease.getId(), size, String.valueOf(mPage)).single().compose(ShareTeaseDetailActivity.this.<TeaseDetailBean>bindToLifecycle())
                .subscribe(new Subscriber<TeaseDetailBean>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // On a failed load the page number is rolled back and flag restored, so
                        // the next pull asks for the same page again.
                        viewDetailRefresh.setRefreshing(false);
                        if (mCurrent == LOAD) {
                            mPage--;
                            flag = true;
                        }
                    }

                    @Override
                    public void onNext(TeaseDetailBean teaseDetailBean) {
                        // count is updated before setData and notifyData so the next request's
                        // paging check uses the new total.
                        if ("0000".equals(teaseDetailBean.getReturnNo())) {
                            count = teaseDetailBean.getContent().getCount();
                            setData(teaseDetailBean);
                            notifyData(teaseDetailBean.getContent());
                        } else if ("9997".equals(teaseDetailBean.getReturnNo())) {
                            mUserPresenter.tokenFail(ShareTeaseDetailActivity.this);
                        } else {
                            // A non-success code on refresh hides the reply title and stops the
                            // spinner; on load it ends paging.
                            switch (mCurrent) {
                                case REFRESH:
                                    txtDiscussTitle.setVisibility(View.GONE);
                                    viewDetailRefresh.setRefreshing(false);
                                    break;
                                case LOAD:
                                    flag = false;
                                    DeviceUtil.MyToast(ShareTeaseDetailActivity.this, "已经是最后一页");
                                    break;
                            }
                        }
                    }
                });
    }

    public void setData(TeaseDetailBean teaseDetailBean) {
        // The body runs once: later pages come back as the same bean, but refilling the header
        // would add duplicate entries to urls.
        if (isFirst) {
            if (TextUtils.isEmpty(teaseDetailBean.getContent().getUser().getAllurl())) {
                imgUserPhoto.setImageResource(R.mipmap.login_logo);
            } else {
                Glide.with(ShareTeaseDetailActivity.this)
                        .load(teaseDetailBean.getContent().getUser().getAllurl())
                        .transform(new GlideCircleTransform(ShareTeaseDetailActivity.this))
                        .placeholder(R.mipmap.login_logo)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imgUserPhoto);
            }
            txtDetailContent.setText(teaseDetailBean.getContent().getContent());
            txtTime.setText(DeviceUtil.times(teaseDetailBean.getContent().getTimeline()));
            txtSeeNum.setText(teaseDetailBean.getContent().getSelect_click());
            txtUserName.setText(teaseDetailBean.getContent().getUser().getNickname());
            count = teaseDetailBean.getContent().getCount();
            urls.addAll(teaseDetailBean.getContent().getOnepohoto());
            gridView.setAdapter(mShareLikeAdapter);
            // A nonzero getLikeclick shows the liked icon and makes the checkbox unclickable, so
            // an already liked post cannot be liked again.
            if (teaseDetailBean.getContent().getLikeclick() == 0) {
                ckbLike.setButtonDrawable(getResources().getDrawable(R.mipmap.love));
            } else {
                ckbLike.setButtonDrawable(getResources().getDrawable(R.mipmap.heart_like));
                ckbLike.setClickable(false);
            }
            // The like count is set again from the server, replacing the value shown from the
            // intent extra.
            if (TextUtils.isEmpty(teaseDetailBean.getContent().getLike_click())) {
                txtLikeNum.setText("0");
            } else {
                txtLikeNum.setText(teaseDetailBean.getContent().getLike_click());
            }
            isFirst = false;
        }
    }

    public void notifyData(TeaseDetailBean.ContentEntity bean) {
        // A non-empty page replaces rows on refresh and appends on load; an empty page on refresh
        // hides the title and leaves the existing rows, and on load ends paging.
        if (bean.getPho().size() != 0) {
            switch (mCurrent) {
                case REFRESH:
                    viewDetailRefresh.setRefreshing(false);
                    txtDiscussTitle.setVisibility(View.VISIBLE);
                    data.clear();
                    data.addAll(bean.getPho());
                    break;
                case LOAD:
                    data.addAll(bean.getPho());
                    break;
            }
            viewDetailAdapter.notifyDataSetChanged();
        } else {
            switch (mCurrent) {
                case REFRESH:
                    viewDetailRefresh.setRefreshing(false);
                    txtDiscussTitle.setVisibility(View.GONE);
                    break;
                case LOAD:
                    flag = false;
                    DeviceUtil.MyToast(this, "已经是最后一页");
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the share button and the send button use this listener.
        switch (v.getId()) {
            case R.id.txt_share:
                shareDialog.show();
                break;
            case R.id.btn_send_discuss:
                if (TextUtils.isEmpty(mUserPresenter.getId())) {
                    DeviceUtil.MyToast(ShareTeaseDetailActivity.this, "请先登录");
                } else {
                    if (TextUtils.isEmpty(edDiscussContent.getText().toString())) {
                        DeviceUtil.MyToast(ShareTeaseDetailActivity.this, "请输入评论内容");
                    } else {
                        // Location fields are sent as they are, null if no fix has arrived yet.
                        mUserPresenter.photoReply(province, city, country, street, tease.getId(), lat, longt, edDiscussContent.getText().toString())
                                .compose(ShareTeaseDetailActivity.this.<DiscussBean>bindToLifecycle())
                                .subscribe(new Subscriber<DiscussBean>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(DiscussBean baseBean) {
                                        if (baseBean != null) {
                                            if ("0000".equals(baseBean.getReturnNo())) {

                                                // The server returns the new reply rows, which go to
                                                // the top of the list; the input is then cleared and
                                                // the keyboard hidden.
                                                data.addAll(0, baseBean.getContent());
                                                viewDetailAdapter.notifyDataSetChanged();
                                                edDiscussContent.setText("");
                                                InputMethodManager imm = (InputMethodManager) getSystemService(
                                                        Context.INPUT_METHOD_SERVICE);
                                                imm.hideSoftInputFromWindow(edDiscussContent.getWindowToken(), 0);
                                                DeviceUtil.MyToast(ShareTeaseDetailActivity.this, "评论成功");
                                            } else if ("9997".equals(baseBean.getReturnNo())) {
                                                mUserPresenter.tokenFail(ShareTeaseDetailActivity.this);
                                            } else {
                                                DeviceUtil.MyToast(ShareTeaseDetailActivity.this, baseBean.getReturnInfo());
                                            }
                                        }
                                    }
                                });
                    }
                }
                break;
        }
    }

}
