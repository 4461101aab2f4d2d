package com.zaldavik.doctorfamily;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.zaldavik.doctorfamily.ui.DrawLeft.DetectionFileActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.DetectionFileCharActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.HealthAssessmentReportActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.HealthRecordsActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.InFormActionReportActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.MyHealthDataActivity;
import com.zaldavik.doctorfamily.ui.SplashActivity;
import com.zaldavik.doctorfamily.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E1-E15: the health-data hub, today's summary, charts, manual entry, health records, medical records. */
public class HealthDataTest extends AppTest {
    static final String DEMO_ID = "10001";

    // ---------------------------------------------------------------- E1

    @Test
    public void drawerOpensHealthDataHubAndItsFourEntries() {
        MyHealthDataActivity hub = openHub();
        assertTrue(texts(hub).toString(), texts(hub).containsAll(Arrays.asList("张三", "男", "41")));
        int[] entries = {R.id.ll_detectionfile, R.id.ll_healthrecords, R.id.ll_informationreport, R.id.bt_HealthAssessmentReport};
        Class<?>[] screens = {DetectionFileActivity.class, HealthRecordsActivity.class,
                InFormActionReportActivity.class, HealthAssessmentReportActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(hub, entries[i]);
            Intent intent = nextIntent();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(DEMO_ID, intent.getStringExtra("other_user_id"));
            assertEquals("张三", intent.getStringExtra("name"));
        }
    }

    // ---------------------------------------------------------------- E2

    @Test
    public void detectionFileShowsTodaysSummaryOfEachKind() {
        DetectionFileActivity files = openDetectionFile(openHub());
        List<String> shown = texts(files);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("张三", "Sex: 男  Age: 41", day(0))));
        RecyclerView list = files.findViewById(R.id.rc_detectionfile);
        // seed: two blood-pressure readings (one high), one heart rate (normal)
        assertEquals(Arrays.asList("2", "1", "Bloodpressuretestfile"), texts(row(list, 1)));
        assertEquals(Arrays.asList("1", "0", "Heartratedetectionfile"), texts(row(list, 2)));
        assertEquals(Arrays.asList("0", "0", "Uricacidtesfile"), texts(row(list, 4)));
    }

    // ---------------------------------------------------------------- E3

    @Test
    public void chartShowsOneKindPerDayWeekMonthAndStepsBetweenDays() {
        server.store().reading(DEMO_ID, 4, System.currentTimeMillis(), "420", null, null, false);
        server.store().reading(DEMO_ID, 4, dayStart(-1) + 12 * 3600 * 1000L, "380", null, null, false);
        DetectionFileActivity files = openDetectionFile(openHub());
        row(files.<RecyclerView>findViewById(R.id.rc_detectionfile), 4).performClick();
        DetectionFileCharActivity chart = next(DetectionFileCharActivity.class);

        View day = shownFragment(chart);
        LineChart dayChart = chartOf(day);
        waitUntil(() -> dayChart.getData() != null);
        assertEquals(Arrays.asList(420f), ys(dayChart));
        assertEquals(day(0), text(day, R.id.tv_chardata));
        RecyclerView table = in(day, R.id.rc_char);
        waitUntil(() -> table.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(table, 1)).containsAll(Arrays.asList("尿酸", "420")));

        // previous day
        in(day, R.id.ll_charleft).performClick();
        waitUntil(() -> day(-1).equals(text(day, R.id.tv_chardata)));
        waitUntil(() -> ys(dayChart).equals(Arrays.asList(380f)));
        assertEquals(View.VISIBLE, in(day, R.id.ll_charright).getVisibility());
        // the day before has no readings: the chart stays on the day shown
        in(day, R.id.ll_charleft).performClick();
        settle();
        assertEquals(day(-1), text(day, R.id.tv_chardata));
        assertEquals(Arrays.asList(380f), ys(dayChart));
        // back to today
        in(day, R.id.ll_charright).performClick();
        waitUntil(() -> day(0).equals(text(day, R.id.tv_chardata)));
        assertEquals(Arrays.asList(420f), ys(dayChart));
        assertEquals(View.INVISIBLE, in(day, R.id.ll_charright).getVisibility());

        click(chart, R.id.rb_week);
        settle();
        View week = shownFragment(chart);
        assertTrue(week != day);
        LineChart weekChart = chartOf(week);
        waitUntil(() -> weekChart.getData() != null);
        assertTrue(text(week, R.id.tv_chardata).contains("~"));
        assertTrue(ys(weekChart).contains(420f));

        click(chart, R.id.rb_month);
        settle();
        View month = shownFragment(chart);
        LineChart monthChart = chartOf(month);
        waitUntil(() -> monthChart.getData() != null);
        assertEquals(day(0).substring(0, 7), text(month, R.id.tv_chardata));
        assertTrue(ys(monthChart).contains(420f));
    }

    // ---------------------------------------------------------------- helpers

    /** Logged in, from the start: the main screen's drawer row "my health data". */
    protected MyHealthDataActivity openHub() {
        logInAsDemo();
        start(SplashActivity.class);
        MainActivity main = next(MainActivity.class);
        RecyclerView drawer = main.findViewById(R.id.main_left_recyclerview);
        row(drawer, 0).performClick();
        MyHealthDataActivity hub = next(MyHealthDataActivity.class);
        waitUntil(() -> texts(hub).contains("张三"));
        return hub;
    }

    protected DetectionFileActivity openDetectionFile(MyHealthDataActivity hub) {
        click(hub, R.id.ll_detectionfile);
        DetectionFileActivity files = next(DetectionFileActivity.class);
        waitUntil(() -> texts(files).contains("张三"));
        return files;
    }

    /** The next activity the app asked for, without starting it. */
    protected Intent nextIntent() {
        final Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** The row at this adapter position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        relayout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static void relayout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    /** The view of the fragment on show. */
    protected static View shownFragment(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no fragment shown");
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V in(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + id, v);
        return (V) v;
    }

    protected String text(View root, int id) {
        return this.<TextView>in(root, id).getText().toString();
    }

    protected LineChart chartOf(View fragment) {
        return in(fragment, R.id.lineChart);
    }

    /** The y values of all data sets of the chart, in order. */
    protected static List<Float> ys(LineChart chart) {
        List<Float> out = new ArrayList<>();
        if (chart.getData() == null) {
            return out;
        }
        for (ILineDataSet set : chart.getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                out.add(set.getEntryForIndex(i).getY());
            }
        }
        return out;
    }

    protected static long dayStart(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTimeInMillis();
    }

    protected static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(dayStart(offset)));
    }
}
