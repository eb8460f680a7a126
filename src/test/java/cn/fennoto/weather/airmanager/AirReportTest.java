/*
 * Opens AirReportActivity from the manager's chart area and checks the week, month and year pages.
 * page() picks the visible fragment whose suggestion text is filled, so it returns null until that
 * page's data has arrived. checkPage taps a period button, waits for the period's name in the time
 * label, then checks two series of the given length, that filtered intake is below exposure, and
 * the cigarettes figure. A brand and a switch for Xi'an are stored through the presenter first, so
 * the two totals differ. Two further tests cover a recreate and a stop before loading ends.
 */
package cn.fennoto.weather.airmanager;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.airmanager.AirManagerActivity;
import cn.fennoto.weather.features.airmanager.AirReportActivity;
import cn.fennoto.weather.presenter.UserPresenterImp;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static cn.fennoto.weather.airmanager.AirManagerTest.openManager;
import static cn.fennoto.weather.airmanager.AirManagerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Air reports of a week, a month and a year: two series, totals, cigarettes spared, a suggestion. */
public class AirReportTest extends AppTestBase {

    /** The page on show once its suggestion has come. */
    private static View page(AirReportActivity report) {
        for (Fragment fragment : report.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getView() != null
                    && !shown(fragment.getView(), R.id.textView_second).isEmpty()) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static String shown(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static View checkPage(AirReportActivity report, int button, int days, String period) {
        report.findViewById(button).performClick();
        // The time label must contain the period word, so a page still holding the previous
        // period's data is not accepted.
        waitFor(period + " report", () -> page(report) != null && shown(page(report), R.id.textView_time).contains(period));
        View page = page(report);
        LineData data = ((LineChart) page.findViewById(R.id.chart_pm)).getData();
        assertEquals(2, data.getDataSetCount());
        assertEquals(days, data.getDataSets().get(0).getEntryCount());
        assertEquals(days, data.getDataSets().get(1).getEntryCount());
        double inWork = Double.parseDouble(shown(page, R.id.textview_all_work_in));
        double touch = Double.parseDouble(shown(page, R.id.textview_all_touch));
        assertTrue(inWork < touch);
        // Cigarettes spared are the daily difference times 1.103, rounded. For example, touch 700
        // and inWork 0 over 7 days gives 100 × 1.103 = 110.3, shown as 110.
        assertEquals(String.valueOf(Math.round((touch - inWork) / days * 1.103)), shown(page, R.id.textView_smoke));
        return page;
    }

    @Test
    public void reportsForWeekMonthAndYear() {
        signUp("13900040013", "air15c");
        UserPresenterImp presenter = new UserPresenterImp(RuntimeEnvironment.getApplication());
        // Storing a brand and turning switch 1 on before the manager opens makes filtered intake
        // lower than exposure, which checkPage asserts.
        first(presenter.contactInsertBrand("", "清风 Q5", "", "", "西安"));
        SparseBooleanArray on = new SparseBooleanArray();
        on.put(1, true);
        first(presenter.contactInsertSwitch(on, "西安"));

        AirManagerActivity manager = openManager("西安市", "雁塔区").get();
        // The declared text leaves its -- placeholder once the week has loaded.
        waitFor("the week", () -> !text(manager, R.id.textview_declare).equals("--"));
        manager.findViewById(R.id.relativelayout_chart).performClick();
        Intent open = shadowOf(manager).getNextStartedActivity();
        // The report is opened with the short name 西安, not the 西安市 the manager was given.
        assertEquals("西安", open.getStringExtra("cn.fennoto.weatherTO_AIR_REPORT_CITY"));
        AirReportActivity report = Robolectric.buildActivity(AirReportActivity.class, open).setup().get();

        View week = checkPage(report, R.id.week, 7, "周");
        // Xi'an today (96 μg/m3) is "light pollution"; the brand filtering best at that level.
        assertEquals("您所处环境的PM2.5水平：轻度污染", shown(week, R.id.textView_first));
        assertEquals("推荐使用的净化器品牌：朗风 LF-300", shown(week, R.id.textView_second));
        // The month button's id is mouth; the month page has 30 points and the year page 365.
        checkPage(report, R.id.mouth, 30, "月");
        checkPage(report, R.id.year, 365, "年");
    }

    @Test
    public void pagesDoNotOverlapAfterARecreate() {
        Intent open = new Intent().putExtra("cn.fennoto.weatherTO_AIR_REPORT_CITY", "西安");
        ActivityController<AirReportActivity> report = Robolectric.buildActivity(AirReportActivity.class, open).setup();
        report.get().findViewById(R.id.mouth).performClick();
        // Running the main looper applies the click's fragment transaction before the recreate.
        shadowOf(Looper.getMainLooper()).idle();
        report.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        for (Fragment fragment : report.get().getSupportFragmentManager().getFragments()) {
            shown += fragment.isVisible() ? 1 : 0;
        }
        // After recreation exactly two fragments exist and only one is visible, so restored pages
        // were not added a second time.
        assertEquals(2, report.get().getSupportFragmentManager().getFragments().size());
        assertEquals(1, shown);
    }

    @Test
    public void leftWhileLoadingThePageFillsOnReturn() {
        signUp("13900040018", "air15h");
        Intent open = new Intent().putExtra("cn.fennoto.weatherTO_AIR_REPORT_CITY", "西安");
        ActivityController<AirReportActivity> report = Robolectric.buildActivity(AirReportActivity.class, open);
        // Stopping before any resume leaves the week load pending in the background; the page must
        // still fill in after the return.
        report.create().start().stop();
        report.restart().start().resume().visible();
        waitFor("the week page", () -> page(report.get()) != null);
    }
}

