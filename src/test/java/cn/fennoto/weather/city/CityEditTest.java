/*
 * Robolectric tests that drive the city and view editing screen against the user's choices as the
 * server holds them. Each test waits on conditions with `waitFor` instead of fixed delays. The
 * helpers find the header with the hot grids as the list's child 0 and the user's rows at adapter
 * positions from 1. `chosen` reads the stored choices back through `UserPresenterImp`, cities
 * before views. `openCityEdit` and `returnTo` must be used in pairs: the first peeks at the intent
 * MainActivity started for a result, and the second consumes it and delivers CityActivity's
 * result, after which the ViewPager's page count follows the choices.
 */
package cn.fennoto.weather.city;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.city.CityActivity;
import cn.fennoto.weather.features.city.SearchCityInputFragment;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.model.bean.GetUserChoiseBean;
import cn.fennoto.weather.presenter.UserPresenterImp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing my cities and views from the home screen's city button. */
public class CityEditTest extends AppTestBase {

    @Test
    public void addsByHotGridAndSearchDeletesAndHomeShowsIt() {
        signUp("13900030001", "pw11");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pages = main.get().findViewById(R.id.weather_viewpager);
        // Before anything is added, the pager holds only the location page.
        waitFor("the location page", () -> pages.getAdapter().getCount() == 1);

        // Hot grid: tick 上海市 and 颐和园, then 完成.
        CityActivity city = openCityEdit(main);
        RecyclerView list = city.findViewById(R.id.city_edit_list);
        waitFor("hot cities and views", () -> header(list) != null
                && grid(list, R.id.hot_city_list).getCount() > 1 && grid(list, R.id.hot_view_list).getCount() > 1);
        clickCell(grid(list, R.id.hot_city_list), "上海市");
        clickCell(grid(list, R.id.hot_view_list), "颐和园");
        city.findViewById(R.id.btn_add).performClick();
        waitFor("the save", city::isFinishing);
        // Saving with 完成 finishes the activity with result code 1.
        assertEquals(1, shadowOf(city).getResultCode());
        assertEquals(names("上海市", "颐和园"), chosen());
        returnTo(main, city);
        // Three pages: the location page plus the two new choices.
        waitFor("three pages", () -> pages.getAdapter().getCount() == 3);
        pages.setCurrentItem(1);
        assertEquals("上海市", ((TextView) main.get().findViewById(R.id.toolbar_city)).getText().toString());

        // Search: a wrong name finds nothing, then 杭州 is found and added.
        city = openCityEdit(main);
        EditText input = city.findViewById(R.id.search_input);
        input.setText("不存在的地方");
        waitFor("the no-result toast", () -> "没有找到相关城市或景点".equals(ShadowToast.getTextOfLatestToast()));
        input.setText("杭州");
        ListView found = city.findViewById(R.id.city_input_list);
        waitFor("search results", () -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        assertEquals("杭州市", ((TextView) found.getAdapter().getView(0, null, found).findViewById(R.id.txt_input_name)).getText().toString());
        // Tapping a search result saves and closes at once, with no 完成 press.
        found.performItemClick(null, 0, 0);
        waitFor("the save", city::isFinishing);
        assertEquals(1, shadowOf(city).getResultCode());
        // Cities come before views, so 杭州市 sits between 上海市 and 颐和园.
        assertEquals(names("上海市", "杭州市", "颐和园"), chosen());
        returnTo(main, city);
        waitFor("four pages", () -> pages.getAdapter().getCount() == 4);

        // Delete: the 上海市 row (row 1), then back.
        city = openCityEdit(main);
        RecyclerView rows = city.findViewById(R.id.city_edit_list);
        // Four items: the header at position 0 and the three choices at positions 1 to 3.
        waitFor("my rows", () -> rows.getAdapter().getItemCount() == 4);
        assertEquals("上海市", ((TextView) row(rows, 1).findViewById(R.id.search_city_name)).getText().toString());
        row(rows, 1).findViewById(R.id.btn_del).performClick();
        waitFor("the row gone", () -> rows.getAdapter().getItemCount() == 3);
        // Leaving by the toolbar's navigation button after a delete gives result code 3, not 1.
        back(city.findViewById(R.id.toolbar));
        assertEquals(3, shadowOf(city).getResultCode());
        assertEquals(names("杭州市", "颐和园"), chosen());
        returnTo(main, city);
        waitFor("three pages", () -> pages.getAdapter().getCount() == 3);
        pages.setCurrentItem(2);
        assertEquals("颐和园", ((TextView) main.get().findViewById(R.id.toolbar_city)).getText().toString());
    }

    @Test
    public void secondTapUnticksAndSaveAfterDeleteStillCloses() {
        signUp("13900030002", "pw12");
        CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
        RecyclerView list = city.findViewById(R.id.city_edit_list);
        waitFor("hot cities", () -> header(list) != null && grid(list, R.id.hot_city_list).getCount() > 1);
        clickCell(grid(list, R.id.hot_city_list), "上海市");
        // The second tap on the same cell unticks it, so 完成 has nothing to save; it shows a toast
        // and the activity stays open.
        clickCell(grid(list, R.id.hot_city_list), "上海市");
        city.findViewById(R.id.btn_add).performClick();
        waitFor("the refusal", () -> "请选择城市或景点".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(city.isFinishing());

        // A view found by search is added as a view.
        ((EditText) city.findViewById(R.id.search_input)).setText("武侯");
        waitFor("search results", () -> city.findViewById(R.id.city_input_list) != null
                && ((ListView) city.findViewById(R.id.city_input_list)).getAdapter().getCount() == 1);
        ((ListView) city.findViewById(R.id.city_input_list)).performItemClick(null, 0, 0);
        waitFor("the save", city::isFinishing);
        assertEquals(names("武侯祠"), chosen());

        // With a row deleted, 完成 closes with result 1 though the server refuses an empty pick.
        CityActivity again = Robolectric.buildActivity(CityActivity.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.city_edit_list);
        waitFor("my row", () -> rows.getAdapter().getItemCount() == 2);
        row(rows, 1).findViewById(R.id.btn_del).performClick();
        waitFor("the row gone", () -> rows.getAdapter().getItemCount() == 1);
        again.findViewById(R.id.btn_add).performClick();
        waitFor("the close", again::isFinishing);
        assertEquals(1, shadowOf(again).getResultCode());
        assertTrue(chosen().isEmpty());
    }

    @Test
    public void tapsSurviveARebindAndQuickDeletesRemoveTheirOwnRows() {
        signUp("13900030003", "pw13");
        UserPresenterImp presenter = new UserPresenterImp(RuntimeEnvironment.getApplication());
        // Two choices are stored through the presenter before the activity opens, giving the
        // header plus two rows.
        first(presenter.combineUpdageSingle("101010100", 1));
        first(presenter.combineUpdageSingle("101210101", 1));
        CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
        RecyclerView rows = city.findViewById(R.id.city_edit_list);
        waitFor("hot cities and my rows", () -> rows.getAdapter().getItemCount() == 3
                && header(rows) != null && grid(rows, R.id.hot_city_list).getCount() > 1);

        // 上海市 ticked, then the header bound again (as when scrolled off and back).
        clickCell(grid(rows, R.id.hot_city_list), "上海市");
        // Rebinding the header checks that the tick on 上海市 is kept when the header is bound again.
        rows.getAdapter().notifyItemChanged(0);
        waitFor("the header bound again", () -> !rows.isLayoutRequested());

        // Both rows deleted before the first answer comes.
        View first = row(rows, 1);
        View second = row(rows, 2);
        first.findViewById(R.id.btn_del).performClick();
        second.findViewById(R.id.btn_del).performClick();
        waitFor("both rows gone", () -> rows.getAdapter().getItemCount() == 1);
        city.findViewById(R.id.btn_add).performClick();
        waitFor("the save", city::isFinishing);
        assertEquals(names("上海市"), chosen());
    }

    @Test
    public void searchPagesAddUpAndAFailedRefreshEndsLoading() throws IOException {
        // No sign-up here; this test only searches and refreshes.
        CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
        ((EditText) city.findViewById(R.id.search_input)).setText("市");
        waitFor("page 1", () -> city.findViewById(R.id.city_input_list) != null
                && ((ListView) city.findViewById(R.id.city_input_list)).getAdapter().getCount() == 18);
        ListView found = city.findViewById(R.id.city_input_list);

        // Scrolled to the end, page 2 (ten more views) comes below page 1.
        found.setSelection(17);
        waitFor("the end shown", () -> found.getLastVisiblePosition() == 17);
        // The list's private scroll listener is fetched by reflection and told the scroll went
        // idle, as it would be at the end of a real scroll.
        ReflectionHelpers.<AbsListView.OnScrollListener>getField(found, "mOnScrollListener")
                .onScrollStateChanged(found, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // 28 = the 18 results of page 1 plus 10 from page 2.
        waitFor("page 2", () -> found.getAdapter().getCount() == 28);

        // A pull refresh that fails stops the spinner.
        for (Fragment fragment : city.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchCityInputFragment) {
                // The search fragment's presenter is swapped for the one from `offlinePresenter`,
                // so the refresh below fails.
                ReflectionHelpers.setField(fragment, "mUserPresenter", offlinePresenter(city));
            }
        }
        SwipeRefreshLayout refresh = city.findViewById(R.id.refresh);
        refresh.setRefreshing(true);
        // The refresh listener is called directly, as a pull gesture would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor("the spinner to stop", () -> !refresh.isRefreshing());
    }


    private static CityActivity openCityEdit(ActivityController<MainActivity> main) {
        // The intent is only peeked, not taken, so `returnTo` can consume it later.
        main.get().findViewById(R.id.weather_to_city_select).performClick();
        Intent intent = shadowOf(main.get()).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(CityActivity.class, intent).setup().get();
    }

    private static void returnTo(ActivityController<MainActivity> main, CityActivity city) {
        // The started intent is taken here, so the next `openCityEdit` peeks at the next one.
        Intent started = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        shadowOf(main.get()).receiveResult(started, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
    }

    /**
     * Clicks each ImageButton child of the toolbar, which is how the navigation button is reached.
     */
    private static void back(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    private static View row(RecyclerView rows, int position) {
        // Scrolls first so the holder for that position is laid out, then waits for it to exist.
        rows.scrollToPosition(position);
        waitFor("row " + position, () -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View header(RecyclerView list) {
        // Null until the list has laid out children, which lets callers wait for it.
        return list.getChildCount() > 0 ? list.getChildAt(0) : null;
    }

    private static GridView grid(RecyclerView list, int id) {
        // Throws when the list has no children, so callers check `header` first.
        return list.getChildAt(0).findViewById(id);
    }

    private static void clickCell(GridView grid, String name) {
        // Builds a fresh view for each position to read the cell's name, clicks the first match,
        // and fails if no cell carries that name.
        for (int i = 0; i < grid.getCount(); i++) {
            if (name.equals(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.txt_hot_name)).getText().toString())) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no cell " + name);
    }

    private static List<String> names(String... names) {
        List<String> list = new ArrayList<>();
        for (String name : names) {
            list.add(name);
        }
        return list;
    }

    /** The user's chosen cities then views, as the server holds them. */
    private static List<String> chosen() {
        // Fetched through a new presenter each time, so it reflects what is stored now rather than
        // any screen state.
        GetUserChoiseBean bean = first(new UserPresenterImp(RuntimeEnvironment.getApplication()).getUserChoiseBean());
        List<String> list = new ArrayList<>();
        for (GetUserChoiseBean.ContentBean.CityBean c : bean.getContent().getCity()) {
            list.add(c.getName());
        }
        for (GetUserChoiseBean.ContentBean.ViewBean v : bean.getContent().getView()) {
            list.add(v.getName());
        }
        return list;
    }
}
