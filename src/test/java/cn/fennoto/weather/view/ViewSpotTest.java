package cn.fennoto.weather.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.common.EventMessage;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.features.view.ViewActivity;
import cn.fennoto.weather.features.view.ViewRankFragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Spots of my city ranked, and the spot map returning a tapped spot's city home. */
public class ViewSpotTest extends AppTestBase {

    @Test
    public void ranksMySpotsAndMapReturnsTheTappedSpotsCity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AdapterView<?>) main.findViewById(R.id.main_cicle_menu)).performItemClick(null, 0, 0);
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        ViewActivity view = Robolectric.buildActivity(ViewActivity.class, intent).setup().get();

        // Rank tab: the located city's (北京市) spots by PM2.5, best first, then worst first.
        RecyclerView rows = view.findViewById(R.id.rank_list);
        waitFor("the spot ranking", () -> rows.getAdapter().getItemCount() == 3);
        List<String> best = column(rows, R.id.view_name);
        assertEquals(sorted(Arrays.asList("天安门广场", "颐和园", "奥林匹克森林公园")), sorted(best));
        assertEquals(Arrays.asList("1", "2", "3"), column(rows, R.id.rank));
        List<Integer> pm = new ArrayList<>();
        for (String text : column(rows, R.id.air_count)) {
            pm.add(Integer.valueOf(text));
        }
        assertEquals(sorted(pm), pm);
        assertTrue(column(rows, R.id.view_addr).get(0).startsWith("北京市"));
        view.findViewById(R.id.btn_sequen).performClick();
        List<String> worst = new ArrayList<>(best);
        Collections.reverse(worst);
        waitFor("the worst first", () -> column(rows, R.id.view_name).equals(worst));
        assertEquals(Arrays.asList("3", "2", "1"), column(rows, R.id.rank));

        // Map tab: the user moves the map to 杭州; a marker is drawn for each spot around the centre.
        BaiduMap map = ((MapView) view.findViewById(R.id.bmapView)).getMap();
        waitFor("my location on the map", () -> location(map) != null);
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(new LatLng(30.25, 120.12)).zoom(11).build()));
        waitFor("the 杭州 spots", () -> map.getOverlays().size() == 4);
        assertNotNull(location(map));

        // My own marker opens no window; a spot's window opens over it and a map tap closes it.
        map.performMarkerClick(location(map));
        assertNull(map.getInfoWindow());
        Marker lingyin = spot(map, 30.241, 120.101);
        map.performMarkerClick(lingyin);
        assertEquals(lingyin.getPosition(), map.getInfoWindow().getPosition());
        map.performMapClick(new LatLng(30.3, 120.3));
        assertNull(map.getInfoWindow());

        // The locate button takes the map back to me and reloads my city's ranking in place.
        view.findViewById(R.id.inLocation).performClick();
        waitFor("the map back home", () -> map.getOverlays().size() == 1 && location(map) != null);
        long until = System.currentTimeMillis() + 2000;
        waitFor("a while", () -> rows.getAdapter().getItemCount() > 3 || System.currentTimeMillis() > until);
        waitFor("the reloaded ranking", () -> column(rows, R.id.view_name).equals(worst));
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(new LatLng(30.25, 120.12)).zoom(11).build()));
        waitFor("the 杭州 spots again", () -> map.getOverlays().size() == 4);

        // Tapping 西湖's window returns its city, 杭州市, though the device is in 北京市.
        map.performMarkerClick(spot(map, 30.246, 120.14));
        map.performInfoWindowClick();
        waitFor("the city handed back", view::isFinishing);
        assertEquals(200, shadowOf(view).getResultCode());
        assertEquals("杭州市", shadowOf(view).getResultIntent().getStringExtra("city"));

        // Home turns to the photo posts of that city.
        shadowOf(main).receiveResult(intent, 200, shadowOf(view).getResultIntent());
        waitFor("the posts page", () -> !main.getSupportFragmentManager().findFragmentByTag("fragment_share").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("fragment_weather").isHidden());
    }

    @Test
    public void rankingFollowsTheCityAfterARestartAndAFailedRefreshEndsLoading() throws Exception {
        ActivityController<ViewActivity> controller = Robolectric.buildActivity(ViewActivity.class).setup();
        RecyclerView rows = controller.get().findViewById(R.id.rank_list);
        waitFor("the spot ranking", () -> rows.getAdapter().getItemCount() == 3);

        // Left and come back to, the ranking still follows a new city.
        controller.pause().stop().restart().start().resume();
        EventMessage.sendMessage("杭州市", "rank_city");
        waitFor("the 杭州 spots", () -> column(rows, R.id.view_name).contains("西湖"));

        // A pull refresh that fails empties the list at once and stops the spinner.
        Fragment rank = null;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ViewRankFragment) {
                rank = fragment;
            }
        }
        ReflectionHelpers.setField(rank, "mUserPresenter", offlinePresenter(controller.get()));
        SwipeRefreshLayout refresh = controller.get().findViewById(R.id.view_rank_refresh);
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor("the spinner to stop", () -> !refresh.isRefreshing());
        assertEquals(0, rows.getChildCount());
    }


    /** The device's own marker: the one marker without a spot index. */
    private static Marker location(BaiduMap map) {
        for (Overlay overlay : map.getOverlays()) {
            if (overlay.getExtraInfo() == null) {
                return (Marker) overlay;
            }
        }
        return null;
    }

    private static Marker spot(BaiduMap map, double lat, double lng) {
        for (Overlay overlay : map.getOverlays()) {
            Marker marker = (Marker) overlay;
            if (overlay.getExtraInfo() != null && Math.abs(marker.getPosition().latitude - lat) < 1e-4
                    && Math.abs(marker.getPosition().longitude - lng) < 1e-4) {
                return marker;
            }
        }
        throw new AssertionError("no marker at " + lat + "," + lng);
    }

    private static <T extends Comparable<T>> List<T> sorted(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.sort(copy);
        return copy;
    }
}
