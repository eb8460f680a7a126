/*
 * Hosts the app's main screen: a side drawer of account and settings entries, a bottom arc menu of
 * five feature shortcuts, and a frame that switches between a weather fragment and a share
 * fragment. onCreate binds the views through ButterKnife, fills the drawer, attaches the arc menu,
 * adds both fragments and starts an update check whose result is later passed to the about page.
 * Most drawer and menu entries first check mUserPresenter.getId(), and an empty id leads to
 * LoginActivity or a toast instead. isMenuShow ties the arc menu's visibility to the spacing each
 * fragment reserves. A Handler and a JPush callback reset the push alias on sign-out and retry it
 * after timeouts.
 */
package cn.fennoto.weather.features.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.common.EventMessage;
import cn.fennoto.weather.common.GlideCircleTransform;
import cn.fennoto.weather.common.UpdataService;
import cn.fennoto.weather.features.air.AirActivity;
import cn.fennoto.weather.features.alert.AlertListActivity;
import cn.fennoto.weather.features.city.CityRankActivity;
import cn.fennoto.weather.features.deviceshare.DeviceShareActivity;
import cn.fennoto.weather.features.events.EventsListActivity;
import cn.fennoto.weather.features.mydevice.MyDeviceListActivity;
import cn.fennoto.weather.features.share.ShareFragment;
import cn.fennoto.weather.features.system.AboutUsActivity;
import cn.fennoto.weather.features.system.HelpCenterActivity;
import cn.fennoto.weather.features.system.ShareActivity;
import cn.fennoto.weather.features.system.SystemSetActivity;
import cn.fennoto.weather.features.user.AccountActivity;
import cn.fennoto.weather.features.user.LoginActivity;
import cn.fennoto.weather.features.user.PersonalInfoActivity;
import cn.fennoto.weather.features.user.SuggestActivity;
import cn.fennoto.weather.features.view.ViewActivity;
import cn.fennoto.weather.features.weather.WeatherFragment;
import cn.fennoto.weather.model.ApiHost;
import cn.fennoto.weather.model.bean.VersionBean;
import cn.fennoto.weather.presenter.UserPresenter;
import cn.fennoto.weather.presenter.UserPresenterImp;
import cn.fennoto.weather.widgets.ArcGallery;
import cn.fennoto.weather.widgets.CarouselAdapter;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.main_drawer_list)
    ListView mainDrawerList;
    @Bind(R.id.main_drawer)
    DrawerLayout mainDrawer;
    @Bind(R.id.main_layout)
    RelativeLayout mainLayout;
    @Bind(R.id.main_cicle_menu)
    ArcGallery mainCicleMenu;
    @Bind(R.id.main_fragment)
    FrameLayout mainFragment;
    @Bind(R.id.btn_main)
    RelativeLayout btnMain;
    @Bind(R.id.main_menu_btn)
    RelativeLayout mainMenuBtn;
    @Bind(R.id.btn_to_view)
    RelativeLayout btnToView;
    FragmentManager fragmentManager;
    TextView login;
    ImageView photo;
    WeatherFragment weatherFragment;
    ShareFragment shareFragment;
    /**
     * Wraps drawerList, which initDrawer fills afterwards, so the adapter must be built over the
     * same list instance it later displays.
     */
    MainDrawerAdapter mainDrawerAdapter;
    CarouselAdapter carouselAdapter;
    UserPresenter mPresenter;
    List<String> drawerList;
    /**
     * Flipped by onClick each time the arc menu is shown or hidden; it is false at start, so the
     * first tap of main_menu_btn makes the menu visible.
     */
    boolean isMenuShow;
    @Bind(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    /**
     * Stays false until version() gets a "0000" reply; drawer entry 8 passes it to
     * AboutUsActivity.
     */
    boolean newVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: drawerList and both adapters must exist before initDrawer fills and
        // attaches them, weatherFragment must know mainFragment before initFragment adds it, and
        // initDrawer must set login and photo before onResume reads them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        drawerList = new ArrayList<>();
        carouselAdapter = new CarouselAdapter(this);
        mainDrawerAdapter = new MainDrawerAdapter(this, drawerList);
        fragmentManager = getSupportFragmentManager();
        weatherFragment = new WeatherFragment();
        weatherFragment.setFrameLayout(mainFragment);
        shareFragment = new ShareFragment();
        initDrawer();//初始化侧拉菜单
        initEvent();//初始化菜单点击事件
        initMenu();
        initFragment();//初始化两个fragment
        version();
    }

    //版本升级
    private void version() {
        // Falls back to 0 when the package lookup fails, so the server is still queried, with
        // version code 0.
        int versionCode = 0;
        try {
            versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mPresenter = new UserPresenterImp(this);
        // Only onNext acts; a failed request shows nothing and leaves newVersion false.
        mPresenter.getVersion(versionCode).subscribe(new Subscriber<VersionBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(VersionBean versionBean) {
                // A return code of "0000" is read as an update being available: the dialog offers
                // a download, and newVersion becomes true even if the user cancels.
                if (versionBean.getReturnNo().equals("0000")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("有新的版本,是否下载");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // UpdataService performs the download and receives the address from
                            // ApiHost.updateUrl() under the "url" extra.
                            Intent intent = new Intent(MainActivity.this, UpdataService.class);
                            intent.putExtra("url", ApiHost.updateUrl());
                            startService(intent);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                    newVersion = true;
                } else {
                    newVersion = false;

                }
            }
        });

    }

    /**
     * Because super is not called, nothing is written into outState, so the fragment manager's
     * state is not saved in it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    //初始化菜单点击事件
    private void initEvent() {
        // Positions count the header view added in initDrawer, so setSelect receives 0 for the
        // header and 1 to 9 for the nine text entries.
        mainDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelect(position);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode 100 comes from the arc menu's city search. resultCode 200 carries the chosen
        // city, which is broadcast under both "city" and "cityview" before the share fragment is
        // shown.
        if (resultCode == 200 && requestCode == 100) {
            String city = data.getStringExtra("city");
            EventMessage.sendMessage(city, "city");
            EventMessage.sendMessage(city, "cityview");
            hideAllFragment().show(shareFragment).commitAllowingStateLoss();
        } else if (resultCode == 7) {
            weatherFragment.refreshDevice();
        }
    }

    //设置侧拉菜单子项点击事件
    public void setSelect(int position) {
        // Position p is drawerList entry p - 1 because of the header; for example, tapping "关于我们",
        // entry 7 in drawerList, arrives as 8. Entries 1 to 4 and entry 7 need a non-empty user
        // id. Without one they toast, open LoginActivity and finish this activity. Entries 5, 6
        // and 8 open for everyone.
        switch (position) {
            case 0://侧拉菜单头部
                // The header opens the account screen when a user id is present and the login
                // screen otherwise, without a toast.
                if (TextUtils.isEmpty(mUserPresenter.getId())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, AccountActivity.class));
                }
                break;
            case 1://个人资料
                if (TextUtils.isEmpty(mUserPresenter.getId())) {
                    DeviceUtil.MyToast(this, "请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, PersonalInfoActivity.class));
                }
                break;
            case 2://我的空气
                if (TextUtils.isEmpty(mUserPresenter.getId())) {
                    DeviceUtil.MyToast(this, "请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, AirActivity.class));
                }
                break;
            case 3://设备分享
                if (TextUtils.isEmpty(mUserPresenter.getId())) {
                    DeviceUtil.MyToast(this, "请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, DeviceShareActivity.class));
                }
                break;
            case 4://推荐好友
                if (TextUtils.isEmpty(mUserPresenter.getId())) {
                    DeviceUtil.MyToast(this, "请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, ShareActivity.class));
                }
                break;
            case 5://帮助中心
                startActivity(new Intent(this, HelpCenterActivity.class));
                break;
            case 6://系统设置
                startActivity(new Intent(this, SystemSetActivity.class));
                break;
            case 7://意见与建议
                if (TextUtils.isEmpty(mUserPresenter.getId())) {
                    DeviceUtil.MyToast(this, "请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, SuggestActivity.class));
                }
                break;
            case 8://关于我们
                Intent intent = new Intent(this, AboutUsActivity.class);
                // Carries the update flag from version(); it is false until that request answers
                // "0000".
                intent.putExtra("cn.fennoto.weathermain_to_about_us", newVersion);
                startActivity(intent);
                break;
            case 9://退出登录
                // With no user id this entry only goes to login; otherwise it asks for
                // confirmation before signing out.
                if (TextUtils.isEmpty(mUserPresenter.getId())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("退出后，部分功能将无法使用")
                            .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Clears the stored user info and ends the analytics profile,
                                    // then posts message 11 so mHandler resets the JPush alias
                                    // before this activity finishes.
                                    mUserPresenter.clearInfo();
                                    MobclickAgent.onProfileSignOff();
                                    mHandler.sendMessage(mHandler.obtainMessage(11));
                                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                                    finish();
                                }
                            })
                            .setNegativeButton("取消", null).show();
                }
                break;

        }
    }

    private void initClickBtn() {
        mainMenuBtn.setOnClickListener(this);
        btnToView.setOnClickListener(this);
        btnMain.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Refreshes the drawer header on every resume, so changes made in the account or
        // personal-info screens appear on return. Without a user id only the label changes, and
        // the photo keeps whatever it showed before.
        if (TextUtils.isEmpty(mUserPresenter.getId())) {
            login.setText("登录/注册");
        } else {
            if (TextUtils.isEmpty(mUserPresenter.getPhoto())) {
                photo.setImageResource(R.mipmap.login_logo);
            } else {
                // Glide crops the photo to a circle with GlideCircleTransform and shows login_logo
                // while loading and on failure.
                Glide.with(this).load(mUserPresenter.getPhoto()).transform(new GlideCircleTransform(this))
                        .placeholder(R.mipmap.login_logo)
                        .error(R.mipmap.login_logo)
                        .into(photo);
            }
            login.setText(mUserPresenter.getName());

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //初始化底部的环形菜单
    private void initMenu() {
        mainCicleMenu.setAdapter(carouselAdapter);
        // Starts on position 2 of the five entries, the middle one, which opens the bound-device
        // list.
        mainCicleMenu.setSelection(2, true);
        mainCicleMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://城市搜索
                        Intent intentView = new Intent(MainActivity.this, ViewActivity.class);
                        // Request code 100 pairs with the city handling in onActivityResult.
                        startActivityForResult(intentView, 100);
                        break;
                    case 1://预警列表
                        Intent intentAlert = new Intent(MainActivity.this, AlertListActivity.class);
                        startActivity(intentAlert);
                        break;
                    case 2://已绑定设备列表
                        // The device list needs a user id; without one only a toast is shown and
                        // the user stays on this screen.
                        if (TextUtils.isEmpty(mUserPresenter.getId())) {
                            DeviceUtil.MyToast(MainActivity.this, "请先登录");
                        } else {
                            Intent intentEq = new Intent(MainActivity.this, MyDeviceListActivity.class);
                            startActivityForResult(intentEq, 7);
                        }
                        break;
                    case 3://周边活动
                        Intent intentEvent = new Intent(MainActivity.this, EventsListActivity.class);
                        startActivity(intentEvent);
                        break;
                    case 4://空气排行
                        Intent intentRank = new Intent(MainActivity.this, CityRankActivity.class);
                        startActivity(intentRank);
                        break;
                }
            }
        });
    }

    /**
     * Returns an uncommitted transaction with both fragments hidden. Each caller chains the add or
     * show it needs and commits, so only the fragment it shows stays visible.
     */
    private FragmentTransaction hideAllFragment() {
        return fragmentManager.beginTransaction().hide(weatherFragment).hide(shareFragment);
    }

    /**
     * Shows the weather fragment and adds both fragments under the tags "fragment_weather" and
     * "fragment_share" the first time. The null check only matters if weatherFragment was cleared,
     * since onCreate creates it.
     */
    private void initFragment() {
        if (weatherFragment == null) {
            weatherFragment = new WeatherFragment();
        }
        if (weatherFragment.isAdded()) {
            hideAllFragment().show(weatherFragment).commitAllowingStateLoss();
        } else {
            hideAllFragment()
                    .add(R.id.main_fragment, weatherFragment, "fragment_weather")
                    .add(R.id.main_fragment, shareFragment, "fragment_share")
                    .show(weatherFragment)
                    .commitAllowingStateLoss();
        }

    }

    //打开侧拉菜单
    public void openDrawer() {
        mainDrawer.openDrawer(Gravity.START);
    }

    //初始化侧拉菜单
    private void initDrawer() {
        // The header is inflated on its own and added before setAdapter, the order ListView needs
        // for headers on older platforms; login and photo point into it so onResume can update
        // them.
        View viewHead = LayoutInflater.from(this).inflate(R.layout.head_drawer, null);
        login = (TextView) viewHead.findViewById(R.id.txt_login);
        photo = (ImageView) viewHead.findViewById(R.id.img_uesr_photos);
        mainDrawerList.addHeaderView(viewHead);
        drawerList.add("个人资料");
        drawerList.add("我的空气");
        drawerList.add("设备分享");
        drawerList.add("推荐好友");
        drawerList.add("帮助中心");
        drawerList.add("系统设置");
        drawerList.add("意见与建议");
        drawerList.add("关于我们");
        drawerList.add("退出登录");
        mainDrawerAdapter .notifyDataSetChanged();
        mainDrawerList.setAdapter(mainDrawerAdapter);
        mainDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Moves the content by the drawer's visible width: with slideOffset 0.5 and a 600
                // px drawer, mainLayout.x becomes 300, so the content slides along with the drawer
                // instead of being covered.
                mainLayout.setX(slideOffset * drawerView.getWidth());
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    //监听点击事件
    @OnClick({R.id.btn_main, R.id.main_menu_btn, R.id.btn_to_view})
    @Override
    public void onClick(View view) {
        // setSpaceHide always receives the new isMenuShow value, so true means the arc menu is now
        // showing.
        switch (view.getId()) {
            case R.id.btn_main:
                // btn_main brings back the weather fragment and closes the arc menu if it is open.
                initFragment();
                if (isMenuShow) {
                    mainCicleMenu.setVisibility(View.GONE);
                    isMenuShow = !isMenuShow;
                    //  weatherFragment
                    if (weatherFragment.isAdded()) {
                        weatherFragment.setSpaceHide(isMenuShow);
                    }
                    //  shareFragment
                    if (shareFragment.isAdded()) {
                        shareFragment.setSpaceHide(isMenuShow);
                    }
                }
                break;
            case R.id.main_menu_btn:
                // Toggles the arc menu: from hidden it becomes VISIBLE, isMenuShow turns true and
                // each added fragment gets setSpaceHide(true).
                mainCicleMenu.setVisibility(!isMenuShow ? View.VISIBLE : View.GONE);
                isMenuShow = !isMenuShow;
                //  weatherFragment
                if (weatherFragment.isAdded()) {
                    weatherFragment.setSpaceHide(isMenuShow);
                }
                //  shareFragment
                if (shareFragment.isAdded()) {
                    shareFragment.setSpaceHide(isMenuShow);
                }
                break;
            case R.id.btn_to_view:
                // Adds the share fragment if needed and shows it, then closes the arc menu the
                // same way btn_main does.
                if (shareFragment.isAdded()) {
                    hideAllFragment().show(shareFragment).commitAllowingStateLoss();
                } else {
                    hideAllFragment()
                            .add(R.id.main_fragment, shareFragment, "fragment_share")
                            .show(shareFragment)
                            .commitAllowingStateLoss();
                }
                if (isMenuShow) {
                    mainCicleMenu.setVisibility(View.GONE);
                    isMenuShow = !isMenuShow;
                    //  weatherFragment
                    if (weatherFragment.isAdded()) {
                        weatherFragment.setSpaceHide(isMenuShow);
                    }
                    //  shareFragment
                    if (shareFragment.isAdded()) {
                        shareFragment.setSpaceHide(isMenuShow);
                    }
                }
                break;
        }
    }


    /**
     * Static, so the double-press window is shared by every instance; the first back press sets it
     * and a timer clears it.
     */
    private static Boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the activity was started with a non-empty "city" extra, any key finishes it at once
        // instead of using the double-press exit.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("city"))) {
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back press shows the hint and opens a 2000 ms window. A second press
            // inside that window finishes the activity and ends the process with System.exit(0).
            if (!isExit) {
                isExit = true;
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
            } else {
                finish();
                System.exit(0);
            }
        }
        return false;
    }

    /**
     * Callback shape for share actions, receiving a url, a city, a share id and content text.
     */
    public interface onShareClick {
        void share(String url, String city, String shareId, String content);

    }

    public FrameLayout getMainFragment() {
        return mainFragment;
    }

    public void setMainFragment(FrameLayout mainFragment) {
        this.mainFragment = mainFragment;
    }

    /////////////////////////////////////JPush//////////////////////////////////////////////

    private static final String TAG = "JPush";
    /**
     * Created while the activity is built, so handleMessage runs on that thread. Message 11 is the
     * only one acted on; it is sent on sign-out and again after an alias timeout.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11:
                    Log.d(TAG, "Set alias in handler.");
                    // The outcome arrives in mAliasCallback, which can schedule this message
                    // again.
                    JPushInterface.setAlias(getApplicationContext(), "", mAliasCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);

                    break;

                // 6002 is treated as a timeout. With a network, message 11 is re-sent after 1000 *
                // 60 = 60,000 ms and setAlias runs again; each retry can time out and schedule
                // another. With no network there is no retry.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    if (DeviceUtil.isNetworkConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(11), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;

                // Any other code is only logged as an error and is not retried.
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };

}
