/*
 * Shows one weather page. It loads weather and air data for either the device's located city or a
 * preset city, turns today's weather code, AQI and the hour into a background for the parent, and
 * feeds today's values, forecasts, index titles and the device list into a RecyclerView adapter.
 * onViewCreated builds the adapter and the list, then initWeather starts the weather request and
 * refreashDevice the device request; pull to refresh repeats initWeather. Results arrive in
 * subscribers that write mTodayBean and the adapter, and in location mode also the parent's share
 * dialog and the alert_info preferences. onStop stops the location client, and onDestroyView
 * clears subscriptions before unbinding the views.
 */
package cn.fennoto.weather.features.weather;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseFragment;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.features.airmanager.AirManagerActivity;
import cn.fennoto.weather.features.user.LoginActivity;
import cn.fennoto.weather.model.bean.DeviceAllBean;
import cn.fennoto.weather.model.bean.WeatherPMBean;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tencent.bugly.crashreport.inner.InnerAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscriber;

/**
 * One page of weather for a single city. In location mode it shows the device's current position;
 * otherwise it shows the city and coordinates passed to the setters. The host must call
 * setWeatherFragment, setToolbar and setPosition before data arrives, because the callbacks and the
 * scroll listener use them unchecked.
 */
public class WeatherShowFragment extends BaseFragment {
    @Bind(R.id.weather_list)
    RecyclerView weatherList;
    /**
     * Created in onViewCreated before initList attaches it; setSpaceHide does nothing while this
     * is still null.
     */
    WeatherAdapter weatherAdapter;
    /**
     * Parent that receives the background choice and owns the share dialog; set through
     * setWeatherFragment.
     */
    WeatherFragment mWeatherFragment;
    /**
     * Replaced with today's data on every successful load and returned by getTodayBean; null until
     * the first load succeeds.
     */
    WeatherPMBean.ContentBean.TodayBean mTodayBean;
    /**
     * This page's index, passed with every setBgList call alongside the chosen background.
     */
    int position;
    /**
     * Host toolbar: its background follows the scroll position and its height goes to the adapter,
     * so it must be set before the list scrolls or data arrives.
     */
    Toolbar toolbar;
    /**
     * Passed unchanged to the adapter as the last argument of setTodayInfo.
     */
    int bottomHeight;
    /**
     * Chooses between the location request and the preset-city request in initWeather.
     */
    boolean isLocation;
    /**
     * Created anew on each initWeather call in location mode; onStop stops it if it is running.
     */
    LocationClient client;
    @Bind(R.id.refresh_weather)
    SwipeRefreshLayout mRefreshWeather;
    /**
     * Set by setCityName, but overwritten with the located city whenever a location result
     * arrives.
     */
    private String mCityName;
    /**
     * Sent as a string with the preset-city request only; the location request uses the fix's own
     * coordinates.
     */
    private String mLat;
    private String mLng;
    /**
     * Only set through setmDistrictcn and passed as the first value of setTodayInfo.
     */
    private String mDistrictcn;
    /**
     * Handed to the adapter on each load, so a value set after a load shows only after the next
     * one.
     */
    String photoUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container; ButterKnife.bind then fills weatherList and
        // mRefreshWeather through the generated binder, which fails if either ID is missing.
        View view = inflater.inflate(R.layout.fragment_weather_show, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before initList attaches it and before initWeather can deliver
        // data into it.
        weatherAdapter = new WeatherAdapter();
        initList();
        initWeather();



    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // client stays null in preset-city mode, and the isStarted check skips a client that is
        // not running.
        if (client != null && client.isStarted()) {
            client.stop();
        }
    }

