/*
 * Drives the city ranking screen under Robolectric against the server's ranking data. One test
 * reaches the screen through the home carousel and checks the order, the row for the located city,
 * the sort toggle, a swipe refresh and paging past the end. The other test swaps the activity's
 * presenter for an offline one by reflection, to check that failures stop the spinner and do not
 * move the page forward. Both tests wait for exactly eight rows, so the data must hold eight
 * cities on one page. The helpers read a column of row text as a list and fire a finger drag that
 * makes the list ask for its next page.
 */
package cn.fennoto.weather.city;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.city.CityRankActivity;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.presenter.UserPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The national city ranking, opened from the home screen's carousel. */
public class CityRankTest extends AppTestBase {

    @Test
    public void ranksSortsRefreshesPagesAndShowsMyCity() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The located city ends up in the "alert_info" preferences, so waiting for it means the
        // carousel is tapped only after a fix exists and the row for the user's own city can be
        // filled.
        waitFor("the located city", () -> !RuntimeEnvironment.getApplication()
                .getSharedPreferences("alert_info", Context.MODE_PRIVATE).getString("alert_city", "").isEmpty());
        AdapterView<?> carousel = main.findViewById(R.id.main_cicle_menu);
        // Carousel item 4 is the ranking entry; HomeTest's carousel table maps index 4 to
        // CityRankActivity.
        carousel.performItemClick(null, 4, 4);
        // getNextStartedActivity pops the intent the carousel recorded, and building from it
        // starts the ranking with whatever extras the home screen set.
        Intent intent = shadowOf(main).getNextStartedActivity();
        CityRankActivity rank = Robolectric.buildActivity(CityRankActivity.class, intent).setup().get();
        RecyclerView list = rank.findViewById(R.id.listview);
        // Rows arrive asynchronously, so every check below waits until all eight are bound.
        waitFor("the ranking", () -> list.getAdapter().getItemCount() == 8);

        // Best air first, ranked 1 to 8; my city's row agrees with its place in the list.
        List<String> best = column(list, R.id.city_name);
        assertEquals(ranks(1, 8), column(list, R.id.rank));
        // A copy is sorted and compared with the original, which proves the air counts are
        // non-decreasing: [30, 45, 45, 60] passes and [45, 30] fails.
        List<Integer> aqi = numbers(column(list, R.id.air_count));
        List<Integer> sorted = new ArrayList<>(aqi);
        Collections.sort(sorted);
        assertEquals(sorted, aqi);
        assertFalse(((TextView) rank.findViewById(R.id.announce_time)).getText().toString().isEmpty());
        // The rank in the user's own row reads "--" until its data arrives.
        waitFor("my city", () -> !"--".equals(myRow(rank, R.id.rank)));
        assertEquals("北京市", myRow(rank, R.id.city_name));
        // indexOf is zero-based, so the shown rank is position plus one; if the city is third in
        // the list, mine is 2 and the row must read "3".
        int mine = best.indexOf("北京市");
        assertEquals(String.valueOf(mine + 1), myRow(rank, R.id.rank));
        // The row's air count is parsed and compared as an Integer against the value at the same
        // list position.
        assertEquals(aqi.get(mine), Integer.valueOf(myRow(rank, R.id.air_count)));

        // The sort toggle reverses the order and counts the ranks down from the total.
        rank.findViewById(R.id.rank_turn).performClick();
        List<String> worst = new ArrayList<>(best);
        Collections.reverse(worst);
        // The toggle reloads the list, so the wait needs both the full count and the reversed
        // names before it passes.
        waitFor("the worst first", () -> list.getAdapter().getItemCount() == 8 && column(list, R.id.city_name).equals(worst));
        // Counting down means the worst city, now first, reads "8" and the last row reads "1".
        List<String> down = ranks(1, 8);
        Collections.reverse(down);
        assertEquals(down, column(list, R.id.rank));

        // A swipe refresh reloads page 1 in place of the rows shown.
        SwipeRefreshLayout refresh = rank.findViewById(R.id.city_rank_refresh);
        // SwipeRefreshLayout keeps its listener in the private mListener field, so reflection
        // calls onRefresh the way a real swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first, so the wait below can only pass once the screen turns it
        // off again.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor("the refresh", () -> !refresh.isRefreshing());
        // The full eight-name equality shows the reload replaced the rows instead of appending to
        // them, and that the worst-first order survived.
        assertEquals(worst, column(list, R.id.city_name));

