/*
 * Shows one day's forecast in detail, with a row of up to seven day cells for switching days.
 * onCreate binds the views and creates mForcastList, which the adapter holds by reference, so
 * whatever is added to it later is what the row displays. initIntent then reads the city, the
 * start position and the forecast bean from the launching intent and fills the list. initToolbar
 * wires the back button, and initList attaches the grid and its click listener. Each tap on a cell
 * calls initData again to refill the detail views and move the highlight.
 */
package cn.fennoto.weather.features.weather;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.WeatherForcastBean;
import cn.fennoto.weather.model.bean.WeatherPMBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class WeatherDetailActivity extends BaseActivity {

    @Bind(R.id.weahter_detail_date)
    RecyclerView weahterDetailDate;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    WeatherForcastBean mWeatherDetailBean;
    @Bind(R.id.weather_detail_icon)
    ImageView mWeatherDetailIcon;
    @Bind(R.id.weather_detail_weather)
    TextView mWeatherDetailWeather;
    @Bind(R.id.weather_detail_temp)
    TextView mWeatherDetailTemp;
    @Bind(R.id.icon_temp)
    TextView mIconTemp;
    @Bind(R.id.icon_sd)
    TextView mIconSd;
    @Bind(R.id.icon_ziwaixian)
    TextView mIconZiwaixian;
    @Bind(R.id.bottom_wind)
    TextView mBottomWind;
    @Bind(R.id.bottom_clothes)
    TextView mBottomClothes;
    @Bind(R.id.city_name)
    TextView mCityName;
    WeatherDetailAdapter weatherDetailAdapter;
    List<WeatherPMBean.ContentBean.ForcastBean> mForcastList;
    CompositeSubscription mCompositeSubscription;
    ShareDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_detail);
        ButterKnife.bind(this);
        // The adapter keeps this same list object, so later addAll calls change what it shows
        // without handing it a new list.
        mForcastList = new ArrayList<>();
        weatherDetailAdapter = new WeatherDetailAdapter(mForcastList);
        dialog = new ShareDialog(this, this, "https://ss2.baidu.com/6ONYsjip0QIZ8tyhnq/it/u=802431143,2169479466&fm=58", "分享", "分享", "www.baidu.com");
        mCompositeSubscription = new CompositeSubscription();


        mCompositeSubscription.add(
                new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void user) {

                    }
                }


        );

        // initIntent runs before initList. Its initData call updates the adapter before the
        // RecyclerView is attached, and the later setAdapter picks up that state.
        initIntent();
        initToolbar();
        initList();

    }

    private void initIntent() {
        Intent intent = getIntent();
        // Without this extra, position is 0, the first day.
        int position = intent.getIntExtra("cn.fennoto.weatherto_weather_detail_position", 0);
        String city = intent.getStringExtra("cn.fennoto.weatherto_weather_detail_city");
        mCityName.setText(city);
        Bundle bundle = getIntent().getExtras();
        // With no extras or no forecast key, the list stays empty, initData never runs and the
        // detail views keep their layout defaults.
        if (bundle != null) {
            if (bundle.containsKey("cn.fennoto.weatherto_weather_detail")) {
                mWeatherDetailBean = bundle.getParcelable("cn.fennoto.weatherto_weather_detail");
                mForcastList.addAll(mWeatherDetailBean.getContentBeanList());
                initData(position);
            }
        }
    }

    /**
     * Precondition: position must index the list, and aqi must not be null because isEmpty is called
     * on it.
     */
    private void initData(int position) {
        // Characters 4–5 and 6–7 of getDay are cut out, so the day string needs at least eight
        // characters or substring throws.
        WeatherPMBean.ContentBean.ForcastBean forcastBean = mForcastList.get(position);
        String month = forcastBean.getDay().substring(4, 6);
        String date = forcastBean.getDay().substring(6, 8);

        String week = DeviceUtil.getWeekYYMMDD(String.valueOf(mWeatherDetailBean.getContentBeanList().get(position).getWeekday()));
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY is 0–23 in local time. Hours 7 through 17 use the day fields and any other
        // hour uses the night fields, so 6:59 counts as night and 17:59 as day.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // The range text puts the night temperature before the day one, whatever the hour.
        mWeatherDetailTemp.setText(forcastBean.getNight_air_temperature() + "℃ - " + forcastBean.getDay_air_temperature() + "℃");
        mIconTemp.setText(forcastBean.getTravel());
        if (hour > 6 && hour < 18) {
            mWeatherDetailWeather.setText(forcastBean.getDay_weather());
            mWeatherDetailIcon.setImageResource(DeviceUtil.getWeatherIcon(forcastBean.getDay_weather_code()));
            String aqi = forcastBean.getAqi();
            if (!aqi.isEmpty()) {
                mIconSd.setText(aqi);
            } else {
                mIconSd.setText("--");
            }
            mIconZiwaixian.setText(forcastBean.getUv());
            mBottomWind.setText(forcastBean.getDay_wind_direction() + " " + forcastBean.getDay_wind_power());
            // TextUtils.isEmpty covers both null and empty. Only a non-empty value reaches
            // substring, which drops its last character, so "abcd" becomes "abc".
            if (TextUtils.isEmpty(forcastBean.getClothes())) {
                mBottomClothes.setText("--");
            } else {
                mBottomClothes.setText(forcastBean.getClothes().substring(0, forcastBean.getClothes().length() - 1));
            }
        } else {
            // The night branch sets the same views from the night fields; aqi, uv and clothes come
            // from the same getters in both branches.
            mWeatherDetailWeather.setText(forcastBean.getNight_weather());
            mWeatherDetailIcon.setImageResource(DeviceUtil.getWeatherIcon(forcastBean.getNight_weather_code()));
            mBottomWind.setText(forcastBean.getNight_wind_direction() + " " + forcastBean.getNight_wind_power());
            String aqi = forcastBean.getAqi();
            if (!aqi.isEmpty()) {
                mIconSd.setText(aqi);
            } else {
                mIconSd.setText("--");
            }
            mIconZiwaixian.setText(forcastBean.getUv());
            if (TextUtils.isEmpty(forcastBean.getClothes())) {
                mBottomClothes.setText("--");
            } else {
                mBottomClothes.setText(forcastBean.getClothes().substring(0, forcastBean.getClothes().length() - 1));
            }

        }
        // Setting the selection and then notifying redraws the row so that the cell at position
        // gets the highlight.
        weatherDetailAdapter.setSelection(position);
        mForcastList.addAll(mWeatherDetailBean.getContentBeanList());

        weatherDetailAdapter.notifyDataSetChanged();


    }

    private void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the toolbar takes its layout params from DeviceUtil.getParams; on
            // older versions it keeps the params it was inflated with.
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        toolbar.setNavigationIcon(R.mipmap.btn_exit);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon closes the screen by finishing the activity.
                finish();
            }
        });
    }

    private void initList() {

        // Seven columns match the adapter's seven items at most, so all days sit in one row.
        GridLayoutManager weatherManager = new GridLayoutManager(this, 7);
        weatherManager.setOrientation(GridLayoutManager.VERTICAL);
        weahterDetailDate.setLayoutManager(weatherManager);
        weahterDetailDate.setAdapter(weatherDetailAdapter);
        weatherDetailAdapter.setOnItemClickListener(new WeatherDetailAdapter.OnItemClickListener() {
            @Override
            public void click(int position) {
                // position comes from the adapter, which only has cells for indexes below min(7,
                // size), so the get in initData stays in range.
                initData(position);
                weatherDetailAdapter.setSelection(position);
                weatherDetailAdapter.notifyDataSetChanged();
            }
        });
    }
}
