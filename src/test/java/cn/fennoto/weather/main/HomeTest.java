/*
 * Exercises the home screen against the test server. It covers the weather pager (the location
 * page, then saved cities, then views), the voice report, and the drawer and carousel routes for
 * logged-out and logged-in users. It also covers refresh failures, an answer that arrives after
 * the activity is destroyed, a pause before the first fix, and the version prompt with the
 * UpdataService download. Expected weather is fetched directly through UserPresenterImp and
 * compared with what each page shows. page and temperature find a pager page by position and read
 * its temperature, giving null and "" while a page is not built, so wait conditions can poll them.
 */
package cn.fennoto.weather.main;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.common.UpdataService;
import cn.fennoto.weather.common.XFutils;
import cn.fennoto.weather.features.air.AirActivity;
import cn.fennoto.weather.features.airmanager.AirManagerActivity;
import cn.fennoto.weather.features.alert.AlertListActivity;
import cn.fennoto.weather.features.city.CityActivity;
import cn.fennoto.weather.features.city.CityRankActivity;
import cn.fennoto.weather.features.deviceshare.DeviceShareActivity;
import cn.fennoto.weather.features.events.EventsListActivity;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.features.mydevice.MyDeviceListActivity;
import cn.fennoto.weather.features.system.AboutUsActivity;
import cn.fennoto.weather.features.system.HelpCenterActivity;
import cn.fennoto.weather.features.system.ShareActivity;
import cn.fennoto.weather.features.system.SystemSetActivity;
import cn.fennoto.weather.features.user.AccountActivity;
import cn.fennoto.weather.features.user.LoginActivity;
import cn.fennoto.weather.features.user.PersonalInfoActivity;
import cn.fennoto.weather.features.user.SuggestActivity;
import cn.fennoto.weather.features.view.ViewActivity;
import cn.fennoto.weather.features.weather.WeatherShowFragment;
import cn.fennoto.weather.model.ApiHost;
import cn.fennoto.weather.model.bean.GetUserChoiseBean;
import cn.fennoto.weather.presenter.UserPresenterImp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: weather pages per place, drawer, carousel menu, version prompt and download. */
public class HomeTest extends AppTestBase {

    @Test
    public void pagesShowTheLocationThenSavedCitiesAndViewsWithTheServersWeather() {
        // Two cities are saved with type 1 and one view with type 2, so the pager holds four
        // pages: the location page, two cities and one view.
        signUp("13900010001", "pw0001");
        UserPresenterImp presenter = new UserPresenterImp(RuntimeEnvironment.getApplication());
        first(presenter.combineUpdageSingle("101020100", 1));
        first(presenter.combineUpdageSingle("101280101", 1));
        first(presenter.combineUpdageSingle("2001", 2));
        // The choices are read back so the expected weather uses the names and coordinates the
        // server stored.
        GetUserChoiseBean.ContentBean choice = first(presenter.getUserChoiseBean()).getContent();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.weather_viewpager);
        // The adapter can be null until the pages are first built, and both end pages must show a
        // temperature before the checks start.
        waitFor("four pages with weather", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4
                && temperature(page(main, 3)).length() > 0 && temperature(page(main, 0)).length() > 0);
        String[] shown = {"北京市朝阳区", "上海市", "广州市", "外滩"};
        // The location page is compared with weather for 北京市 at these fixed coordinates, asked for
        // with type "1".
        String[] expected = {
                first(presenter.getWeatherPmLocation("北京市", "39.9219", "116.4436", "1")).getContent().getToday().getTemperature(),
                temperatureAt(presenter, choice.getCity().get(0).getName(), choice.getCity().get(0).getLat(), choice.getCity().get(0).getLng()),
                temperatureAt(presenter, choice.getCity().get(1).getName(), choice.getCity().get(1).getLat(), choice.getCity().get(1).getLng()),
                temperatureAt(presenter, choice.getView().get(0).getCity(), choice.getView().get(0).getLat(), choice.getView().get(0).getLng())};
        // Pages are visited from last to first, and each one is waited for because a page may
        // still be loading after the pager moves.
        for (int i = 3; i >= 0; i--) {
            pager.setCurrentItem(i, false);
            // The loop index is copied into an effectively final local so the lambda can use it.
            int position = i;
            waitFor("page " + i, () -> temperature(page(main, position)).length() > 0);
            assertEquals(shown[i], ((TextView) main.findViewById(R.id.toolbar_city)).getText().toString());
            assertEquals(expected[i], temperature(page(main, i)));
        }

