/*
 * Screen for publishing a photo together with text and local weather. It shows the image whose
 * path arrives in the "url" extra, along with the user's name and avatar, then takes a location
 * fix and uses the city and coordinates to fetch a weather summary for the weather, AQI and PM2.5
 * labels. Submit compresses the image and hands it, the text, the stored address parts and both
 * index values to mUserPresenter.uploadPhoto. The outcome arrives later as an EventBus message,
 * which closes the progress dialog and either finishes with a result or shows the server's
 * message. The address fields and the two ints are shared state, written by the location callback
 * and read by the submit handler.
 */
package cn.fennoto.weather.features.share;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.BitmapUtils;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.common.EventMessage;
import cn.fennoto.weather.common.GlideCircleTransform;
import cn.fennoto.weather.model.bean.BaseBean;
import cn.fennoto.weather.model.bean.SimpleWeatherBean;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.functions.Action1;

public class ShareSendActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_submit)
    ImageView btnSubmit;
    @Bind(R.id.btn_empty)
    ImageView btnEmpty;
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.img_sceney)
    ImageView imgSceney;
    @Bind(R.id.img_user_head)
    ImageView imgUserHead;
    @Bind(R.id.txt_user_name)
    TextView txtUserName;
    @Bind(R.id.txt_city_weather)
    TextView txtCityWeather;
    @Bind(R.id.txt_city_detail)
    TextView txtCityDetail;
    @Bind(R.id.txt_city_pm)
    TextView txtCityPm;
    @BindColor(R.color.white)
    int white;
    /**
     * File path of the photo from the launching intent; each submit replaces it with the
     * compressed file's path.
     */
    private String url;
    /**
     * The address parts and coordinates are filled only by the location callback and stay null
     * until the first fix arrives; submit sends whatever they hold at that moment.
     */
    private String province;
    private String city;//城市
    private String country;//区划
    private String street;//街道名字
    private String lat;//纬度
    private String longt;//经度
    /**
     * Created on the first submit that has text, then reused; the upload event dismisses it.
     */
    private ProgressDialog mProgressDialog;
    private LocationClient locationClient;//定位
    //空气质量指数与PM2.5数值
    private int api_int;
    private int pm_int;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_send);
        ButterKnife.bind(this);
        initToolbar();
        initData();
        initLocation();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bus holds this activity from the first onResume until onDestroy, so an upload that
        // ends while it is stopped still closes it. EventBus rejects a second registration of the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Page statistics are paired: onPageStart here and onPageEnd in onPause, both with the
        // same page name.
        MobclickAgent.onPageStart("发表实景吐槽");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发表实景吐槽");

    }

    @Subscribe
    public void onEvent(EventMessage message) {
        if ("photoUpload".equals(message.message)) {
            if (message.obj instanceof BaseBean) {
                mProgressDialog.dismiss();
                BaseBean bean = (BaseBean) message.obj;
                if ("0000".equals(bean.getReturnNo())) {
                    DeviceUtil.MyToast(this, "发布成功");
                    setResult(120);
                    finish();
                } else if ("9997".equals(bean.getReturnNo())) {
                    mUserPresenter.tokenFail(this);
                } else
                    DeviceUtil.MyToast(this, bean.getReturnInfo());
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops the location client if it is still running.
        if (locationClient != null && locationClient.isStarted()) {
            // Only initLocation, called from onCreate, starts the client, so coming back to this
            // screen after onStop does not request a new fix.
            locationClient.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onResume.
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        url = getIntent().getStringExtra("url");
        Glide.with(this)
                .load("file://" + url)
                .into(imgSceney);
        txtUserName.setText(mUserPresenter.getName());
        // Without a stored photo the default logo is set directly; otherwise Glide loads the photo
        // cropped to a circle, showing the logo while it loads.
        if (TextUtils.isEmpty(mUserPresenter.getPhoto())) {
            imgUserHead.setImageResource(R.mipmap.login_logo);
        } else {
            Glide.with(this)
                    .load(mUserPresenter.getPhoto())
                    .transform(new GlideCircleTransform(this))
                    .placeholder(R.mipmap.login_logo)
                    .into(imgUserHead);
        }


    }

    private void initLocation() {
        // Address details are requested so province, district, street and city get filled, with
        // GPS off and a scan span of 0, which the Baidu client treats as a one-time request. The
        // listener is registered before start so the first result reaches it.
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(false);
        option.setScanSpan(0);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                province = location.getProvince();
                country = location.getDistrict();
                street = location.getStreet();
                city = location.getCity();
                lat = String.valueOf(location.getLatitude());
                longt = String.valueOf(location.getLongitude());
                txtCityDetail.setText(location.getAddrStr());
                DeviceUtil.Log(location.getLocType() + "");

                // The weather request needs the city and coordinates just stored, so it is issued
                // from inside the location callback.
                mUserPresenter.getWeatherPmSimple(city, lat, longt)
                        .subscribe(new Subscriber<SimpleWeatherBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(SimpleWeatherBean simpleWeatherBean) {
                                // Only return number "0000" fills the labels; "9997" goes to
                                // tokenFail and any other number shows returnInfo as a toast.
                                if ("0000".equals(simpleWeatherBean.getReturnNo())) {
                                    List<SimpleWeatherBean.ContentEntity.ForcastEntity> entities = simpleWeatherBean.getContent().getForcast();
                                    String tem = "";
                                    String wea = "";
                                    // An empty AQI string becomes 0, which later prints as 空气质量--;
                                    // PM2.5 below is handled the same way.
                                    if (TextUtils.isEmpty(simpleWeatherBean.getContent().getToday().getAqi())) {
                                        api_int = 0;
                                    } else {
                                        api_int = Integer.parseInt(simpleWeatherBean.getContent().getToday().getAqi());
                                    }

                                    if (entities != null) {
                                        // Only the first forecast entry supplies the temperature
                                        // and weather text; with no forecast list both stay empty
                                        // strings.
                                        SimpleWeatherBean.ContentEntity.ForcastEntity entity = entities.get(0);
                                        // Temperatures are compared as numbers and the lower one
                                        // goes first. Day "25" with night "18" gives 温度18到25摄氏度.
                                        // Equal values print once.
                                        int order = Integer.compare(Integer.parseInt(entity.getDay_air_temperature()),
                                                Integer.parseInt(entity.getNight_air_temperature()));
                                        if (order == 0) {
                                            tem = "温度" + entity.getDay_air_temperature() + "摄氏度";
                                        } else if (order > 0) {
                                            tem = "温度" + entity.getNight_air_temperature() + "到" + entity.getDay_air_temperature() + "摄氏度";
                                        } else if (order < 0) {
                                            tem = "温度" + entity.getDay_air_temperature() + "到" + entity.getNight_air_temperature() + "摄氏度";
                                        }

                                        // Equal day and night text prints once after 今天; otherwise
                                        // the two are joined with 转, so day 晴 and night 多云 give
                                        // 今天晴转多云.
                                        if (entity.getDay_weather().compareTo(entity.getNight_weather()) == 0) {
                                            wea = "今天" + entity.getDay_weather();
                                        } else {
                                            wea = "今天" + entity.getDay_weather() + "转" + entity.getNight_weather();
                                        }
                                    }
                                    if (TextUtils.isEmpty(simpleWeatherBean.getContent().getToday().getPm25())) {
                                        pm_int = 0;
                                    } else {
                                        pm_int = Integer.parseInt(simpleWeatherBean.getContent().getToday().getPm25());
                                    }
                                    // The wind text is the direction followed by the power, with
                                    // no separator.
                                    String win = simpleWeatherBean.getContent().getToday().getWind_direction() + simpleWeatherBean.getContent().getToday().getWind_power();
                                    String aqi = "";
                                    // The AQI bands are closed at the top: 1–50, 51–100, 101–150,
                                    // 151–200 and 201–300. Anything above 300 or below 0 falls to
                                    // the last label, and an AQI of 120 gives 空气质量轻度污染.
                                    if (api_int == 0) {
                                        aqi = "空气质量--";
                                    } else if (api_int > 0 && api_int <= 50) {
                                        aqi = "空气质量优";
                                    } else if (api_int > 50 && api_int <= 100) {
                                        aqi = "空气质量良";
                                    } else if (api_int > 100 && api_int <= 150) {
                                        aqi = "空气质量轻度污染";
                                    } else if (api_int > 150 && api_int <= 200) {
                                        aqi = "空气质量中度污染";
                                    } else if (api_int > 200 && api_int <= 300) {
                                        aqi = "空气质量重度污染";
                                    } else {
                                        aqi = "空气质量严重污染";
                                    }
                                    // PM2.5 has its own bands, 1–35, 36–75, 76–115, 116–150,
                                    // 151–250 and above, each with its own color resource. A value
                                    // of 0 shows "--" and sets no color, while 80 shows PM2.5:80
                                    // in api_bad_1.
                                    if (pm_int == 0) {
                                        txtCityPm.setText("PM2.5:--");
                                    } else if (pm_int > 0 && pm_int <= 35) {
                                        txtCityPm.setText("PM2.5:" + pm_int);
                                        txtCityPm.setTextColor(getResources().getColor(R.color.api_y));
                                    } else if (pm_int > 35 && pm_int <= 75) {
                                        txtCityPm.setText("PM2.5:" + pm_int);
                                        txtCityPm.setTextColor(getResources().getColor(R.color.api_l));
                                    } else if (pm_int > 75 && pm_int <= 115) {
                                        txtCityPm.setTextColor(getResources().getColor(R.color.api_bad_1));
                                        txtCityPm.setText("PM2.5:" + pm_int);
                                    } else if (pm_int > 115 && pm_int <= 150) {
                                        txtCityPm.setTextColor(getResources().getColor(R.color.api_bad_2));
                                        txtCityPm.setText("PM2.5:" + pm_int);
                                    } else if (pm_int > 150 && pm_int <= 250) {
                                        txtCityPm.setTextColor(getResources().getColor(R.color.api_bad_3));
                                        txtCityPm.setText("PM2.5:" + pm_int);
                                    } else {
                                        txtCityPm.setTextColor(getResources().getColor(R.color.api_bad_4));
                                        txtCityPm.setText("PM2.5:" + pm_int);
                                    }
                                    // The parts are joined with commas, for example
                                    // 今天晴,温度18到25摄氏度,北风3级,空气质量良; parts left empty still keep their
                                    // commas.
                                    txtCityWeather.setText(wea + "," + tem + "," + win + "," + aqi);
                                } else if ("9997".equals(simpleWeatherBean.getReturnNo())) {
                                    mUserPresenter.tokenFail(ShareSendActivity.this);
                                } else {
                                    DeviceUtil.MyToast(ShareSendActivity.this, simpleWeatherBean.getReturnInfo());
                                }
                            }
                        });

            }
        });
        locationClient.start();
    }

    public void initEvent() {
        // throttleFirst passes the first click in each 1000 ms window and drops the rest, so a
        // quick double tap starts only one upload.
        RxView.clicks(btnSubmit)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Empty text only shows a hint: nothing is uploaded and the dialog stays
                        // hidden.
                        if (TextUtils.isEmpty(content.getText().toString())) {
                            DeviceUtil.MyToast(ShareSendActivity.this, "请填写发布内容");
                        } else {
                            if (mProgressDialog == null) {
                                mProgressDialog = new ProgressDialog(ShareSendActivity.this);
                                mProgressDialog.setMessage("请稍等...");
                            }
                            mProgressDialog.show();

                            // The compressed path overwrites url before the upload, and both index
                            // values are sent as their display ints, which are 0 when the server
                            // gave none.
                            url = BitmapUtils.compress(url, ShareSendActivity.this);
                            mUserPresenter.uploadPhoto(url, province, city, country, street, lat, longt, content.getText().toString(),
                                    String.valueOf(api_int), String.valueOf(pm_int));
                        }
                    }

                });

    }


    private void initToolbar() {
        // On Lollipop and later the toolbar takes its layout params from DeviceUtil.getParams;
        // older versions keep the layout's own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        toolbar.setTitle("发布实景");
        toolbar.setTitleTextColor(white);
        toolbar.setNavigationIcon(R.mipmap.btn_exit);
        // The navigation icon closes the screen without setting a result.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //删除输入内容
    @OnClick(R.id.btn_empty)
    public void onClick(View view) {
        // ButterKnife binds this only to btn_empty, and the switch ignores any other id.
        switch (view.getId()) {
            case R.id.btn_empty:
                // After clearing, the next submit stops at the empty-content hint.
                content.setText("");
                break;
        }
    }
}
