/*
 * Hosts a swipeable pager of weather pages, where page 0 follows the device location and later
 * pages are the signed-in user's chosen cities and then views, fetched from the server.
 * onViewCreated builds the maps, adapter and location client, then fills the pages either from the
 * user's choices or, with no user id, with only the location page. The page-indexed maps for
 * names, coordinates and backgrounds all use the pager position as key. onPageSelected reads them
 * to update the toolbar city, the dots, the main background and the city events. Returning from
 * city selection, or logging in, tears all pages down and rebuilds them through initUserChoise.
 */
package cn.fennoto.weather.features.weather;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseFragment;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.common.EventMessage;
import cn.fennoto.weather.features.city.CityActivity;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.model.bean.GetUserChoiseBean;
import cn.fennoto.weather.model.bean.HomePhotoBean;
import cn.fennoto.weather.model.bean.WeatherPMBean;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class WeatherFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.weather_viewpager)
    ViewPager weatherViewpager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_date)
    TextView toolbarDate;
    @Bind(R.id.toolbar_week)
    TextView toolbarWeek;
    @Bind(R.id.toolbar_share)
    ImageView toolbarShare;
    @Bind(R.id.weather_to_city_select)
    LinearLayout weatherToCitySelect;
    @Bind(R.id.dot_layout)
    LinearLayout mDotLayout;
    /**
     * The adapter's live page list; it is filled only by copying weatherShowFragmentsCopy once a
     * page set is fully built, and adapter changes are made through it.
     */
    List<WeatherShowFragment> weatherShowFragments;
    /**
     * Staging list where pages are assembled in position order; each page's index matches its key
     * in the position maps below.
     */
    List<WeatherShowFragment> weatherShowFragmentsCopy;
    WeatherPageAdapter weatherPageAdapter;
    @Bind(R.id.toolbar_city)
    TextView mToolbarCity;
    FragmentManager mFragmentManager;
    FragmentTransaction fragmentTransaction;
    MainActivity mainActivity;
    FrameLayout frameLayout;
    /**
     * Index of the current pager page, set in onPageSelected; it picks the page, names and
     * coordinates used for sharing and the dot to highlight.
     */
    int selection;
    /**
     * Background drawable per page position, filled through setBgList; on page change, a position
     * with no entry falls back to R.mipmap.bg.
     */
    Map<Integer, Integer> bgList;
    /**
     * Toolbar and share-title name per position, which is a city's name or a view's name; position
     * 0 gets the located city only if nothing set it first.
     */
    Map<Integer, String> cityShowList;
    /**
     * City name per position, sent as the "city" event and used as the share link keyword; for a
     * view this is the view's city, not its name.
     */
    Map<Integer, String> cityList;
    /**
     * Latitude and longitude per position, kept as strings from the server or the location fix and
     * read only to build the share link.
     */
    Map<Integer, String> latList;
    Map<Integer, String> lngList;
    String latForLoca;
    String lngForLoca;
    String cityNameForLoca;
    int bottomHeight;
    /**
     * Next free page position; 0 is reserved for the location page, so city and view pages start
     * at 1.
     */
    int nextPosition = 1;
    LocationClient client;
    boolean isActivityResult;
    ShareDialog shareDialog;
    /**
     * City plus district from the last fix, empty until the first fix; page 0 shows and shares
     * this instead of its cityShowList entry.
     */
    String locationCity = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weather, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Page fragments are children of this fragment, so they are added through the child
        // manager and later removed through it.
        mFragmentManager = this.getChildFragmentManager();
        mainActivity = (MainActivity) getActivity();
        bgList = new HashMap<>();
        cityShowList = new HashMap<>();
        cityList = new HashMap<>();
        latList = new HashMap<>();
        lngList = new HashMap<>();
        shareDialog=new ShareDialog(getActivity(),getActivity());
        weatherShowFragments = new ArrayList<>();
        weatherShowFragmentsCopy = new ArrayList<>();
        // The adapter holds this same list object, so clearing or filling weatherShowFragments and
        // then calling notifyDataSetChanged is how pages change.
        weatherPageAdapter = new WeatherPageAdapter(mFragmentManager, weatherShowFragments);
        client = new LocationClient(getActivity());
        // Address lookup is requested so that getCity and getDistrict are filled on each fix; GPS
        // is left off.
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(false);
        option.setScanSpan(0);
        client.setLocOption(option);
        // Registered before start so the first fix reaches it. Each fix rebroadcasts the city and
        // the city with district, saves the city, and fills position 0 of each map only when that
        // key is missing, so later fixes keep the first stored value.
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Example: a fix with city A and district B gives locationCity "AB", with no
                // separator between the two.
                locationCity = bdLocation.getCity() + bdLocation.getDistrict();
                EventMessage.sendMessage(bdLocation.getCity(), "city");
                EventMessage.sendMessage(locationCity, "cityview");
                String city = bdLocation.getCity();
                // The last located city, which my air's indoor page and the local posts read.
                getActivity().getSharedPreferences("get_location", Context.MODE_PRIVATE).edit().putString("get_city", city).apply();
                if (!cityShowList.containsKey(0)) {
                    cityShowList.put(0, city);
                }
                if (!latList.containsKey(0)) {
                    latList.put(0, String.valueOf(bdLocation.getLatitude()));
                }
                if (!lngList.containsKey(0)) {
                    lngList.put(0, String.valueOf(bdLocation.getLongitude()));
                }
                mToolbarCity.setText(locationCity);
                if (!cityList.containsKey(0)) {
                    cityList.put(0, city);
                }
            }
        });
        client.start();
        initDate();
        initPager();
        // A non-empty user id means a signed-in user whose city and view choices are fetched;
        // otherwise only the location page is built, and no dots are drawn on that path.
        if (!mUserPresenter.getId().isEmpty()) {
            initUserChoise();
        } else {
            mUserPresenter.homePhoto().subscribe(new Subscriber<HomePhotoBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(HomePhotoBean homePhotoBean) {
                    // Same location-page setup as in initUserChoise, but the page is added alone;
                    // addAll copies the one-page staging list into the adapter list.
                    WeatherShowFragment weatherShowFragment = new WeatherShowFragment();
                    if (!TextUtils.isEmpty(homePhotoBean.getContent())) {
                        weatherShowFragment.setPhotoUrl(homePhotoBean.getContent());
                    }
                    weatherShowFragment.setToolbar(toolbar);
                    weatherShowFragment.setPosition(0);
                    weatherShowFragment.setLocation(true);
                    weatherShowFragment.setWeatherFragment(WeatherFragment.this);
                    weatherShowFragment.setBottomHeight(bottomHeight);
                    weatherShowFragmentsCopy.add(weatherShowFragment);
                    weatherShowFragments.addAll(weatherShowFragmentsCopy);
                    weatherPageAdapter.notifyDataSetChanged();
                }
            });
        }
        initToolbar();
        initClickBtn();
    }






    private void initDate() {

    }

    //获取用户城市选择情况，选择有mCity和View   城市代表选择的城市  view是选择的view 并且城市在前view在后
    private void initUserChoise() {
        // One-element array so the anonymous Func1 can store the photo URL that the later
        // Subscriber reads; a local String could not be assigned from inside those classes.
        final String[] photo = new String[1];
        // The home photo is fetched first and then flatMapped into the user-choice request, so
        // pages are built only after both requests have answered.
        mUserPresenter.homePhoto().compose(this.bindToLifecycle()).flatMap(new Func1<HomePhotoBean, Observable<GetUserChoiseBean>>() {
            @Override
            public Observable<GetUserChoiseBean> call(HomePhotoBean homePhotoBean) {
                if (!TextUtils.isEmpty(homePhotoBean.getContent())) {
                    photo[0] = homePhotoBean.getContent();
                }
                return mUserPresenter.getUserChoiseBean();
            }
        }).
                subscribe(new Subscriber<GetUserChoiseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetUserChoiseBean getUserChoiseBean) {
                        // Only return number "0000" builds pages; "9997" goes to tokenFail, and
                        // any other value shows the server's return info as a toast.
                        if ("0000".equals(getUserChoiseBean.getReturnNo())) {
                            // Position 0 is the location page; it gets no name or coordinates here
                            // because the location listener supplies those.
                            WeatherShowFragment weatherShowFragment = new WeatherShowFragment();
                            if (!TextUtils.isEmpty(photo[0])) {
                                weatherShowFragment.setPhotoUrl(photo[0]);
                            }
                            weatherShowFragment.setWeatherFragment(WeatherFragment.this);
                            weatherShowFragment.setToolbar(toolbar);
                            weatherShowFragment.setPosition(0);
                            weatherShowFragment.setLocation(true);
                            weatherShowFragment.setBottomHeight(bottomHeight);
                            weatherShowFragmentsCopy.add(weatherShowFragment);
                            if (getUserChoiseBean.getContent().getCity() != null) {
                                DeviceUtil.Log("city list");
                                for (int index = 0; index < getUserChoiseBean.getContent().getCity().size(); index++) {
                                    final GetUserChoiseBean.ContentBean.CityBean city = getUserChoiseBean.getContent().getCity().get(index);
                                    WeatherShowFragment weatherShowCityFragment = new WeatherShowFragment();
                                    if (!TextUtils.isEmpty(photo[0])) {
                                        weatherShowCityFragment.setPhotoUrl(photo[0]);
                                    }
                                    weatherShowCityFragment.setCityName(city.getName());
                                    weatherShowCityFragment.setLat(city.getLat());
                                    weatherShowCityFragment.setLng(city.getLng());
                                    weatherShowCityFragment.setPosition(nextPosition);
                                    weatherShowCityFragment.setmDistrictcn(city.getDistrictcn());
                                    weatherShowCityFragment.setWeatherFragment(WeatherFragment.this);
                                    weatherShowCityFragment.setToolbar(toolbar);
                                    weatherShowCityFragment.setLocation(false);
                                    weatherShowCityFragment.setBottomHeight(bottomHeight);
                                    // Here nextPosition always equals the current list size, so
                                    // add(nextPosition, …) appends. Cities land before views,
                                    // matching the order the server returns.
                                    weatherShowFragmentsCopy.add(nextPosition, weatherShowCityFragment);
                                    // The maps take the same index as the page's place in the
                                    // list, so onPageSelected and the share handler find this
                                    // page's data by pager position.
                                    cityShowList.put(nextPosition, city.getName());
                                    cityList.put(nextPosition, city.getName());
                                    latList.put(nextPosition, city.getLat());
                                    lngList.put(nextPosition, city.getLng());
                                    nextPosition++;
                                }
                            } else {
                                DeviceUtil.Log("city list empty");
                            }
                            if (getUserChoiseBean.getContent().getView() != null) {
                                DeviceUtil.Log("view list");
                                for (int index = 0; index < getUserChoiseBean.getContent().getView().size(); index++) {
                                    final GetUserChoiseBean.ContentBean.ViewBean view = getUserChoiseBean.getContent().getView().get(index);
                                    WeatherShowFragment weatherShowViewFragment = new WeatherShowFragment();
                                    if (!TextUtils.isEmpty(photo[0])) {
                                        weatherShowViewFragment.setPhotoUrl(photo[0]);
                                    }
                                    weatherShowViewFragment.setCityName(view.getCity());
                                    weatherShowViewFragment.setLat(view.getLat());
                                    weatherShowViewFragment.setLng(view.getLng());
                                    weatherShowViewFragment.setPosition(nextPosition);
                                    weatherShowViewFragment.setWeatherFragment(WeatherFragment.this);
                                    weatherShowViewFragment.setLocation(false);
                                    weatherShowViewFragment.setToolbar(toolbar);
                                    weatherShowViewFragment.setBottomHeight(bottomHeight);
                                    // Example: with the location page plus two cities,
                                    // nextPosition is 3 here, so the first view goes to index 3
                                    // and its map entries get key 3.
                                    weatherShowFragmentsCopy.add(nextPosition, weatherShowViewFragment);
                                    // The display name is the view's own name while cityList keeps
                                    // its city, so the toolbar shows the view but events and the
                                    // share link use the city.
                                    cityShowList.put(nextPosition, view.getName());
                                    cityList.put(nextPosition, view.getCity());
                                    latList.put(nextPosition, view.getLat());
                                    lngList.put(nextPosition, view.getLng());
                                    nextPosition++;
                                }
                            } else {
                                DeviceUtil.Log("view list empty");
                            }
                            // Pages reach the adapter list only after the whole set is built, and
                            // the adapter is then told once.
                            weatherShowFragments.addAll(weatherShowFragmentsCopy);
                            weatherPageAdapter.notifyDataSetChanged();
                            // The limit equals the page count, so the pager keeps every page alive
                            // instead of destroying those swiped far away.
                            weatherViewpager.setOffscreenPageLimit(weatherShowFragments.size());
                            // initDots only adds dots, so mDotLayout must be empty before this
                            // call for the result to be one dot per page.
                            initDots();
                        } else if ("9997".equals(getUserChoiseBean.getReturnNo())) {
                            mUserPresenter.tokenFail(getActivity());
                        } else {
                            DeviceUtil.MyToast(getActivity(),getUserChoiseBean.getReturnInfo());
                        }
                    }
                });


    }

    //登陆后拿数据

    public void initLogin() {
        // Removes the position-0 page fragment, then empties both lists so initUserChoise starts
        // from scratch, since its addAll would otherwise repeat pages. The staging list must be
        // non-empty here, or get(0) throws IndexOutOfBoundsException.
        mFragmentManager.beginTransaction().remove(weatherShowFragmentsCopy.get(0)).commit();
        weatherShowFragmentsCopy.clear();
        weatherShowFragments.clear();
        weatherPageAdapter.notifyDataSetChanged();
        initUserChoise();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes 1 and 3 run the same rebuild, and any other result leaves the pages as they
        // are; the request code is not checked.
        if (resultCode == 1) {
            // Runs before the lists are cleared, since refreshDevice walks weatherShowFragments.
            refreshDevice();
            // City and view pages restart at position 1, and their map keys are overwritten as the
            // pages are re-added.
            nextPosition = 1;
            isActivityResult = true;
            for (WeatherShowFragment weatherShowFragment : weatherShowFragmentsCopy) {
                // commitAllowingStateLoss lets the removal go through even if the activity has
                // already saved its state, which can be the case when an activity result arrives.
                mFragmentManager.beginTransaction().remove(weatherShowFragment).commitAllowingStateLoss();
            }
            // The adapter list is cleared and the adapter notified so the pager drops its pages;
            // initUserChoise refills both lists afterward.
            weatherShowFragments.clear();
            weatherPageAdapter.notifyDataSetChanged();
            weatherShowFragmentsCopy.clear();
            while (weatherShowFragmentsCopy.size() > 1) {
                cityList.remove(1);
                cityShowList.remove(1);
            }
            // Old dots and pager child views are removed so the rebuilt set starts empty.
            mDotLayout.removeAllViews();
            weatherViewpager.removeAllViews();
            initUserChoise();
        } else if (resultCode == 3) {
            refreshDevice();
            nextPosition = 1;
            isActivityResult = true;
            for (WeatherShowFragment weatherShowFragment : weatherShowFragmentsCopy) {
                mFragmentManager.beginTransaction().remove(weatherShowFragment).commitAllowingStateLoss();
            }
            weatherShowFragments.clear();
            weatherPageAdapter.notifyDataSetChanged();
            weatherShowFragmentsCopy.clear();
            while (weatherShowFragmentsCopy.size() > 1) {
                cityList.remove(1);
                cityShowList.remove(1);
            }
            mDotLayout.removeAllViews();
            weatherViewpager.removeAllViews();
            initUserChoise();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause bracket the time this screen is shown for the
        // analytics agent.
        MobclickAgent.onPageStart("天气页面");
        // A fix that onPause stopped before it came is asked for again.
        if (client != null && !client.isStarted() && !cityList.containsKey(0)) {
            client.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("天气页面");
        // Location requests stop while the fragment is paused.
        if (client != null && client.isStarted()) {
            client.stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only signed-in users may pick cities. The result returns through onActivityResult,
            // which reacts to the result code, not to request code 1.
            case R.id.weather_to_city_select:
                //跳转城市选择
                if (!TextUtils.isEmpty(mUserPresenter.getId())) {
                    Intent intent = new Intent(getActivity(), CityActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    DeviceUtil.MyToast(getContext(), "请先登录");
                }
                break;
            case R.id.toolbar_share:
                // The dialog is shown first, and its title, content and link are filled in
                // afterward from the selected page.
                shareDialog.show();
                // The page's TodayBean or a map entry can still be null, or the page list empty,
                // before data loads. The catch turns that into a toast instead of a crash.
                try {
                    WeatherPMBean.ContentBean.TodayBean today = weatherShowFragmentsCopy.get(selection).getTodayBean();
                    String city;
                    // Page 0 shares the city plus district from the fix; other pages use their
                    // display name from cityShowList.
                    if (selection == 0) {
                        city = locationCity;
                    } else {
                        city = cityShowList.get(selection);
                    }
                    // today.getAqi() feeds both the level text in the title and the content line;
                    // a null today throws here and is caught below.
                    shareDialog.setTitle1(city + " 空气质量 " + DeviceUtil.getAQILevel(today.getAqi()));
                    shareDialog.setContent("[今天]" + today.getWeather() +
                            "\nAQI" + today.getAqi() + DeviceUtil.getAQILevelSound(today.getAqi()));
                    // The link carries the page's cityList name and its lat and lng strings as
                    // query values; a missing map entry is concatenated as the text "null".
                    String mUrl = "http://weather-share.example/index.php/index_share?keyword=" + cityList.get(selection) + "&lat=" + latList.get(selection) + "&lng=" + lngList.get(selection);
                    shareDialog.setUrl(mUrl);
                } catch (NullPointerException | IndexOutOfBoundsException e) {
                    DeviceUtil.MyToast(getActivity(), "数据出现错误");
                }

                break;
        }

    }

    //初始化点
    private void initDots() {
        // Draws one 5dp square dot per page with 5dp side margins, converted to pixels by
        // DeviceUtil.dip2px; the dot at selection gets the selected drawable.
        for (int i = 0; i < weatherShowFragments.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceUtil.dip2px(getActivity(), 5), DeviceUtil.dip2px(getActivity(), 5));
            layoutParams.leftMargin = DeviceUtil.dip2px(getActivity(), 5);
            layoutParams.rightMargin = DeviceUtil.dip2px(getActivity(), 5);
            ImageView im = new ImageView(getActivity());
            im.setLayoutParams(layoutParams);
            if (i == selection) {
                im.setImageResource(R.drawable.bg_dots_select);
            } else {
                im.setImageResource(R.drawable.bg_dots);
            }
            mDotLayout.addView(im);
        }

    }

    //隐藏
    public void setSpaceHide(boolean visible) {
        // Forwards the flag to every page now in the adapter list; pages added later do not
        // receive it.
        for (WeatherShowFragment weatherShowFragment : weatherShowFragments) {
            weatherShowFragment.setSpaceHide(visible);
        }
    }

    private void initClickBtn() {
        // Both controls go to onClick, which tells them apart by view id.
        toolbarShare.setOnClickListener(this);
        weatherToCitySelect.setOnClickListener(this);
    }

    //初始化Toolbar
    private void initToolbar() {
        // From Lollipop on, the toolbar's top margin is set to the status bar height, pushing it
        // below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DeviceUtil.getStatusBarHeight(getActivity());
            toolbar.setLayoutParams(layoutParams);
        }

        toolbar.setNavigationIcon(R.mipmap.icon_menu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu icon opens the main activity's drawer; mainActivity is set in
                // onViewCreated before this listener is attached.
                mainActivity.openDrawer();
            }
        });
        String mounth;
        // Calendar.MONTH counts from 0, hence the +1, and single digits get a leading zero, so
        // March 5 shows as "03/05".
        if (Calendar.getInstance().get(Calendar.MONTH) + 1 < 10) {
            mounth = "0" + (Calendar.getInstance().get(Calendar.MONTH) + 1);
        } else {
            mounth = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
        }
        String day;
        if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) < 10) {
            day = "0" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        } else {
            day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        }
        toolbarDate.setText(mounth + "/" + day);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the string passed is "0" to "6";
        // DeviceUtil.getWeekYYMMDD turns it into the weekday label.
        toolbarWeek.setText(DeviceUtil.getWeekYYMMDD(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1)));
    }

    //初始ViewPager
    private void initPager() {
        weatherViewpager.setAdapter(weatherPageAdapter);
        weatherViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selection is stored first, because the share handler and initDots read it.
                selection = position;
                // Every dot is reset before the new one is marked; the null check covers a
                // position with no dot, as happens when no dots were drawn.
                for (int i = 0; i < mDotLayout.getChildCount(); i++) {
                    ImageView im = (ImageView) mDotLayout.getChildAt(i);
                    im.setImageResource(R.drawable.bg_dots);
                }
                ImageView im = (ImageView) mDotLayout.getChildAt(position);
                if (im != null) {
                    im.setImageResource(R.drawable.bg_dots_select);
                }
                if (position > 0) {
                    mToolbarCity.setText(cityShowList.get(position));
                } else {
                    mToolbarCity.setText(locationCity);
                }
                // Example: after setBgList(res, 2), choosing page 2 sets res on the main fragment,
                // while a page with no entry gets R.mipmap.bg.
                if (bgList.containsKey(position)) {
                    mainActivity.getMainFragment().setBackgroundResource(bgList.get(position));
                } else {
                    mainActivity.getMainFragment().setBackgroundResource(R.mipmap.bg);
                }
                // A position with no cityList entry sends null as the city event, for example page
                // 0 before the first location fix.
                EventMessage.sendMessage(cityList.get(position), "city");
                if (position > 0) {
                    EventMessage.sendMessage(cityShowList.get(position), "cityview");
                } else {
                    EventMessage.sendMessage(locationCity, "cityview");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so code that runs after this must not touch them.
        ButterKnife.unbind(this);
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    public void setFrameLayout(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
    }

    //设置背景
    public void setBgList(int res, int position) {
        // Stores the page background; for position 0 it is also applied at once to frameLayout, so
        // setFrameLayout must be called first, as frameLayout starts null.
        bgList.put(position, res);
        if (position == 0) {
            frameLayout.setBackgroundResource(res);
        }
    }

    public int getBottomHeight() {
        return bottomHeight;
    }

    public void setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
    }

    public ShareDialog getShareDialog() {
        return shareDialog;
    }

    public void setShareDialog(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    public void refreshDevice() {
        // Calls refreashDevice on every page now in the adapter list; pages already cleared from
        // it are not reached.
        for (WeatherShowFragment weatherShowFragment : weatherShowFragments) {
            weatherShowFragment.refreashDevice();
        }
    }
}
