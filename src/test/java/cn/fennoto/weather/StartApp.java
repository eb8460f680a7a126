/*
 * Launches the app the way a launcher would, walks through the first-start guide, launches again,
 * and saves a PNG of the decor view at each stop. launch() resolves the package's launch intent
 * and keeps following getNextStartedActivity while the started activity is already finishing, so
 * it ends on a screen that stays open. Each step ends with idle(), which lets posted work and page
 * animations run before the next view lookup. The second launch waits for the temperature text to
 * fill in before it takes its screenshot.
 */
package cn.fennoto.weather;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host would (not a test: surefire's default includes leave it out): starts
 * the server, launches the manifest's launcher twice and writes a PNG of each screen shown to
 * target/screens/. On the first start the user swipes the guide to its last page and taps it.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {
    /**
     * The path is relative, so it resolves against the working directory; run from the module
     * root, the PNGs land under target/.
     */
    private final File screens = new File("target/screens");

    @Test
    public void start() throws Exception {
        // mkdirs returns false when the folder already exists; that result is ignored because only
        // the folder's existence matters to shot().
        screens.mkdirs();
        Activity guide = launch();
        shot(guide, "1-first-start.png");
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        // Two swipes move the pager from index 0 to index 2, the page that holds loading_3.
        swipeLeft(pager);
        swipeLeft(pager);
        View page = pager.findViewById(R.id.loading_3);
        // A down and an up at the page's centre with the same timestamp make a tap rather than a
        // drag.
        touch(page, MotionEvent.ACTION_DOWN, page.getWidth() / 2f, page.getHeight() / 2f, SystemClock.uptimeMillis());
        touch(page, MotionEvent.ACTION_UP, page.getWidth() / 2f, page.getHeight() / 2f, SystemClock.uptimeMillis());
        idle();
        // getCurrentItem is zero-based, hence the +1. getNextStartedActivity removes the intent
        // from the queue, so it can be read only once.
        System.out.println("first start: guide page " + (pager.getCurrentItem() + 1) + " tapped, asks for "
                + shadowOf(guide).getNextStartedActivity().getComponent().getShortClassName());

        Activity home = launch();
        // A one-element array lets the lambda store the view it found, because a captured local
        // must be effectively final.
        TextView[] temperature = new TextView[1];
        waitFor("the server's weather", () -> {
            temperature[0] = home.findViewById(R.id.weather_temp);
            return temperature[0] != null && temperature[0].getText().length() > 0;
        });
        idle();
        System.out.println("next start: " + home.getLocalClassName() + ", " + temperature[0].getText());
        shot(home, "2-next-start.png");
    }

    /** Starts the launcher activity, then whatever it hands on to when it finishes at once. */
    private Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start(intent);
        // A launch target that finishes at once hands on through startActivity; the loop follows
        // each such hop.
        while (activity.isFinishing()) {
            activity = start(shadowOf(activity).getNextStartedActivity());
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws Exception {
        // The target class is known only from the intent at run time, so it is loaded by name; a
        // class that is not an Activity makes buildActivity fail.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the views have sizes before the touch
        // and draw steps use them.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static void swipeLeft(View view) {
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // The drag starts at 90% of the width and moves in eight 10% steps, 10 ms apart: step 8
        // reaches 0.9 - 0.8 = 10%, the same spot as the up at 90 ms. A right-to-left drag asks the
        // pager for the next page.
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() * 0.9f, y, down);
        for (int step = 1; step <= 8; step++) {
            touch(view, MotionEvent.ACTION_MOVE, view.getWidth() * (0.9f - step * 0.1f), y, down + step * 10);
        }
        touch(view, MotionEvent.ACTION_UP, view.getWidth() * 0.1f, y, down + 90);
        idle();
    }

    private static void touch(View view, int action, float x, float y, long time) {
        // The down time and the event time are both set to time; recycle hands the event back to
        // the pool once dispatch has returned.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void idle() {
        // Advances the paused main looper's clock by one second and runs every task due within it,
        // including scroll animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out: a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file.getAbsolutePath());
    }
}
