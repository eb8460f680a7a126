/*
 * Drives the photo-sharing screens under Robolectric, from the send screen through the local and
 * hot tabs to the detail screen with its likes, reports and replies. Each test sets a device place
 * through system properties and signs up through the base class. It creates posts either through
 * the send screen or straight through the presenter, then reads them back from adapter-built rows
 * of the local ListView, the hot RecyclerView and the detail's reply list. Taps idle the main
 * looper, and server answers are awaited by polling with waitFor. Two tests go offline to check
 * that failed requests reset spinners, hints and like buttons.
 */
package cn.fennoto.weather.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.common.EventMessage;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.features.share.ShareFragment;
import cn.fennoto.weather.features.share.ShareHotAdapter;
import cn.fennoto.weather.features.share.ShareHotFragment;
import cn.fennoto.weather.features.share.ShareLocalTeaseFragment;
import cn.fennoto.weather.features.user.AccountActivity;
import cn.fennoto.weather.features.share.ShareSendActivity;
import cn.fennoto.weather.features.share.ShareShowActivity;
import cn.fennoto.weather.features.share.ShareTeaseDetailActivity;
import cn.fennoto.weather.model.bean.TeasePhotoBean;
import cn.fennoto.weather.presenter.UserPresenterImp;
import cn.fennoto.weather.widgets.pintereste.com.huewu.pla.sample.PullToRefreshSampleActivity;

import me.iwf.photopicker.PhotoPickerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Photo posts (local and hot tabs, sending, the detail with likes, report and replies). */
public class SharePostsTest extends AppTestBase {

    /** Where the location stand-in puts the device: Hangzhou's point, under a city name of the test's own. */
    private static void at(String city, String street) {
        // Only city and street vary between tests, so posts can be told apart by those two values
        // while the coordinates, province and district stay fixed. A later call overwrites the
        // properties, and the next location lookup sees the new street.
        System.setProperty("weather.location.lat", "30.2741");
        System.setProperty("weather.location.lng", "120.1551");
        System.setProperty("weather.location.province", "浙江省");
        System.setProperty("weather.location.city", city);
        System.setProperty("weather.location.district", "西湖区");
        System.setProperty("weather.location.street", street);
    }

    @After
    public void backHome() {
        // The six keys must match the six written by at, so the next test starts with no location
        // properties set.
        for (String key : new String[]{"lat", "lng", "province", "city", "district", "street"}) {
            System.clearProperty("weather.location." + key);
        }
    }

    /** The hint of a pull list's header (top) or load footer. */
    private static String hint(ListView list, boolean top) {
        // The header is adapter position 0 and the load footer is the last position, and each is
        // built fresh with a null convertView. In the header the text sits one group deeper (child
        // 0 of the content), while the footer's content holds it directly; in both, child 1 is the
        // TextView read.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(top ? 0 : list.getAdapter().getCount() - 1, null, list);
        ViewGroup content = (ViewGroup) row.getChildAt(0);
        return ((TextView) (top ? (ViewGroup) content.getChildAt(0) : content).getChildAt(1)).getText().toString();
    }

