/*
 * Drives AirManagerActivity for a city and district passed as intent extras, and checks how the
 * chosen purifier brands and on/off switches change the week's intake chart and totals. tapAndWait
 * keeps the chart's LineData from before a tap and waits for a different object to appear, which
 * shows the screen redrew from a new answer. pickBrand taps a label and then an item in the
 * AlertDialog list that opens. Helpers are static so the report and life-scene tests reuse them.
 * Further tests cover an unknown city, the brand picker screen on its own, a failed load, and a
 * stop before the first load ends.
 */
package cn.fennoto.weather.airmanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.ListView;
import android.widget.TextView;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.airmanager.AirManagerActivity;
import cn.fennoto.weather.features.airmanager.DeviceBrandDialog;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The air manager: brands and switches per place, stored on the server and read back. */
public class AirManagerTest extends AppTestBase {

    /** Opens the manager as the weather page's air button does. */
    static ActivityController<AirManagerActivity> openManager(String city, String district) {
        // The extra keys must match the activity's keys character for character, including their
        // mixed case.
        Intent intent = new Intent();
        intent.putExtra("cn.fennoto.weatherTO_AIR_MANAGE_CITY", city);
        intent.putExtra("cn.fennoto.weatherto_air_manage_districtcn", district);
        return Robolectric.buildActivity(AirManagerActivity.class, intent).setup();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static LineData week(AirManagerActivity manager) {
        return ((LineChart) manager.findViewById(R.id.chart_inhalation)).getData();
    }

    /** Taps and waits for the week chart to be drawn anew from the server's answer. */
    static void tapAndWait(AirManagerActivity manager, Runnable tap) {
        LineData before = week(manager);
        tap.run();
        // This compares by identity, not equals: a redraw with equal numbers still counts, while
        // the old object left in place does not. A null before means the first drawing counts too.
        waitFor("the week drawn anew", () -> week(manager) != null && week(manager) != before);
    }

    static void pickBrand(AirManagerActivity manager, int label, int position) {
        manager.findViewById(label).performClick();
        // The latest dialog is the one the label tap just opened; the cast expects an AlertDialog
        // that has a list.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a row view; getView with a null convertView builds one, and the
        // position is passed as both the index and the id.
        tapAndWait(manager, () -> list.performItemClick(list.getAdapter().getView(position, null, list), position, position));
    }

    @Test
    public void brandAndSwitchAreStoredAndLowerTheIntake() {
        signUp("13900040011", "air15a");
        AirManagerActivity manager = openManager("杭州市", "西湖区").get();
        waitFor("the week", () -> week(manager) != null);
        LineData week = week(manager);
        // Two series of seven daily points each. With nothing switched on, the two totals read the
        // same and the saving is zero.
        assertEquals(2, week.getDataSetCount());
        assertEquals(7, week.getDataSets().get(0).getEntryCount());
        assertEquals(7, week.getDataSets().get(1).getEntryCount());
        // With no purifier running, indoors is as bad as outdoors.
        assertEquals(text(manager, R.id.textview_all_touch), text(manager, R.id.textview_all_work_in));
        assertEquals("0μg", text(manager, R.id.textview_declare));

        pickBrand(manager, R.id.txt_house, 0);
        assertEquals("朗风 LF-300", text(manager, R.id.txt_house));
        pickBrand(manager, R.id.txt_car, 4);
        assertEquals("车载净化器 C1", text(manager, R.id.txt_car));
        // A brand alone changes nothing; switched on, the purifier at home filters the air.
        assertEquals("0μg", text(manager, R.id.textview_declare));
        // The switch tap triggers a reload, so tapAndWait waits for the new chart before the
        // totals are read.
        tapAndWait(manager, () -> manager.findViewById(R.id.check_house).performClick());
        int inWork = Integer.parseInt(text(manager, R.id.textview_all_work_in));
        int touch = Integer.parseInt(text(manager, R.id.textview_all_touch));
        assertTrue(inWork < touch);
        // The declared saving is the difference of the two totals; for example, touch 900 and
        // in-work 600 show as 300μg.
        assertEquals((touch - inWork) + "μg", text(manager, R.id.textview_declare));

        // Opened again, the screen reads back what was stored.
        AirManagerActivity again = openManager("杭州市", "西湖区").get();
        waitFor("the week", () -> week(again) != null);
        assertEquals("朗风 LF-300", text(again, R.id.txt_house));
        assertEquals("车载净化器 C1", text(again, R.id.txt_car));
        assertTrue(((SwitchCompat) again.findViewById(R.id.check_house)).isChecked());
        assertEquals(String.valueOf(inWork), text(again, R.id.textview_all_work_in));
    }

    @Test
    public void unknownCityShowsNoDataAndNoReport() {
        signUp("13900040014", "air15d");
        AirManagerActivity manager = openManager("拉萨市", "城关区").get();
        // The toast is polled instead of the chart, because no chart data comes for this city.
        waitFor("the no-data notice", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // The chart area stays unclickable, so no report can be opened from it, and the total
        // keeps its -- placeholder.
        assertFalse(manager.findViewById(R.id.relativelayout_chart).isClickable());
        assertEquals("--", text(manager, R.id.textview_all_work_in));
    }

    @Test
    public void brandDialogScreenReturnsThePickedRow() {
        Intent intent = new Intent().putStringArrayListExtra("cn.fennoto.weatherto_device_brand_dialog_title",
                new ArrayList<>(Arrays.asList("朗风 LF-300", "清风 Q5")));
        DeviceBrandDialog dialog = Robolectric.buildActivity(DeviceBrandDialog.class, intent).setup().get();
        RecyclerView rows = dialog.findViewById(R.id.recyclerview_device_brand);
        rows.measure(0, 0);
        // Laying out in a 500x500 box creates both row views, so getChildAt(1) is not null.
        rows.layout(0, 0, 500, 500);
        assertEquals("清风 Q5", ((TextView) rows.getChildAt(1).findViewById(R.id.txt_device_brand)).getText().toString());
        rows.getChildAt(1).performClick();
        // The screen returns result code 8, with the tapped row's index, 1, under the WHICH extra.
        assertEquals(8, shadowOf(dialog).getResultCode());
        assertEquals(1, shadowOf(dialog).getResultIntent().getIntExtra("cn.fennoto.weatherTO_AIR_MANAGE_WHICH", -1));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aFailedLoadHidesTheOverlayAndBrandTapsWait() throws Exception {
        signUp("13900040015", "air15e");
        offline();
        AirManagerActivity manager = openManager("杭州市", "西湖区").get();
        // The loading dialog is read by reflection from the mLoadingDialog field, so renaming that
        // field breaks this test.
        Dialog loading = ReflectionHelpers.getField(manager, "mLoadingDialog");
        waitFor("the overlay hidden", () -> !loading.isShowing());
        manager.findViewById(R.id.txt_house).performClick();
        // Tapping a brand label after the failed load must leave the screen open.
        assertFalse(manager.isFinishing());
    }

    @Test
    public void leftWhileLoadingItLoadsOnReturn() {
        signUp("13900040016", "air15f");
        Intent intent = new Intent().putExtra("cn.fennoto.weatherTO_AIR_MANAGE_CITY", "杭州市")
                .putExtra("cn.fennoto.weatherto_air_manage_districtcn", "西湖区");
        ActivityController<AirManagerActivity> controller = Robolectric.buildActivity(AirManagerActivity.class, intent);
        // Calling create, start and stop before any resume sends the activity to the background
        // while its first load may still be pending; restart then brings it back.
        controller.create().start().stop();
        controller.restart().start().resume();
        waitFor("the week", () -> week(controller.get()) != null);
        controller.get().findViewById(R.id.txt_house).performClick();
        // An AlertDialog as the latest dialog shows the brand tap opened the picker after the
        // screen came back.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}