        // Scrolling past the last page asks for page 2, which the server says is past the end.
        dragUp(list);
        // The first drag asks for page 2 and gets the server's past-the-end toast.
        waitFor("the end", () -> "已经到最后一页".equals(ShadowToast.getTextOfLatestToast()));
        dragUp(list);
        // The second drag gets a different toast and sends no request, and the count staying at
        // eight shows nothing was added.
        waitFor("no more asking", () -> "已经是最后一页".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void refreshClearsShownRowsAndFailuresEndLoading() throws Exception {
        // This test builds the screen without the carousel intent.
        CityRankActivity rank = Robolectric.buildActivity(CityRankActivity.class).setup().get();
        RecyclerView list = rank.findViewById(R.id.listview);
        waitFor("the ranking", () -> list.getAdapter().getItemCount() == 8);
        // The working presenter is kept so it can be put back after each failure.
        UserPresenter online = ReflectionHelpers.getField(rank, "mUserPresenter");
        ReflectionHelpers.setField(rank, "mUserPresenter", offlinePresenter(rank));

        // A swipe refresh that fails: the rows shown are gone at once, and the spinner stops.
        SwipeRefreshLayout refresh = rank.findViewById(R.id.city_rank_refresh);
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // The scroll happens while the failing refresh is still out; the checks below expect no
        // child views once it ends.
        list.scrollBy(0, list.getHeight());
        waitFor("the spinner to stop", () -> !refresh.isRefreshing());
        assertEquals(0, list.getChildCount());

        // A failed next page is asked for again, not skipped.
        ReflectionHelpers.setField(rank, "mUserPresenter", online);
        // An online refresh loads page 1 again before the next-page failure is tested.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor("the ranking again", () -> list.getAdapter().getItemCount() == 8);
        ReflectionHelpers.setField(rank, "mUserPresenter", offlinePresenter(rank));
        // The reset makes the non-null wait below see only the toast from this drag.
        ShadowToast.reset();
        dragUp(list);
        waitFor("the network toast", () -> ShadowToast.getTextOfLatestToast() != null);
        // The page field stays at 1 after the failed request, so the next drag asks for page 2
        // again.
        assertEquals(1, (int) ReflectionHelpers.getField(rank, "page"));

        // Past the last page, the sort toggle lets the new order page again.
        ReflectionHelpers.setField(rank, "mUserPresenter", online);
        dragUp(list);
        waitFor("the end", () -> "已经到最后一页".equals(ShadowToast.getTextOfLatestToast()));
        // The toggle loads page 1 in the new order and clears the end state reached just before.
        rank.findViewById(R.id.rank_turn).performClick();
        waitFor("the worst first", () -> list.getAdapter().getItemCount() == 8);
        ShadowToast.reset();
        dragUp(list);
        // Getting the end toast a second time after the reset shows that a request for the next
        // page was sent again.
        waitFor("the end asked again", () -> "已经到最后一页".equals(ShadowToast.getTextOfLatestToast()));
    }


    /** A slow finger drag up the list, twice its height. */
    private static void dragUp(RecyclerView list) {
        // All events share the down time t and the moves are 100 ms apart. The drag starts 10 px
        // above the bottom, and each step moves up from/5, so with a height of 810 px, from is 800
        // and the tenth move reaches -800. That is twice from above the start point.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float from = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, from - i * from / 5, 0));
        }
        // UP comes 2 s after the last move, at the same y, so the gesture ends with almost no
        // speed and the list stops where the finger stops.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x, -from, 0));
    }

    /**
     * Both ends are included, so ranks(1, 8) gives "1" through "8"; if from is greater than to,
     * the list is empty.
     */
    private static List<String> ranks(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * Integer.valueOf throws NumberFormatException on text that is not a number, such as "--".
     */
    private static List<Integer> numbers(List<String> texts) {
        List<Integer> list = new ArrayList<>();
        for (String text : texts) {
            list.add(Integer.valueOf(text));
        }
        return list;
    }

    private static String myRow(CityRankActivity activity, int id) {
        // The lookup is scoped to the ll_pms container, so views with the same ids inside list
        // rows are not matched.
        return ((TextView) activity.findViewById(R.id.ll_pms).findViewById(id)).getText().toString();
    }
}