    private static File picture() throws Exception {
        // The file is rewritten on every call as a 40×30 PNG named post.png in the public Pictures
        // folder. The photo picker lists it, and send checks that the chosen url ends with that
        // name.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "post.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /**
     * Counts only EventMessages whose message is photoUpload; upload waits for exactly one, so it
     * needs a fresh instance per upload.
     */
    public static class Uploads {
        int done;

        @Subscribe
        public void on(EventMessage message) {
            if ("photoUpload".equals(message.message)) {
                done++;
            }
        }
    }

    /** What the bus caught from its subscribers (it logs them and goes on), and what reached the thread's end. */
    public static class Failures implements Thread.UncaughtExceptionHandler {
        /**
         * Both the bus's SubscriberExceptionEvents and any throwable that reaches the handler's
         * thread land in the same list, which the offline test expects to stay empty.
         */
        final List<Throwable> caught = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent event) {
            caught.add(event.throwable);
        }

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            caught.add(e);
        }
    }

    /** Posts through the presenter as the logged-in user. */
    private static void upload(String city, String street, String content) throws Exception {
        // The counter is registered before uploadPhoto runs, so an early completion event is not
        // missed; it is unregistered afterwards so later uploads cannot change it.
        Uploads uploads = new Uploads();
        EventBus.getDefault().register(uploads);
        // The last argument is what the detail screen later shows as the PM number (the detail
        // test expects 42).
        new UserPresenterImp(RuntimeEnvironment.getApplication()).uploadPhoto(picture().getPath(), "浙江省", city,
                "西湖区", street, "30.2741", "120.1551", content, "60", "42");
        waitFor("the upload", () -> uploads.done == 1);
        EventBus.getDefault().unregister(uploads);
    }

    private static void tap(View view) {
        view.performClick();
        // Idling the main looper runs everything the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShareFragment shareTab(MainActivity main) {
        tap(main.findViewById(R.id.btn_to_view));
        // The lookup gives null if the share tab is not added under the tag fragment_share.
        return (ShareFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_share");
    }

    /** Row i of a list with one header (and a footer, if any). */
    private static View row(ListView list, int i) {
        // Adds 1 to skip the single header, so row 0 is adapter position 1.
        return list.getAdapter().getView(i + 1, null, list);
    }

    private static int rows(ListView list) {
        // Header and footer views are subtracted, so an empty list with both counts 0.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View hotRow(ShareFragment share, String street) {
        RecyclerView hot = share.getView().findViewById(R.id.view_hot_list);
        RecyclerView.Adapter adapter = hot.getAdapter();
        // Each position is bound into a new holder, so the rows reflect the adapter's current
        // data. Item types without an address view are skipped. The matched position is stored in
        // the tag, so a smaller tag means earlier in the hot list. A null result lets waitFor
        // treat the row as not yet loaded.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(hot, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (holder.itemView.findViewById(R.id.view_hot_addr) != null
                    && ("西湖区" + street).equals(text(holder.itemView, R.id.view_hot_addr))) {
                holder.itemView.setTag(i);
                return holder.itemView;
            }
        }
        return null;
    }

    private static void tapFooter(ListView list) {
        // The last adapter position is the load footer; clicking it asks for the next page.
        tap(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
    }

    /** Pulls the top of the list down and lets go. */
    private static void pullDown(View list) {
        // Every event shares one timestamp. The finger goes down at y=10, moves from 60 to 410 in
        // eight steps of 50 and lifts at 410, a 400-pixel pull.
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 60; y <= 410; y += 50) {
            list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 410, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Leaves the detail by its toolbar's back button. */
    private static void back(Activity detail) {
        ViewGroup toolbar = detail.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is tapped, which is how the navigation button is
        // reached without its id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                tap(toolbar.getChildAt(i));
            }
        }
        assertTrue(detail.isFinishing());
    }

    /** Picks the test picture from the share tab's send button and opens the send screen. */
    private static ActivityController<ShareSendActivity> send(MainActivity main, ShareFragment share) {
        // Tapping send starts the picker for a result, and the picker is built from that intent.
        // Clicking its first photo finishes the picker. Its result is fed back to main, which then
        // starts the send screen for a result; that second intent is the one returned.
        tap(share.getView().findViewById(R.id.send_view));
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        ListView photos = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertTrue(intent.getStringExtra("url").endsWith("post.png"));
        return Robolectric.buildActivity(ShareSendActivity.class, intent).setup();
    }

    @Test
    public void sendsPostsWithPlaceAndPmThatListInTheLocalTab() throws Exception {
        // The picture must exist before the picker lists its photos.
        picture();
        at("七号市", "一号路");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShareFragment share = shareTab(main);
        // Tapped before signing up, the send button only shows the login prompt.
        tap(share.getView().findViewById(R.id.send_view));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        signUp("13900070001", "pass701");
        String pm0 = null;
        // Two passes post from 一号路 and then 二号路; only the first pass also tries an empty submit.
        for (int i = 0; i < 2; i++) {
            at("七号市", i == 0 ? "一号路" : "二号路");
            ActivityController<ShareSendActivity> controller = send(main, share);
            ShareSendActivity screen = controller.get();
            TextView pm = screen.findViewById(R.id.txt_city_pm);
            // The PM text is checked with a regex. substring(6) drops the six characters of
            // "PM2.5:", so "PM2.5:57" leaves "57".
            waitFor("the PM", () -> pm.getText().toString().matches("PM2.5:\\d+"));
            pm0 = i == 0 ? pm.getText().toString().substring(6) : pm0;
            assertEquals("浙江省七号市西湖区" + (i == 0 ? "一号路" : "二号路"), text(screen.getWindow().getDecorView(), R.id.txt_city_detail));
            if (i == 0) {
                tap(screen.findViewById(R.id.btn_submit));
                assertEquals("请填写发布内容", ShadowToast.getTextOfLatestToast());
                Thread.sleep(1100);
            }
            ((EditText) screen.findViewById(R.id.content)).setText("post " + i);
            tap(screen.findViewById(R.id.btn_submit));
            waitFor("the post", screen::isFinishing);
            assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
            // The send screen is torn down, and its result code is handed to main as the
            // for-result answer. The local list is then expected to reach two rows.
            controller.pause().stop().destroy();
            shadowOf(main).receiveResult(controller.getIntent(), shadowOf(screen).getResultCode(), null);
        }
        ListView list = share.getView().findViewById(R.id.list);
        waitFor("both posts", () -> rows(list) == 2);
        // Newest first: the second post (二号路) is row 0.
        assertEquals("西湖区二号路", text(row(list, 0), R.id.news_title));
        assertEquals("西湖区一号路", text(row(list, 1), R.id.news_title));
        assertTrue(text(row(list, 1), R.id.view_local_pm).startsWith(pm0 + " "));
        // Page 1 of ten from the server also lists newest first, so index 1 is the first post.
        TeasePhotoBean.ContentEntity stored = first(new UserPresenterImp(main).getTeaseLocalPhoto("七号市", "10", "1"))
                .getContent().get(1);
        assertEquals("post 0", stored.getContent());
        assertEquals(pm0, stored.getPm());
    }

    @Test
    public void localTabAndSamplePageTheCitysPostsAndRefresh() throws Exception {
        at("杭州市", "三号路");
        signUp("13900070002", "pass702");
        for (int i = 0; i < 12; i++) {
            // Twelve posts in Hangzhou exceed one page of ten; one more post goes to another city.
            upload("杭州市", "三号路", "page " + i);
        }
        upload("十三号市", "三号路", "one post");
        // The expected total is read from the server rather than assumed to be 12.
        int count = first(new UserPresenterImp(RuntimeEnvironment.getApplication())
                .getTeaseLocalPhoto("杭州市", "10", "1")).getCount();
        // Opened in a city of one post, then switched to Hangzhou.
        at("十三号市", "三号路");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = shareTab(main).getView().findViewById(R.id.list);
        waitFor("the one post", () -> rows(list) == 1);
        EventMessage.sendMessage("杭州市", "city");
        waitFor("page 1", () -> rows(list) == 10);
        // Each footer tap adds at most ten rows. With count 12, the list goes from 10 to min(20,
        // 12) = 12, and the loop ends.
        while (rows(list) < count) {
            int before = rows(list);
            tapFooter(list);
            waitFor("the next page", () -> rows(list) == Math.min(before + 10, count));
        }
        tapFooter(list);
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
        // A pull resets the list to page 1, and the next footer tap loads page 2 again.
        pullDown(list);
        waitFor("page 1 again", () -> rows(list) == 10);
        tapFooter(list);
        waitFor("page 2 after the refresh", () -> rows(list) == Math.min(20, count));

        // The sample screen opens on page 1 of Hangzhou's posts, pages on, and a pull shows page 1 again.
        PullToRefreshSampleActivity sample = Robolectric.buildActivity(PullToRefreshSampleActivity.class).setup().get();
        ListView samples = sample.findViewById(R.id.list);
        waitFor("page 1", () -> rows(samples) == 10);
        tapFooter(samples);
        waitFor("page 2", () -> rows(samples) == Math.min(20, count));
        pullDown(samples);
        waitFor("page 1 again", () -> rows(samples) == 10);
    }

    @Test
    public void likesFromTheListsAndTheHotTabPutsLikedFirst() throws Exception {
        at("九号市", "九号路");
        signUp("13900070003", "pass703");
        // Two posts in one city, told apart by street; 乙 is the newer.
        upload("九号市", "九号路甲", "like a");
        upload("九号市", "九号路乙", "like b");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShareFragment share = shareTab(main);
        ListView list = share.getView().findViewById(R.id.list);
        waitFor("the posts", () -> rows(list) == 2 && hotRow(share, "九号路甲") != null);
        // Before any like, the newer post comes first in the hot list.
        assertTrue((Integer) hotRow(share, "九号路乙").getTag() < (Integer) hotRow(share, "九号路甲").getTag());
        ((TeasePhotoBean.ContentEntity) list.getAdapter().getItem(2)).setLike_click("");
        View older = row(list, 1);
        assertEquals("西湖区九号路甲", text(older, R.id.news_title));
        assertEquals("0", text(older, R.id.ckb_zan));
        // A successful like raises the count to 1 and makes the checkbox no longer clickable.
        tap(older.findViewById(R.id.ckb_zan));
        waitFor("the like", () -> "1".equals(text(older, R.id.ckb_zan)));
        assertFalse(older.findViewById(R.id.ckb_zan).isClickable());
        // The hot row was bound before the like: the server refuses a second one.
        tap(hotRow(share, "九号路甲").findViewById(R.id.ckb_zan));
        waitFor("the refusal", () -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        // A second main screen reloads the hot list, in which the liked post now comes before the
        // unliked one.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShareFragment again = shareTab(home);
        waitFor("the hot list", () -> hotRow(again, "九号路乙") != null);
        View liked = hotRow(again, "九号路甲");
        assertTrue((Integer) liked.getTag() < (Integer) hotRow(again, "九号路乙").getTag());
        assertEquals("1", text(liked, R.id.ckb_zan));
        assertFalse(liked.findViewById(R.id.ckb_zan).isClickable());
        // Liked in the detail opened from the hot tab, the hot row counts it on return.
        tap(hotRow(again, "九号路乙"));
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        ShareTeaseDetailActivity detail = Robolectric.buildActivity(ShareTeaseDetailActivity.class, open).setup().get();
        ListView replies = detail.findViewById(R.id.view_detail_list);
        View head = replies.getAdapter().getView(0, null, replies);
        waitFor("the post", () -> "like b".equals(text(head, R.id.detail_content)));
        tap(head.findViewById(R.id.ckb_like));
        waitFor("the like", () -> "1".equals(text(head, R.id.txt_like_num)));
        back(detail);
        // The detail's result code and intent are handed back to home as the for-result answer,
        // and the hot row then shows the new count.
        shadowOf(home).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("1", text(hotRow(again, "九号路乙"), R.id.ckb_zan));
    }

    @Test
    public void detailLikesReportsRepliesInPagesAndDeletesMyReply() throws Exception {
        at("十号市", "十号路");
        signUp("13900070004", "pass704");
        upload("十号市", "十号路", "detail post");
        // The second sign-up is the user who views, likes, reports and replies; the replies that
        // follow are this user's.
        signUp("13900070005", "pass705");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView local = shareTab(main).getView().findViewById(R.id.list);
        waitFor("the post", () -> rows(local) == 1);
        View item = row(local, 0);
        tap(item.findViewById(R.id.news_pic));
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        ShareTeaseDetailActivity detail = Robolectric.buildActivity(ShareTeaseDetailActivity.class, open).setup().get();
        ListView list = detail.findViewById(R.id.view_detail_list);
        View head = list.getAdapter().getView(0, null, list);
        waitFor("the post", () -> "detail post".equals(text(head, R.id.detail_content)));
        // 42 is the last argument the upload passed.
        assertEquals("42", text(head, R.id.txt_pm_num));
        assertEquals("0", text(head, R.id.txt_like_num));

        tap(head.findViewById(R.id.ckb_like));
        waitFor("the like", () -> "1".equals(text(head, R.id.txt_like_num)));
        // The post id comes from the parcelable "photo" extra of the intent that opened the
        // detail.
        String id = ((TeasePhotoBean.ContentEntity) open.getParcelableExtra("photo")).getId();
        UserPresenterImp presenter = new UserPresenterImp(detail);
        assertEquals("1", first(presenter.getPhotoDetail(id, "10", "1")).getContent().getLike_click());

        // For an empty reason the expected toast asks for a reason. The first non-empty reason
        // succeeds, and the one ending in "again" is refused as a repeat. The server then counts
        // one report.
        for (String reason : new String[]{"", "not a real place", "again"}) {
            tap(head.findViewById(R.id.view_detail_warn));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.ed_hate_content)).setText(reason);
            tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            String expected = reason.isEmpty() ? "请输入举报内容" : reason.endsWith("again") ? "您已经举报过该实景" : "举报成功";
            waitFor(expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("1", first(presenter.getPhotoDetail(id, "10", "1")).getContent().getHate_click());

        tap(detail.findViewById(R.id.btn_send_discuss));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        EditText input = detail.findViewById(R.id.ed_discuss_content);
        // Eleven replies go out, one more than a page. After each send the list must grow by
        // exactly one row, and the newest reply is at row 0.
        for (int i = 0; i < 11; i++) {
            input.setText("reply " + i);
            tap(detail.findViewById(R.id.btn_send_discuss));
            int sent = i + 1;
            waitFor("reply " + i, () -> rows(list) == sent);
        }
        assertEquals("reply 10", text(row(list, 0), R.id.view_detail_content));

        // Back to the list: the like shows there too.
        back(detail);
        shadowOf(main).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("1", text(row(local, 0), R.id.ckb_zan));

        // Opened again: ten replies a page, the next page when the list comes to rest at its end.
        ShareTeaseDetailActivity again = Robolectric.buildActivity(ShareTeaseDetailActivity.class, open).setup().get();
        ListView replies = again.findViewById(R.id.view_detail_list);
        waitFor("page 1", () -> rows(replies) == 10);
        // The list is measured and laid out 20000 pixels tall so every row, including the last, is
        // laid out. An idle scroll state then makes the list load the next page, whose one row is
        // the oldest reply.
        replies.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        replies.layout(0, 0, 480, 20000);
        shadowOf(replies).getOnScrollListener().onScrollStateChanged(replies, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor("page 2", () -> rows(replies) == 11);
        assertEquals("reply 0", text(row(replies, 10), R.id.view_detail_content));

        // Row 0 is this user's newest reply, so its delete button shows; after the delete, ten
        // rows remain both on screen and on the server.
        View mine = row(replies, 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.img_delete_discuss).getVisibility());
        tap(mine.findViewById(R.id.img_delete_discuss));
        waitFor("the delete", () -> rows(replies) == 10);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10, first(presenter.getPhotoDetail(id, "10", "1")).getContent().getCount());

        // The full view of the photo.
        tap(head.findViewById(R.id.img_tease_photo));
        Intent show = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareShowActivity.class.getName(), show.getComponent().getClassName());
        ShareShowActivity full = Robolectric.buildActivity(ShareShowActivity.class, show).setup().get();
        assertNotNull(((android.widget.ImageView) full.findViewById(R.id.photo_show)).getDrawable());

        // The post's author sees the others' replies without a delete button.
        first(presenter.login("13900070004", "pass704")).getContent().writeInfoInLocal(detail);
        ListView seen = Robolectric.buildActivity(ShareTeaseDetailActivity.class, open).setup().get()
                .findViewById(R.id.view_detail_list);
        waitFor("the replies", () -> rows(seen) == 10);
        assertEquals(View.GONE, row(seen, 0).findViewById(R.id.img_delete_discuss).getVisibility());

        // The author deletes the post from the profile page; the local list no longer has it.
        ListView prints = Robolectric.buildActivity(AccountActivity.class).setup().get().findViewById(R.id.list_footprint);
        waitFor("my post", () -> rows(prints) == 1);
        tap(row(prints, 0).findViewById(R.id.img_delete_tease));
        waitFor("the delete", () -> rows(prints) == 0);
        pullDown(local);
        waitFor("the empty list", () -> rows(local) == 0);
        assertEquals("0017", first(presenter.getPhotoDetail(id, "10", "1")).getReturnNo());
    }

    @Test
    public void sendScreenStoppedDuringTheUploadStillClosesWhenItEnds() throws Exception {
        at("七号市", "五号路");
        signUp("13900070006", "pass706");
        ActivityController<ShareSendActivity> controller = Robolectric.buildActivity(ShareSendActivity.class,
                new Intent().putExtra("url", picture().getPath())).setup();
        ShareSendActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.content)).setText("left during the upload");
        // The click is not followed by idling; pause and stop come while the upload may still be
        // in flight.
        screen.findViewById(R.id.btn_submit).performClick();
        controller.pause().stop();
        waitFor("the post", screen::isFinishing);
        // The latest dialog shown is no longer showing once the screen has finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedRequestsInTheTabsEndTheirSpinnersAndGoneViewsTakeNoReplies() throws Exception {
        signUp("13900070007", "pass707");
        offline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShareFragment share = shareTab(main);
        ShareLocalTeaseFragment local = null;
        ShareHotFragment hot = null;
        // Each child fragment is checked by type. If either tab is missing, local or hot stays
        // null and the next lines throw.
        for (Fragment tab : share.getChildFragmentManager().getFragments()) {
            local = tab instanceof ShareLocalTeaseFragment ? (ShareLocalTeaseFragment) tab : local;
            hot = tab instanceof ShareHotFragment ? (ShareHotFragment) tab : hot;
        }
        ListView list = local.getView().findViewById(R.id.list);
        pullDown(list);
        // After a failed pull, the header hint returns to 下拉刷新. After a failed page, the footer
        // hint returns to 查看更多.
        waitFor("the failed refresh", () -> "下拉刷新".equals(hint(list, true)));
        tapFooter(list);
        waitFor("the failed page", () -> "查看更多".equals(hint(list, false)));
        // The toast is cleared so the check below sees only what the second footer tap shows: a
        // failed page must not mark the list as having no more pages.
        ShadowToast.reset();
        tapFooter(list);
        assertNotEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
        waitFor("the failed page again", () -> "查看更多".equals(hint(list, false)));
        SwipeRefreshLayout spinner = hot.getView().findViewById(R.id.view_hot_refresh);
        spinner.setRefreshing(true);
        hot.refresh();
        waitFor("the failed hot refresh", () -> !spinner.isRefreshing());

        // Left with requests on their way, the tabs' views go; the replies and city events find none.
        local.refresh();
        hot.refresh();
        main.getSupportFragmentManager().beginTransaction().detach(share).commitNow();
        Failures failures = new Failures();
        // The old handler is saved and restored after the wait. Failures listens both as the
        // thread's handler and on the bus, so throws of either kind are counted.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler(failures);
        EventBus.getDefault().register(failures);
        EventMessage.sendMessage("十二号市", "city");
        EventMessage.sendMessage("十二号市西湖区", "cityview");
        // waitFor polls for one second while the offline requests and the city and cityview events
        // are handled.
        long end = System.currentTimeMillis() + 1000;
        waitFor("the replies", () -> System.currentTimeMillis() > end);
        EventBus.getDefault().unregister(failures);
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        assertTrue(failures.caught.toString(), failures.caught.isEmpty());
    }

    @Test
    public void failedRequestsInTheDetailAndSampleEndTheirSpinnersAndFreeTheLike() throws Exception {
        signUp("13900070008", "pass708");
        offline();
        // A post with only an id is enough to build the detail and the hot row.
        TeasePhotoBean.ContentEntity post = new TeasePhotoBean.ContentEntity();
        post.setId("1");
        ShareTeaseDetailActivity detail = Robolectric.buildActivity(ShareTeaseDetailActivity.class,
                new Intent().putExtra("photo", post)).setup().get();
        SwipeRefreshLayout spinner = detail.findViewById(R.id.view_detail_refresh);
        spinner.setRefreshing(true);
        detail.refresh();
        waitFor("the failed refresh", () -> !spinner.isRefreshing());
        ListView replies = detail.findViewById(R.id.view_detail_list);
        View like = replies.getAdapter().getView(0, null, replies).findViewById(R.id.ckb_like);
        tap(like);
        // A failed like makes the button clickable again.
        waitFor("the failed like", like::isClickable);

        // The hot adapter is bound in a standalone RecyclerView with its own layout manager,
        // outside any tab.
        RecyclerView parent = new RecyclerView(detail);
        parent.setLayoutManager(new LinearLayoutManager(detail));
        ShareHotAdapter hot = new ShareHotAdapter(detail, Collections.singletonList(post), new UserPresenterImp(detail));
        RecyclerView.ViewHolder holder = hot.createViewHolder(parent, 0);
        hot.bindViewHolder(holder, 0);
        View zan = holder.itemView.findViewById(R.id.ckb_zan);
        tap(zan);
        waitFor("the failed hot like", zan::isClickable);

        ListView samples = Robolectric.buildActivity(PullToRefreshSampleActivity.class).setup().get().findViewById(R.id.list);
        pullDown(samples);
        waitFor("the failed sample refresh", () -> "下拉刷新".equals(hint(samples, true)));
        tapFooter(samples);
        waitFor("the failed sample page", () -> "查看更多".equals(hint(samples, false)));
    }
}
