package cn.fennoto.weather;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.ApiServer;
import butterknife.internal.DebouncingOnClickListener;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.model.bean.UserBean;
import cn.fennoto.weather.presenter.UserPresenterImp;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import rx.Observable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in once and points the app's host setting at it; waits for the app's
 * background calls by running the main looper until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ApiServer.start(0, 0);
        }
        System.setProperty("weather.host", "127.0.0.1");
        System.setProperty("weather.port", String.valueOf(server.getHttpPort()));
        System.setProperty("weather.device.port", String.valueOf(server.getDevicePort()));
        System.setProperty("weather.update.url", "http://127.0.0.1:" + server.getHttpPort() + "/index.php/updan");
    }

    /**
     * ButterKnife's tap debouncing is one static flag, set again by a runnable posted to the tapped
     * view; a test that ends before it runs (a dialog tapped before its first layout) would leave
     * every later ButterKnife tap in the run ignored.
     */
    @Before
    public void enableTaps() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Each test starts with the host setting on the server; offline() points it elsewhere. */
    @Before
    public void online() {
        System.setProperty("weather.port", String.valueOf(server.getHttpPort()));
    }

    /** Points the host setting at a port nothing listens on, as when the network is down. */
    protected static void offline() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("weather.port", String.valueOf(closed.getLocalPort()));
        }
    }

    /** A presenter whose requests go to a closed port; the host setting stays on the server. */
    protected UserPresenterImp offlinePresenter(Context context) throws IOException {
        offline();
        try {
            return new UserPresenterImp(context);
        } finally {
            online();
        }
    }

    /**
     * Answers still on their way when a test ends would reach the main looper that the next test
     * idles first, and touch this test's screens there: the looper runs here until it has stayed
     * idle for 300 ms.
     */
    @After
    public void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        for (int quiet = 0; quiet < 6 && System.currentTimeMillis() < end; quiet++) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quiet = 0;
            }
            Thread.sleep(50);
        }
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** One text of every row, bound through the list's adapter. */
    @SuppressWarnings("unchecked")
    protected static List<String> column(RecyclerView list, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Taps the drawer's entry at position and gives the intent it started. */
    protected static Intent fromDrawer(MainActivity main, int position) {
        ListView drawer = main.findViewById(R.id.main_drawer_list);
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Subscribes and waits for the first value the observable gives (null if it completes empty). */
    protected static <T> T first(Observable<T> observable) {
        List<T> values = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        boolean[] done = {false};
        observable.subscribe(values::add, errors::add, () -> done[0] = true);
        waitFor("an answer", () -> done[0] || !values.isEmpty() || !errors.isEmpty());
        if (!errors.isEmpty()) {
            throw new AssertionError(errors.get(0));
        }
        return values.isEmpty() ? null : values.get(0);
    }

    /**
     * Registers the phone through the app's presenter with the code the server sent to it, logs in
     * and keeps the user as LoginActivity does.
     */
    protected static UserBean.ContentBean signUp(String phone, String password) {
        Context context = RuntimeEnvironment.getApplication();
        UserPresenterImp presenter = new UserPresenterImp(context);
        first(presenter.getModel1(phone));
        first(presenter.getRegistration(phone, server.lastCode("register", phone), password, password));
        UserBean.ContentBean user = first(presenter.login(phone, password)).getContent();
        user.writeInfoInLocal(context);
        return user;
    }
}