        XFutils.stopSpeaking(); // a speech left by an earlier test would turn this tap into a stop
        page(main, 0).getView().findViewById(R.id.img_voice).performClick();
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow engine calls no listener by itself, so init success is delivered by hand for
        // the queued report to be spoken.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        String spoken = engine.getLastSpokenText();
        // The spoken text is the assertion message, so a failure shows what was said.
        assertTrue(spoken, spoken.contains("朗风为您播报，北京市") && spoken.contains("空气质量"));
        // Stopping the speech here keeps it from turning a later test's tap into a stop.
        XFutils.stopSpeaking();

        // The air picture of a city page opens the air manager for that city.
        page(main, 1).getView().findViewById(R.id.img_air).performClick();
        Intent air = shadowOf(main).getNextStartedActivity();
        assertEquals(AirManagerActivity.class.getName(), air.getComponent().getClassName());
        // The air manager gets the city and, under a second key, the district of the page that was
        // tapped.
        assertEquals("上海市", air.getStringExtra("cn.fennoto.weatherTO_AIR_MANAGE_CITY"));
        assertEquals("黄浦区", air.getStringExtra("cn.fennoto.weatherto_air_manage_districtcn"));
        main.findViewById(R.id.weather_to_city_select).performClick();
        Intent cities = shadowOf(main).getNextStartedActivity();
        assertEquals(CityActivity.class.getName(), cities.getComponent().getClassName());
        // Back from editing the cities (广州 removed), the pages are built again.
        first(presenter.combineUpdageSingle("101280101", 1));
        // receiveResult answers the recorded CityActivity request with result code 1 and no data,
        // as if that screen had finished.
        shadowOf(main).receiveResult(cities, 1, null);
        // Three pages now: the location page, 上海市 and the view, so index 2 is the view.
        waitFor("three pages", () -> pager.getAdapter().getCount() == 3 && temperature(page(main, 2)).length() > 0);
        pager.setCurrentItem(2, false);
        assertEquals("外滩", ((TextView) main.findViewById(R.id.toolbar_city)).getText().toString());
    }

    @Test
    public void drawerAndCarouselOpenTheirScreensOrAskForALogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.txt_login)).getText().toString());
        main.findViewById(R.id.weather_to_city_select).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Ten drawer rows: logged out, the rows that need an account open LoginActivity, and the
        // others open their own screens.
        Class<?>[] loggedOut = {LoginActivity.class, LoginActivity.class, LoginActivity.class, LoginActivity.class,
                LoginActivity.class, HelpCenterActivity.class, SystemSetActivity.class, LoginActivity.class,
                AboutUsActivity.class, LoginActivity.class};
        assertDrawerOpens(main, loggedOut);
        main.findViewById(R.id.main_menu_btn).performClick();
        AdapterView<?> menu = main.findViewById(R.id.main_cicle_menu);
        // The null entry is the devices item, which starts nothing when logged out and shows the
        // login toast checked after the loop.
        Class<?>[] carousel = {ViewActivity.class, AlertListActivity.class, null, EventsListActivity.class, CityRankActivity.class};
        for (int i = 0; i < carousel.length; i++) {
            menu.performItemClick(null, i, i);
            Intent next = shadowOf(main).getNextStartedActivity();
            // Both sides are mapped to null when empty, so "nothing started" compares equal and
            // does not throw.
            assertEquals(carousel[i] == null ? null : carousel[i].getName(), next == null ? null : next.getComponent().getClassName());
        }
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        String name = signUp("13900010002", "pw0002").getNickname();
        // A new activity is built after sign-up because the drawer header and routes are read from
        // the stored user when it is created.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(name, ((TextView) main.findViewById(R.id.txt_login)).getText().toString());
        ((AdapterView<?>) main.findViewById(R.id.main_cicle_menu)).performItemClick(null, 2, 2);
        assertEquals(MyDeviceListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Nine rows are checked here; row 9 is the logout row and is tested below.
        Class<?>[] loggedIn = {AccountActivity.class, PersonalInfoActivity.class, AirActivity.class, DeviceShareActivity.class,
                ShareActivity.class, HelpCenterActivity.class, SystemSetActivity.class, SuggestActivity.class,
                AboutUsActivity.class};
        assertDrawerOpens(main, loggedIn);
        ((AdapterView<?>) main.findViewById(R.id.main_drawer_list)).performItemClick(null, 9, 9);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the looper lets the work posted by the dialog button finish before the login
        // start and the cleared id are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", new UserPresenterImp(main).getId());
    }

    @Test
    public void pullToRefreshEndsItsSpinnerWhenThereIsNoWeather() throws IOException {
        signUp("13900010003", "pw0003");
        first(new UserPresenterImp(RuntimeEnvironment.getApplication()).combineUpdageSingle("101020100", 1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("two pages with weather", () -> temperature(page(main, 0)).length() > 0 && temperature(page(main, 1)).length() > 0);
        // A fix without a city asks for no weather.
        System.setProperty("weather.location.city", "");
        try {
            SwipeRefreshLayout spinner = refresh(page(main, 0));
            // The spinner must be off once the location notice is shown.
            waitFor("the location notice", () -> ShadowToast.showedToast("定位启动失败,请开启朗风app定位权限"));
            assertFalse(spinner.isRefreshing());
        } finally {
            System.clearProperty("weather.location.city");
        }
        // The network down, on the location page and on a city page.
        offline();
        for (int i = 0; i < 2; i++) {
            // Each page gets a presenter made after offline(), in place of the one it made while
            // online.
            ReflectionHelpers.setField(page(main, i), "mUserPresenter", new UserPresenterImp(main));
            SwipeRefreshLayout spinner = refresh(page(main, i));
            waitFor("page " + i + " to stop refreshing", () -> !spinner.isRefreshing());
        }
        // showedToast searches every toast shown, not only the latest, since both pages may have
        // shown one.
        assertTrue(ShadowToast.showedToast("获取天气失败"));
    }

    @Test
    public void anAnswerComingAfterThePageIsGoneIsDropped() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the location page's weather", () -> temperature(page(home.get(), 0)).length() > 0);
        WeatherShowFragment page = page(home.get(), 0);
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // The port is saved so it can be restored once the test points it at a server that does
        // not answer.
        String port = System.getProperty("weather.port");
        try {
            // A server that never answers: the refreshed request is still out when the screen goes.
            try (ServerSocket silent = new ServerSocket(0)) {
                System.setProperty("weather.port", String.valueOf(silent.getLocalPort()));
                // A presenter made after the port change sends its request to the socket that does
                // not answer.
                ReflectionHelpers.setField(page, "mUserPresenter", new UserPresenterImp(home.get()));
                refresh(page);
                shadowOf(Looper.getMainLooper()).idle();
                // The activity is destroyed while the request is still out, and the handler is
                // installed only afterwards to catch what the late answer does.
                home.pause().stop().destroy();
                Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
            }
            // The sleep gives the failed request time to come back, and idling the looper runs the
            // callbacks it posted; no uncaught exception may be recorded.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            // The saved handler and port are restored even if the test fails.
            Thread.currentThread().setUncaughtExceptionHandler(handler);
            System.setProperty("weather.port", port);
        }
    }

    @Test
    public void aPauseBeforeTheFirstFixAsksForItAgainOnResume() {
        // The controller stops at resume, so the activity is paused before it is visible and
        // possibly before the first fix.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class)
                .create().start().postCreate(null).resume();
        home.pause().resume().visible();
        TextView city = home.get().findViewById(R.id.toolbar_city);
        // The place appearing after the second resume shows the fix was asked for again.
        waitFor("the located place", () -> "北京市朝阳区".equals(city.getText().toString()));
    }

    /** Pulls the page down: its spinner shows and the page loads again. */
    private static SwipeRefreshLayout refresh(WeatherShowFragment page) {
        // The spinner is turned on first so callers can wait for it to go off. onRefresh is called
        // through the private listener, the same path a real pull takes.
        SwipeRefreshLayout spinner = page.getView().findViewById(R.id.refresh_weather);
        spinner.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(spinner, "mListener").onRefresh();
        return spinner;
    }

    private static void assertDrawerOpens(MainActivity main, Class<?>[] screens) {
        // Rows are clicked in order and each click must start exactly the screen at the same
        // index; "row n" in the message names the row that failed.
        AdapterView<?> drawer = main.findViewById(R.id.main_drawer_list);
        for (int row = 0; row < screens.length; row++) {
            drawer.performItemClick(null, row, row);
            assertEquals("row " + row, screens[row].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void newerVersionPromptsAndTheServiceDownloadsFromItsUrl() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version check is answered asynchronously, so the prompt is waited for.
        waitFor("the version prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("有新的版本,是否下载", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The download is started as a service carrying the URL to fetch.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(UpdataService.class.getName(), service.getComponent().getClassName());
        assertEquals(ApiHost.updateUrl(), service.getStringExtra("url"));
        // About-us is opened with a flag telling it a newer version exists.
        assertTrue(aboutUsIsToldOfANewVersion(main));

        // Installed at the server's version: no prompt.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionCode = 2;
        // The reset drops the first activity's prompt, so a null result below belongs to the
        // second activity.
        ShadowDialog.reset();
        MainActivity current = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The page is asked for after the version check, so a shown temperature means the check
        // has already answered.
        waitFor("the page (asked for after the version)", () -> temperature(page(current, 0)).length() > 0);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertFalse(aboutUsIsToldOfANewVersion(current));

        // startCommand is called with flags 0 and start id 1, and the service downloads on its own
        // time, so the installer start is waited for.
        Robolectric.buildService(UpdataService.class, service).create().startCommand(0, 1);
        // peekNextStartedActivity leaves the intent in place for the get below.
        waitFor("the installer", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Opening the file as a zip and reading version.txt proves the full archive was saved
        // under Download/update.apk.
        File apk = new File(main.getExternalFilesDir("Download"), "update.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(), "UTF-8").startsWith("2 1.1.0"));
        }

        // A path that is not on the server makes the download fail and show the failure toast.
        Robolectric.buildService(UpdataService.class, new Intent().putExtra("url", ApiHost.baseUrl() + "nothing/here"))
                .create().startCommand(0, 2);
        waitFor("the failure", () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static boolean aboutUsIsToldOfANewVersion(MainActivity main) {
        ((AdapterView<?>) main.findViewById(R.id.main_drawer_list)).performItemClick(null, 8, 8);
        return shadowOf(main).getNextStartedActivity().getBooleanExtra("cn.fennoto.weathermain_to_about_us", false);
    }

    private static String temperatureAt(UserPresenterImp presenter, String name, String lat, String lng) {
        // View weather is asked for with the view's name and coordinates, the same request that
        // feeds the view and city pages.
        return first(presenter.getWeatherPmView(name, lat, lng)).getContent().getToday().getTemperature();
    }

    /** The weather page at that pager position. */
    public static WeatherShowFragment page(MainActivity main, int position) {
        // The pager pages are child fragments of the fragment tagged "fragment_weather". Pages
        // without a view are skipped, so only built pages are returned, and null means none at
        // that position yet.
        Fragment weather = main.getSupportFragmentManager().findFragmentByTag("fragment_weather");
        for (Fragment fragment : weather.getChildFragmentManager().getFragments()) {
            if (fragment instanceof WeatherShowFragment && ((WeatherShowFragment) fragment).getPosition() == position
                    && fragment.getView() != null) {
                return (WeatherShowFragment) fragment;
            }
        }
        return null;
    }

    public static String temperature(WeatherShowFragment page) {
        // A null page gives "", so a wait condition can keep polling while a page is being built.
        TextView view = page == null ? null : page.getView().findViewById(R.id.weather_temp);
        return view == null ? "" : view.getText().toString();
    }
}
