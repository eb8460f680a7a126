/*
 * Runs the events screen against the server. The first test checks that the first page fills two
 * to ten rows and hides the empty notice, then scrolls to the end so the screen asks for a page
 * the server does not have. The second test swaps in an offline presenter after the first load and
 * checks that a failed pull-to-refresh turns its spinner off.
 */
package cn.fennoto.weather.events;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.events.EventsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server's coming events, listed a page at a time. */
public class EventsListTest extends AppTestBase {
    @Test
    public void listsTheEventsAndStopsAtTheLastPage() {
        EventsListActivity activity = Robolectric.buildActivity(EventsListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_event);
        waitFor("the events", () -> list.getChildCount() > 0);
        int count = list.getAdapter().getItemCount();
        // More than one row means a real list was loaded, and no more than ten fits a single page.
        assertTrue(count > 1 && count <= 10);
        assertFalse(((TextView) list.getChildAt(0).findViewById(R.id.txt_event_title)).getText().toString().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());

        // Scrolled to the end, the next page is asked for; the server has no more.
        list.smoothScrollToPosition(count - 1);
        // idleFor moves the main looper clock five seconds ahead, so the smooth scroll finishes
        // and the scroll listener can ask for the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor("the last page toast", () -> "已经是最后一页".equals(ShadowToast.getTextOfLatestToast()));
        // The count is unchanged because the last-page answer adds no rows.
        assertEquals(count, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        EventsListActivity activity = Robolectric.buildActivity(EventsListActivity.class).setup().get();
        // The swap happens after setup, so the first load used the real presenter and only the
        // refresh fails.
        ReflectionHelpers.setField(activity, "mUserPresenter", offlinePresenter(activity));
        SwipeRefreshLayout refresh = activity.findViewById(R.id.view_event_refresh);
        refresh.setRefreshing(true);
        // The private mListener is read by reflection so onRefresh runs as a real swipe would run
        // it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor("the spinner to stop", () -> !refresh.isRefreshing());
    }
}
