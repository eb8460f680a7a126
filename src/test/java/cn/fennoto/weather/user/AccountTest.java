/*
 * Drives the profile page's photo list against the test server: photos are posted through the
 * presenter, then the screen is opened and moved with synthetic drags. count and post read and
 * change the server's photo total through the static presenter and image. The first test sets both
 * before any helper runs, so the helpers only work after that setup. drag and touch build the slow
 * gestures that scrollToEnd and pullToRefresh rely on. The second test skips the gestures and
 * calls the refresh listener directly while offline.
 */
package cn.fennoto.weather.user;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.user.AccountActivity;
import cn.fennoto.weather.model.bean.PersonPhotoBean;
import cn.fennoto.weather.presenter.UserPresenterImp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My photos on the profile page, paged, load more, delete, pull to refresh. */
public class AccountTest extends AppTestBase {

    /**
     * Shared by count and post; both stay null until pagesLoadsMoreDeletesAndRefreshes assigns
     * them, so calling either helper earlier throws NullPointerException.
     */
    private static UserPresenterImp presenter;
    private static File image;

    private static int count() {
        PersonPhotoBean page = first(presenter.getPersonalPhoto("1", "1"));
        // Any return code other than 0000 counts as zero photos, so a failed request reads as an
        // empty account instead of throwing.
        return "0000".equals(page.getReturnNo()) ? page.getContent().getCount() : 0;
    }

    private static void post(String content) {
        // The total is read before the upload so the wait below knows when exactly one new photo
        // has landed: with 5 photos it waits until count returns 6.
        int before = count();
        // Only the content text differs between posts, and that text is what the list rows show,
        // so rows can be told apart.
        presenter.uploadPhoto(image.getPath(), "浙江", "杭州", "西湖区", "street", "30.2", "120.1", content, "50", "35");
        waitFor("the post of " + content, () -> count() == before + 1);
    }

    /** One drag on the view from one height to another, slow enough to end without a fling. */
    private static void drag(View view, float fromY, float toY) {
        // Event times are laid out from the current uptime: ten moves 200 ms apart, then the up
        // 400 ms after the last, so the whole gesture spans 2400 ms.
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, x, fromY, time);
        for (int step = 1; step <= 10; step++) {
            // For a drag from 900 to 100, step 5 lands at 900 + (100 - 900) * 5 / 10 = 500; step
            // 10 reaches toY exactly, so the up event repeats the final position.
            touch(view, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * step / 10, time + step * 200);
        }
        touch(view, MotionEvent.ACTION_UP, x, toY, time + 2400);
        // Runs the work the gesture posted to the main thread before the caller looks at the view
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void touch(View view, int action, float x, float y, long time) {
        // Uses the six-argument obtain, whose last argument is the meta state, here none; down
        // time and event time are the same instant.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Hands the event back to MotionEvent's pool once dispatch is done with it.
        event.recycle();
    }