    /**
     * Starts one load. In location mode it registers a listener and starts a fresh location
     * client, whose result triggers the weather request; otherwise it requests the preset city at
     * once. Either way it then reloads the device list, so a pull to refresh updates both.
     */
    private void initWeather() {
        if (isLocation) {
            client = new LocationClient(getActivity());
            LocationClientOption option = new LocationClientOption();
            // Address lookup is requested because the listener reads the city name from the
            // result; GPS is switched off for this client.
            option.setIsNeedAddress(true);
            option.setOpenGps(false);
            option.setScanSpan(0);
            client.setLocOption(option);
            client.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(final BDLocation bdLocation) {
                    // An empty or null city skips the request; the else branch stops the spinner
                    // and shows a toast instead.
                    mCityName = bdLocation.getCity();

                    if(!TextUtils.isEmpty(mCityName)){
                        // The coordinates are sent in their decimal string form with the city and
                        // the fixed argument "1"; adding the subscription to compositeSubscription
                        // lets onDestroyView cancel it.
                        compositeSubscription.add(mUserPresenter.getWeatherPmLocation(bdLocation.getCity(),
                                String.valueOf(bdLocation.getLatitude()), String.valueOf(bdLocation.getLongitude()), "1")


                                .subscribe(new Subscriber<WeatherPMBean>() {
                                    @Override
                                    public void onCompleted() {
                                        // Also reached after a failed request, which the presenter
                                        // reports itself.
                                        mRefreshWeather.setRefreshing(false);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Only the exception text is logged; the spinner is
                                        // stopped so a failed refresh does not keep spinning, and
                                        // a toast reports the failure.
                                        DeviceUtil.Log("e = " + e.toString());
                                        mRefreshWeather.setRefreshing(false);
                                        DeviceUtil.MyToast(getContext(), "获取天气失败");
                                    }

                                    @Override
                                    public void onNext(WeatherPMBean bean) {
                                        // The share dialog is filled from today's AQI and weather,
                                        // so mWeatherFragment must already be set.
                                        mWeatherFragment.getShareDialog().setTitle1(mCityName + " 空气质量 " + DeviceUtil.getAQILevel(bean.getContent().getToday().getAqi()));
                                        mWeatherFragment.getShareDialog().setContent("[今天]" + bean.getContent().getToday().getWeather() + " AQI " + bean.getContent().getToday().getAqi() + " " + DeviceUtil.getAQILevelSound(bean.getContent().getToday().getAqi()));
                                        // The share link carries the located city and coordinates
                                        // as query parameters.
                                        String url = "http://share.example/index.php/index_share?keyword=" + mCityName + "&lat=" + String.valueOf(bdLocation.getLatitude()) + "&lng=" + String.valueOf(bdLocation.getLongitude());
                                        mWeatherFragment.getShareDialog().setUrl(url);
                                        mTodayBean = bean.getContent().getToday();
                                        // A pull to refresh leaves the spinner on until here;
                                        // after an automatic load it is already off, so the check
                                        // only skips a needless call.
                                        if (mRefreshWeather.isRefreshing()) {
                                            mRefreshWeather.setRefreshing(false);
                                        }
                                        setDataToAdapter(bean);
                                        // Stores the located city, today's quality and AQI, and
                                        // the first forecast day's temperatures, weather texts and
                                        // codes in the private alert_info file. apply writes
                                        // without blocking, and get(0) needs at least one forecast
                                        // entry.
                                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("alert_info", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = sharedPreferences.edit();
                                        edit.putString("alert_city",bdLocation.getCity());
                                        edit.putString("alert_level",bean.getContent().getToday().getQuality());
                                        edit.putString("alert_day_temp",bean.getContent().getForcast().get(0).getDay_air_temperature());
                                        edit.putString("alert_night_temp",bean.getContent().getForcast().get(0).getNight_air_temperature());
                                        edit.putString("alert_pm", String.valueOf(bean.getContent().getToday().getAqi()));
                                        edit.putString("alert_weather_day",bean.getContent().getForcast().get(0).getDay_weather());
                                        edit.putString("alert_weather_night",bean.getContent().getForcast().get(0).getNight_weather());
                                        edit.putString("alert_weather_icon_day",bean.getContent().getForcast().get(0).getDay_weather_code());
                                        edit.putString("alert_weather_icon_night",bean.getContent().getForcast().get(0).getNight_weather_code());
                                        edit.apply();
                                    }
                                }));
                    }else{
                        mRefreshWeather.setRefreshing(false);
                        DeviceUtil.MyToast(getContext(),"定位启动失败,请开启朗风app定位权限");
                    }

                }
            });
            // Registration comes before start so the first result reaches the listener.
            client.start();

        } else {
            // Uses mCityName, mLat and mLng from the setters. This request is composed with
            // bindToLifecycle and the location one kept in compositeSubscription; the device one
            // is not.
            mUserPresenter.getWeatherPmView(mCityName, mLat, mLng)
                    .compose(this.<WeatherPMBean>bindToLifecycle())
                    .subscribe(new Subscriber<WeatherPMBean>() {
                        // Nothing to do: onNext or onError already clears the spinner.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            DeviceUtil.Log("e =" + e.getMessage());
                            mRefreshWeather.setRefreshing(false);
                            DeviceUtil.MyToast(getContext(), "获取天气失败");
                        }

                        @Override
                        public void onNext(WeatherPMBean weatherPMBean) {
                            mTodayBean = weatherPMBean.getContent().getToday();
                            if (mRefreshWeather.isRefreshing()) {
                                mRefreshWeather.setRefreshing(false);
                            }
                            setDataToAdapter(weatherPMBean);
                        }
                    });
        }

        // Runs right after the weather request has only been started, so the device list may
        // arrive before or after the weather.
        refreashDevice();
    }


    /**
     * Sets up the vertical list, the air-button handler, the toolbar background on scroll and pull
     * to refresh; it relies on onCreateView having bound the views.
     */
    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        weatherList.setLayoutManager(linearLayoutManager);
        weatherList.setAdapter(weatherAdapter);
        weatherAdapter.setOnAirListener(new WeatherAdapter.OnAirListener() {
            @Override
            public void onClick(String city, String district) {
                // An empty user id opens login. Otherwise a missing city stops with a toast, and
                // only a known city opens the air manager with city and district as extras.
                if (TextUtils.isEmpty(mUserPresenter.getId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    if (TextUtils.isEmpty(city)){
                        DeviceUtil.MyToast(getContext(), "未获得定位信息");
                        return;
                    }
                    Intent intent = new Intent(InnerAPI.context, AirManagerActivity.class);
                    // The extra keys are plain string literals, so the receiving activity must
                    // read them with the same text.
                    intent.putExtra("cn.fennoto.weatherTO_AIR_MANAGE_CITY", city);
                    intent.putExtra("cn.fennoto.weatherto_air_manage_districtcn", district);
                    startActivity(intent);
                }

            }
        });

        weatherList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isScroll;
            int lastPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Runs on each change of scroll state (start of a drag, settling, coming to rest),
                // not on every scrolled pixel, so the toolbar colour updates at those moments.
                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当前可见的所有的子视图中，最上面的一个的下标
                int currentPostion = mLayoutManager.findFirstVisibleItemPosition();
                // Once the first item has left view (first visible index 1 or more) the toolbar
                // gets the translucent colour; at index 0, or -1 for an empty list, its background
                // resource is cleared.
                if (currentPostion >= 1) {
                    toolbar.setBackgroundColor(getResources().getColor(R.color.black_translucent_normal));
                }else{
                    toolbar.setBackgroundResource(0);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isScroll = dy > 0;



            }
        });
        // Pull to refresh reruns the whole load. The spinner is cleared once it answers or fails.
        mRefreshWeather.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initWeather();
            }
        });
    }

    /**
     * Called by the host. Before onViewCreated the adapter is null, so the call does nothing and
     * the flag is not kept for later.
     */
    public void setSpaceHide(boolean spaceHide) {
        if (weatherAdapter != null) {
            weatherAdapter.setSpaceHide(spaceHide);
            weatherAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, weatherList and mRefreshWeather are null, so the location request ends here.
        compositeSubscription.clear();
        ButterKnife.unbind(this);
    }

    /**
     * Picks the parent's background from today's weather code, AQI and the current hour, then
     * fills the adapter and redraws it. The weather code must be a decimal integer string or
     * parseInt throws.
     */
    private void setDataToAdapter(WeatherPMBean bean) {

        int day_weather_code = Integer.parseInt(bean.getContent().getToday().getWeather_code());
        // Both codes come from today's weather_code, so the day and night branches test the same
        // number.
        int night_weather_code = Integer.parseInt(bean.getContent().getToday().getWeather_code());
        int aqi = 0;
        // Only a non-empty AQI is parsed; an empty one stays 0, which then fails every aqi > 0
        // test below.
        if (!bean.getContent().getToday().getAqi().isEmpty()) {
            aqi = Integer.parseInt(bean.getContent().getToday().getAqi());
        }

        // Day means hours 7 to 17: at 6:30 the hour is 6 and at 18:00 it is 18, and both take the
        // night branch.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 18 && hour > 6) {
            // Only the first three codes let AQI decide. With code 0, AQI 80 gives the first
            // image, 150 the second, and 0 or 250 the third; codes 1 and 2 only separate 1 to 99
            // from every other value.
            if (day_weather_code == 0) {
                if (aqi > 0 && aqi < 100) {
                    mWeatherFragment.setBgList(R.mipmap.qing_youliang_am, position);
                } else if (aqi >= 100 && aqi < 200) {
                    mWeatherFragment.setBgList(R.mipmap.qing_zhongdu_am, position);
                } else {
                    mWeatherFragment.setBgList(R.mipmap.qing_yanzhong_am, position);
                }

            } else if (day_weather_code == 1) {
                if (aqi > 0 && aqi < 100) {
                    mWeatherFragment.setBgList(R.mipmap.duoyun_youliang_am, position);
                } else {
                    mWeatherFragment.setBgList(R.mipmap.duoyun_wuran_am, position);
                }
            } else if (day_weather_code == 2) {
                if (aqi > 0 && aqi < 100) {
                    mWeatherFragment.setBgList(R.mipmap.yin_youliang_am, position);
                } else {
                    mWeatherFragment.setBgList(R.mipmap.yin_wuran_am, position);
                }
            } else if (day_weather_code == 3 || day_weather_code == 4 || day_weather_code == 5) {
                mWeatherFragment.setBgList(R.mipmap.zhenyu_am, position);
            } else if (day_weather_code == 6) {
                mWeatherFragment.setBgList(R.mipmap.yujiaxue_am, position);
            } else if (day_weather_code == 7 || day_weather_code == 21) {
                mWeatherFragment.setBgList(R.mipmap.xiaoyu_am, position);
            } else if (day_weather_code == 8 || day_weather_code == 9 || day_weather_code == 22) {
                mWeatherFragment.setBgList(R.mipmap.dayu_am, position);
            } else if (day_weather_code == 10 || day_weather_code == 11 || day_weather_code == 12 || day_weather_code == 23 || day_weather_code == 24 || day_weather_code == 25) {
                mWeatherFragment.setBgList(R.mipmap.baoyu_am, position);
            } else if (day_weather_code == 17 || day_weather_code == 28) {
                mWeatherFragment.setBgList(R.mipmap.baoxue_am, position);
            } else if (day_weather_code == 13 || day_weather_code == 14 || day_weather_code == 26) {
                mWeatherFragment.setBgList(R.mipmap.xiaoxue_am, position);
            } else if (day_weather_code == 15 || day_weather_code == 16 || day_weather_code == 27) {
                mWeatherFragment.setBgList(R.mipmap.daxue_am, position);
            } else if (day_weather_code == 18) {
                mWeatherFragment.setBgList(R.mipmap.wu_youliang_am, position);
            } else if (day_weather_code == 19) {
                mWeatherFragment.setBgList(R.mipmap.dongyu_am, position);
            } else if (day_weather_code == 20 || day_weather_code == 31) {
                mWeatherFragment.setBgList(R.mipmap.shachenbao_am, position);
            } else if (day_weather_code == 29 || day_weather_code == 30) {
                mWeatherFragment.setBgList(R.mipmap.shachen_am, position);
            } else if (day_weather_code == 53) {
                mWeatherFragment.setBgList(R.mipmap.wumai_am, position);
            }
        } else {
            // Night choices ignore AQI entirely; a code matching no branch again changes nothing.
            if (night_weather_code == 0) {
                mWeatherFragment.setBgList(R.mipmap.qing_pm, position);
            } else if (night_weather_code == 1) {
                mWeatherFragment.setBgList(R.mipmap.duoyun_pm, position);
            } else if (night_weather_code == 2) {
                mWeatherFragment.setBgList(R.mipmap.yin_pm, position);
            } else if (night_weather_code == 3 || night_weather_code == 4 || night_weather_code == 5) {
                mWeatherFragment.setBgList(R.mipmap.zhenyu_pm, position);
            } else if (night_weather_code == 6) {
                mWeatherFragment.setBgList(R.mipmap.yujiaxue_pm, position);
            } else if (night_weather_code == 7 || night_weather_code == 21) {
                mWeatherFragment.setBgList(R.mipmap.xiaoyu_pm, position);
            } else if (night_weather_code == 8 || night_weather_code == 9 || night_weather_code == 22) {
                mWeatherFragment.setBgList(R.mipmap.dayu_pm, position);
            } else if (night_weather_code == 10 || night_weather_code == 11 || night_weather_code == 12 || night_weather_code == 23 || night_weather_code == 24 || night_weather_code == 25) {
                mWeatherFragment.setBgList(R.mipmap.baoyu_pm, position);
            } else if (night_weather_code == 17 || night_weather_code == 28) {
                mWeatherFragment.setBgList(R.mipmap.baoxue_pm, position);
            } else if (night_weather_code == 13 || night_weather_code == 14 || night_weather_code == 26) {
                mWeatherFragment.setBgList(R.mipmap.xiaoxue_pm, position);
            } else if (night_weather_code == 15 || night_weather_code == 16 || night_weather_code == 27) {
                mWeatherFragment.setBgList(R.mipmap.daxue_pm, position);
            } else if (night_weather_code == 18) {
                mWeatherFragment.setBgList(R.mipmap.wu_pm, position);
            } else if (night_weather_code == 19) {
                mWeatherFragment.setBgList(R.mipmap.dongyu_pm, position);
            } else if (night_weather_code == 20 || night_weather_code == 31) {
                mWeatherFragment.setBgList(R.mipmap.shachenbao_pm, position);
            } else if (night_weather_code == 29 || night_weather_code == 30) {
                mWeatherFragment.setBgList(R.mipmap.shachen_pm, position);
            } else if (night_weather_code == 53) {
                mWeatherFragment.setBgList(R.mipmap.wumai_am, position);
            }
        }


        // toolbar.getHeight() is read at this moment, so the toolbar must be set, and the value is
        // 0 if it has not been laid out yet.
        weatherAdapter.setTodayInfo(mDistrictcn, bean.getContent().getToday().getWeather(),
                bean.getContent().getToday().getTemperature(),
                bean.getContent().getToday().getSd(), bean.getContent().getToday().getWind_direction(),
                bean.getContent().getToday().getWind_power(), String.valueOf(bean.getContent().getToday().getAqi())
                , mCityName, bean.getContent().getToday().getWeather_code(), bean.getContent().getToday().getQuality(), toolbar.getHeight(), bottomHeight);

        // The daily and hourly forecast lists go to the adapter as received.
        weatherAdapter.setForecasts(bean.getContent().getForcast(), bean.getContent().getHourForcast());
        // The titles are positional, so their order must match setIndexInfo's parameters.
        weatherAdapter.setIndexInfo(bean.getContent().getIndex().getClothes().getTitle(),
                bean.getContent().getIndex().getCl().getTitle(),
                bean.getContent().getIndex().getCold().getTitle(),
                bean.getContent().getIndex().getLs().getTitle(),
                bean.getContent().getIndex().getWash_car().getTitle(),
                bean.getContent().getIndex().getTravel().getTitle(),
                bean.getContent().getIndex().getWash_car().getTitle(),
                bean.getContent().getIndex().getZiwaixian().getTitle());
        weatherAdapter.setPhotoUrl(photoUrl);
        // One full redraw after all setters rather than one per setter.
        weatherAdapter.notifyDataSetChanged();

    }

    public boolean isLocation() {
        return isLocation;
    }

    public void setLocation(boolean location) {
        isLocation = location;
    }

    public WeatherFragment getWeatherFragment() {
        return mWeatherFragment;
    }

    public void setWeatherFragment(WeatherFragment weatherFragment) {
        mWeatherFragment = weatherFragment;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }



    public int getBottomHeight() {
        return bottomHeight;
    }

    public void setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
    }

    public WeatherPMBean.ContentBean.TodayBean getTodayBean() {
        return mTodayBean;
    }

    /**
     * The next successful load overwrites whatever is set here.
     */
    public void setTodayBean(WeatherPMBean.ContentBean.TodayBean todayBean) {
        mTodayBean = todayBean;
    }

    public String getmDistrictcn() {
        return mDistrictcn;
    }

    public void setmDistrictcn(String mDistrictcn) {
        this.mDistrictcn = mDistrictcn;
    }


    public void setLat(String mLat) {
        this.mLat = mLat;
    }

    public void setLng(String mLng) {
        this.mLng = mLng;
    }

    public void setCityName(String cityName) {
        mCityName = cityName;
    }

    /**
     * Loads the device list into the adapter. Errors are only logged, and null content becomes an
     * empty list, so the adapter always receives a list and redraws.
     */
    public void refreashDevice() {
        mUserPresenter.deviceAll().subscribe(
                new Subscriber<DeviceAllBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DeviceUtil.Log(e.toString());

                    }

                    @Override
                    public void onNext(DeviceAllBean deviceAllBean) {
                        if (deviceAllBean.getContent() != null) {
                            weatherAdapter.setDevices(deviceAllBean.getContent());
                            weatherAdapter.notifyDataSetChanged();
                        } else {
                            List<DeviceAllBean.ContentBean> list = new ArrayList<>();
                            weatherAdapter.setDevices(list);
                            weatherAdapter.notifyDataSetChanged();
                        }
                    }
                }
        );
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