    /** Scrolls the list up to its last row; the drag that comes to rest there asks for more. */
    private static void scrollToEnd(ListView list) {
        // Stops once the last row is visible, or after 20 drags so a list that keeps growing can't
        // loop forever; each drag moves the finger up by 80% of the list height.
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            drag(list, list.getHeight() * 0.9f, list.getHeight() * 0.1f);
        }
    }

    /**
     * Scrolls the list back to its top and pulls it down once more, which starts the spinner; the
     * layout tells its listener when the spinner's animation ends, which no frame runs here.
     */
    private static void pullToRefresh(SwipeRefreshLayout swipe, ListView list) {
        // Drags the finger down, from 10% to 90% of the height, while the list can still scroll
        // upward, capped at 20 tries.
        for (int i = 0; i < 20 && list.canScrollVertically(-1); i++) {
            drag(swipe, list.getHeight() * 0.1f, list.getHeight() * 0.9f);
        }
        // This extra pull starts with the list already at its top, so the layout takes it as a
        // refresh gesture instead of a scroll.
        drag(swipe, list.getHeight() * 0.1f, list.getHeight() * 0.9f);
        assertTrue(swipe.isRefreshing());
        // Reads the layout's private field mListener by reflection, so this line depends on that
        // field name in the support library.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    private static String row(ListView list, int position) {
        // Position 0 is skipped as the list header (the adapter is a HeaderViewListAdapter, see
        // the end of the first test), so row 0 is the first photo; building a fresh view with no
        // convertView also works for rows off screen.
        View row = list.getAdapter().getView(position + 1, null, list);
        return ((TextView) row.findViewById(R.id.txt_account_content)).getText().toString();
    }

    @Test
    public void pagesLoadsMoreDeletesAndRefreshes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        presenter = new UserPresenterImp(context);
        image = new File(context.getCacheDir(), "footprint.png");
        // A 40x30 black PNG in the cache directory is the upload for every post.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", image);

        signUp("13900020052", "pw");
        AccountActivity empty = Robolectric.setupActivity(AccountActivity.class);
        TextView none = empty.findViewById(R.id.txt_account_footnum);
        // An account with no photos must end with the count text hidden.
        waitFor("no photos", () -> none.getVisibility() == View.GONE);

        // A second account gets 12 photos, two more than the first page shows, so loading more has
        // something to fetch.
        signUp("13900020051", "pw");
        for (int i = 1; i <= 12; i++) {
            post("footprint " + i);
        }
        AccountActivity screen = Robolectric.setupActivity(AccountActivity.class);
        ListView list = screen.findViewById(R.id.list_footprint);
        // The counter is looked up inside the list rather than the activity, so it lives in a view
        // attached to the list.
        TextView counter = list.findViewById(R.id.txt_account_footnum);
        // The counter shows how many photos are loaded, not the account total: 10 after the first
        // page although 12 were posted.
        waitFor("the first page", () -> "实景足迹(10)".equals(counter.getText().toString()));
        // Newest first: the last post is row 0.
        assertEquals("footprint 12", row(list, 0));

        // Reaching the last row fetches the remaining 2, making 12 loaded with the oldest post in
        // row 11.
        scrollToEnd(list);
        waitFor("the second page", () -> "实景足迹(12)".equals(counter.getText().toString()));
        assertEquals("footprint 1", row(list, 11));
        // A second scroll finds nothing more and shows the last-page toast.
        scrollToEnd(list);
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());

        // Deletes through the last child on screen, which after scrolling to the end is the oldest
        // photo, footprint 1.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.img_delete_tease).performClick();
        waitFor("the delete", () -> "实景足迹(11)".equals(counter.getText().toString()));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("footprint 2", row(list, 10));
        // The server total drops to 11 as well, so the delete reached the server and not only the
        // list.
        assertEquals(11, count());

        // With 12 photos on the server again, the refresh must go back to one page of 10 with the
        // new post on top.
        post("footprint 13");
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swi_person_refresh);
        pullToRefresh(swipe, list);
        waitFor("the refresh", () -> !swipe.isRefreshing());
        assertEquals("实景足迹(10)", counter.getText().toString());
        assertEquals("footprint 13", row(list, 0));
        // Unwrapping the header adapter counts only photo rows: 10, down from the 11 loaded before
        // the refresh.
        assertEquals(10, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        signUp("13900020053", "pw");
        // Going offline before the screen opens makes the refresh request fail.
        offline();
        AccountActivity screen = Robolectric.setupActivity(AccountActivity.class);
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swi_person_refresh);
        // Clears any toast shown while opening, so the wait below only sees one raised by the
        // refresh.
        ShadowToast.reset();
        // Turns the spinner on by hand, then calls the listener, the same path pullToRefresh ends
        // with but without the drags.
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        waitFor("the failure shown", () -> ShadowToast.getTextOfLatestToast() != null);
        // Runs what the failure posted to the main thread before the spinner is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(swipe.isRefreshing());
    }
}

