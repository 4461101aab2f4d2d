/*
 * Robolectric tests for the health-data screens reached from the main screen's drawer: the hub,
 * the detection file's summary of today's readings by kind, the day/week/month chart screen, the
 * manual-entry screens for each reading kind, the health-records tabs, and the medical-record list
 * with its paging, upload, detail and delete. Each test logs in as the demo user through
 * openHub(), moves on by taking the next intent the app started and building that activity itself
 * with go(), and checks both what is shown and what reached the backend store's readings and
 * archives. The helpers at the end find views, read charts and list rows, and wait on asynchronous
 * answers instead of sleeping.
 */
package com.zaldavik.doctorfamily;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.zaldavik.doctorfamily.PhotoPicker.PhotoPickerActivity;
import com.zaldavik.doctorfamily.ui.BuluActivity;
import com.zaldavik.doctorfamily.ui.DanguchunBuluActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.DetailsmedicalrecordActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.DetectionFileActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.DetectionFileCharActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.HealthAssessmentReportActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.HealthRecordsActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.InFormActionReportActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.MyHealthDataActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.PhotoActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.UploadMedicalRecordActivity;
import com.zaldavik.doctorfamily.ui.NiaoSuanBuluActivity;
import com.zaldavik.doctorfamily.ui.SplashActivity;
import com.zaldavik.doctorfamily.ui.TiwenActivity;
import com.zaldavik.doctorfamily.ui.XinlvBuluActivity;
import com.zaldavik.doctorfamily.ui.XueTangActivity;
import com.zaldavik.doctorfamily.ui.XueyaShoudongBuluActivity;
import com.zaldavik.doctorfamily.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import backend.Store;
import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E1-E15: the health-data hub, today's summary, charts, manual entry, health records, medical records. */
public class HealthDataTest extends AppTest {
    /**
     * The user id the demo login is expected to have; intent extras, stored readings and archives
     * are all checked against it.
     */
    static final String DEMO_ID = "10001";

    // ---------------------------------------------------------------- E1

    @Test
    public void drawerOpensHealthDataHubAndItsFourEntries() {
        MyHealthDataActivity hub = openHub();
        assertTrue(texts(hub).toString(), texts(hub).containsAll(Arrays.asList("张三", "男", "41")));
        // Parallel arrays: entries[i] must launch screens[i].
        int[] entries = {R.id.ll_detectionfile, R.id.ll_healthrecords, R.id.ll_informationreport, R.id.bt_HealthAssessmentReport};
        Class<?>[] screens = {DetectionFileActivity.class, HealthRecordsActivity.class,
                InFormActionReportActivity.class, HealthAssessmentReportActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(hub, entries[i]);
            // Intents are only taken, never started, so the hub stays the current screen for every
            // click in the loop.
            Intent intent = nextIntent();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Each of the four entries passes the user id and the display name as extras.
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
        assertEquals(Arrays.asList("2", "1", "Blood pressure test file"), texts(row(list, 1)));
        assertEquals(Arrays.asList("1", "0", "Heart rate detection file"), texts(row(list, 2)));
        assertEquals(Arrays.asList("0", "0", "Uric acid test file"), texts(row(list, 4)));
    }

    @Test
    public void detectionFileClosedBeforeTodaysDataArrives() {
        click(openHub(), R.id.ll_detectionfile);
        Intent intent = nextIntent();
        List<Throwable> crashes = new ArrayList<>();
        // A global RxJava error handler collects errors that could not be delivered, instead of
        // letting them crash, so the test can assert that there were none.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // the backend answers only after the screen is closed; the late reply must not reach it
        synchronized (server.store()) {
            // The whole lifecycle from create to destroy runs inside the synchronized block, so
            // the screen is already gone when the lock is released.
            Robolectric.buildActivity(DetectionFileActivity.class, intent).setup().pause().stop().destroy();
        }
        // Lets the late reply arrive after the screen has been destroyed.
        settle();
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    // ---------------------------------------------------------------- E3

    @Test
    public void chartShowsOneKindPerDayWeekMonthAndStepsBetweenDays() {
        // Adds two uric-acid readings (type 4): 420 now and 380 at noon yesterday, because 12 *
        // 3600 * 1000 = 43,200,000 ms after the start of that day.
        server.store().reading(DEMO_ID, 4, System.currentTimeMillis(), "420", null, null, false);
        server.store().reading(DEMO_ID, 4, dayStart(-1) + 12 * 3600 * 1000L, "380", null, null, false);
        DetectionFileActivity files = openDetectionFile(openHub());
        // Row 4 is the uric-acid row.
        row(files.<RecyclerView>findViewById(R.id.rc_detectionfile), 4).performClick();
        DetectionFileCharActivity chart = go(DetectionFileCharActivity.class);

        // The chart screen opens on its day fragment.
        View day = shownFragment(chart);
        LineChart dayChart = chartOf(day);
        waitUntil(() -> dayChart.getData() != null);
        assertEquals(Arrays.asList(420f), ys(dayChart));
        assertEquals(day(0), text(day, R.id.tv_chardata));
        RecyclerView table = in(day, R.id.rc_char);
        // The table holds 2 items for the single reading of today, and the reading is at position
        // 1.
        waitUntil(() -> table.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(table, 1)).containsAll(Arrays.asList("尿酸", "420")));

        // previous day
        in(day, R.id.ll_charleft).performClick();
        waitUntil(() -> day(-1).equals(text(day, R.id.tv_chardata)));
        waitUntil(() -> ys(dayChart).equals(Arrays.asList(380f)));
        // The step-forward arrow shows only while a day before today is displayed; on today it is
        // INVISIBLE.
        assertEquals(View.VISIBLE, in(day, R.id.ll_charright).getVisibility());
        // the day before has no readings: the chart stays on the day shown
        in(day, R.id.ll_charleft).performClick();
        // settle() is used in place of a wait, since nothing is supposed to change.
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
        // Week and month each have their own fragment view, so the day fragment's chart is not
        // reused.
        assertTrue(week != day);
        LineChart weekChart = chartOf(week);
        waitUntil(() -> weekChart.getData() != null);
        // The week label is a range joined by "~".
        assertTrue(text(week, R.id.tv_chardata).contains("~"));
        assertTrue(ys(weekChart).contains(420f));

        click(chart, R.id.rb_month);
        settle();
        View month = shownFragment(chart);
        LineChart monthChart = chartOf(month);
        waitUntil(() -> monthChart.getData() != null);
        // The month label is the first seven characters of today's date as day(0) formats it, the
        // year and month.
        assertEquals(day(0).substring(0, 7), text(month, R.id.tv_chardata));
        assertTrue(ys(monthChart).contains(420f));
    }

    // ---------------------------------------------------------------- E4-E10

    @Test
    public void bloodPressureEnteredByHandShowsInSummaryAndChart() {
        MyHealthDataActivity hub = openHub();
        Activity entry = openEntry(hub, R.id.ll_xueya, XueyaShoudongBuluActivity.class);
        pickTime(entry);
        // For the blood-pressure spinners the position equals the value: positions 135 and 85 are
        // stored as "135" and "85".
        select(entry, R.id.sp_gaoya, 135);
        select(entry, R.id.sp_diya, 85);
        submit(entry);
        Store.Reading r = lastReading();
        assertEquals(Arrays.asList("1", "135", "85", "true"), Arrays.asList("" + r.type, r.v1, r.v2, "" + r.input));
        // The count 3 is the two seeded blood-pressure readings plus this one.
        assertShown(hub, 1, "3", 135f, 85f);
    }

    @Test
    public void heartRateEnteredByHandShowsInSummaryAndChart() {
        MyHealthDataActivity hub = openHub();
        Activity entry = openEntry(hub, R.id.ll_xinlv, XinlvBuluActivity.class);
        pickTime(entry);
        // Heart-rate options start at 19, so position 72 - 19 = 53 is stored as "72".
        select(entry, R.id.sp_xinlv, 72 - 19);
        submit(entry);
        Store.Reading r = lastReading();
        assertEquals(Arrays.asList("2", "72"), Arrays.asList("" + r.type, r.v1));
        // A total of 2 is the seeded heart-rate reading plus this one.
        assertShown(hub, 2, "2", 72f);
    }

    @Test
    public void bloodGlucoseAfterMealEnteredByHandShowsInSummaryAndChart() {
        MyHealthDataActivity hub = openHub();
        Activity entry = openEntry(hub, R.id.ll_xuetang, XueTangActivity.class);
        pickTime(entry);
        // tv_canhou chooses the after-meal option, which is stored as meal "2".
        click(entry, R.id.tv_canhou);
        click(entry, R.id.tv_xuetang);
        this.<EditText>in(entry.getWindow().getDecorView(), R.id.et_xuetang).getText().append("7.");   // typed: a whole-number field drops the point
        submit(entry);
        Store.Reading r = lastReading();
        assertEquals(Arrays.asList("3", "7", "2"), Arrays.asList("" + r.type, r.v1, r.meal));
        // A count of 2 means one glucose reading was already there.
        assertShown(hub, 3, "2", 7f);
    }

    @Test
    public void uricAcidEnteredByHandShowsInSummaryAndChart() {
        MyHealthDataActivity hub = openHub();
        Activity entry = openEntry(hub, R.id.ll_niaosuan, NiaoSuanBuluActivity.class);
        pickTime(entry);
        // Uric-acid options start at 49, so position 420 - 49 = 371 is stored as "420"; the count
        // goes from 0 to 1.
        select(entry, R.id.sp_xinlv, 420 - 49);
        submit(entry);
        Store.Reading r = lastReading();
        assertEquals(Arrays.asList("4", "420"), Arrays.asList("" + r.type, r.v1));
        assertShown(hub, 4, "1", 420f);
    }

    @Test
    public void cholesterolEnteredByHandShowsInSummaryAndChart() {
        MyHealthDataActivity hub = openHub();
        Activity entry = openEntry(hub, R.id.ll_zongdanguchun, DanguchunBuluActivity.class);
        pickTime(entry);
        click(entry, R.id.tv_danguchun);
        // "5." is stored as "5".
        this.<EditText>in(entry.getWindow().getDecorView(), R.id.et_danguchun).getText().append("5.");   // typed: a whole-number field drops the point
        submit(entry);
        Store.Reading r = lastReading();
        assertEquals(Arrays.asList("5", "5"), Arrays.asList("" + r.type, r.v1));
        assertShown(hub, 5, "1", 5f);
    }

    @Test
    public void bloodOxygenEnteredByHandShowsInSummaryAndChart() {
        MyHealthDataActivity hub = openHub();
        Activity entry = openEntry(hub, R.id.ll_xueyang, XueYangBuluActivity.class);
        pickTime(entry);
        // Blood-oxygen options start at 49, so position 98 - 49 = 49 is stored as "98".
        select(entry, R.id.sp_xueyang, 98 - 49);
        submit(entry);
        Store.Reading r = lastReading();
        assertEquals(Arrays.asList("6", "98"), Arrays.asList("" + r.type, r.v1));
        assertShown(hub, 6, "2", 98f);
    }

    @Test
    public void temperatureEnteredByHandShowsInTemperatureSummaryAndChart() {
        MyHealthDataActivity hub = openHub();
        Activity entry = openEntry(hub, R.id.ll_tiwen, TiwenActivity.class);
        pickTime(entry);
        // The temperature screen uses the same ids as the glucose screen for its value label and
        // field.
        click(entry, R.id.tv_xuetang);
        EditText value = in(entry.getWindow().getDecorView(), R.id.et_xuetang);
        // A lone "." is refused with a toast before any valid value is typed.
        value.getText().append(".");
        click(entry, R.id.bt_right);
        assertEquals("请输入正确的体温值", ShadowToast.getTextOfLatestToast());
        value.getText().clear();
        value.getText().append("37.5");   // typed: a decimal field keeps the point
        submit(entry);
        Store.Reading r = lastReading();
        assertEquals(Arrays.asList("9", "37.5"), Arrays.asList("" + r.type, r.v1));
        // Temperature readings are stored with type 9 and shown in row 9.
        assertShown(hub, 9, "1", 37.5f);
    }

    @Test
    public void eachEntryScreenStopsAMissingTimeOrValue() {
        DetectionFileActivity files = openDetectionFile(openHub());
        toolbarRightButton(files).performClick();
        BuluActivity bulu = go(BuluActivity.class);
        int[] rows = {R.id.ll_xueya, R.id.ll_xinlv, R.id.ll_xuetang, R.id.ll_niaosuan, R.id.ll_zongdanguchun,
                R.id.ll_xueyang, R.id.ll_tiwen};
        Class<?>[] screens = {XueyaShoudongBuluActivity.class, XinlvBuluActivity.class, XueTangActivity.class,
                NiaoSuanBuluActivity.class, DanguchunBuluActivity.class, XueYangBuluActivity.class, TiwenActivity.class};
        // refusals[i] is the toast that screens[i] must show when the time is set but the value is
        // missing.
        String[] refusals = {"请选择高压", "请选择心率", "请填写血糖", "请选择尿酸", "请填写血糖", "请填写血氧", "请填写体温值"};
        // Counted before the loop, so the last assert shows that no refused submit reached the
        // store.
        int stored = server.store().readings.size();
        for (int i = 0; i < rows.length; i++) {
            click(bulu, rows[i]);
            @SuppressWarnings("unchecked")
            Activity entry = go((Class<Activity>) screens[i]);
            click(entry, R.id.bt_right);
            // Each screen first refuses a submit without a time, whatever else is missing.
            assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
            pickTime(entry);
            // Only the uric-acid screen gets its spinner set, to position 0, before the second
            // submit; its value refusal is still expected.
            if (entry instanceof NiaoSuanBuluActivity) {
                select(entry, R.id.sp_xinlv, 0);
            }
            click(entry, R.id.bt_right);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            // A refused screen stays open; the entry screens are left open while the loop opens
            // the next one from the same menu.
            assertFalse(entry.isFinishing());
        }
        settle();
        assertEquals(stored, server.store().readings.size());
    }

    // ---------------------------------------------------------------- E11-E15

    @Test
    public void healthRecordsShowHistoryFamilyHistoryAndHabits() {
        MyHealthDataActivity hub = openHub();
        click(hub, R.id.ll_healthrecords);
        HealthRecordsActivity records = go(HealthRecordsActivity.class);
        assertTrue(texts(records).toString(), texts(records).containsAll(Arrays.asList("张三", "Sex:男 Age:41",
                "Personal history", "Family history", "Habits and customs", "Medical record prescription")));
        // Each row reads as its value, then its label, because the row's texts are joined with
        // spaces.
        assertEquals(Arrays.asList("青霉素 Drug allergy", "无 History of exposure", "阑尾切除术（2008年） A done operation",
                "高血压（2015年确诊） Suffer from disease"), tabRows(records, 0));
        assertEquals(Arrays.asList("高血压 Father", "糖尿病 Mother", "无 Brother and sister", "无 Children"),
                tabRows(records, 1));
        assertEquals(Arrays.asList("每周三次 Normal exercise", "不吸烟 Smoking situation", "偏咸 Daily taste",
                "偶尔饮酒 Daily drinking", "良好 Psychological condition", "按时服药 Practice of respecting medicine",
                "无 Do family members smoke"), tabRows(records, 2));
    }

    @Test
    public void medicalRecordsListPagesRefreshesAndLoadsMore() {
        // One day in milliseconds: 24 * 3600 * 1000 = 86,400,000.
        long day = 24 * 3600 * 1000L;
        for (int i = 0; i < 12; i++) {
            // Twelve records dated 20 to 31 days back, named 记录0 to 记录11 with the oldest last;
            // together with the seeded record that gives 13.
            server.store().archive(DEMO_ID, "ill", System.currentTimeMillis() - (20 + i) * day, "", "", "记录" + i, "");
        }
        HealthRecordsActivity records = openMedicalRecords(openHub());
        RecyclerView list = records.findViewById(R.id.rc_medicalrecordprescriptionfragment);
        // the first page was full, so the second came at once: 12 of 13 records and a footer
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        List<String> shown = rows(list);
        assertTrue(shown.get(0), shown.get(0).startsWith("门诊病历 "));
        // Position 0 is the newer seeded record, so 记录10 is at position 11.
        assertTrue(shown.get(11), shown.get(11).startsWith("记录10 "));

        // scrolling to the footer loads the last page
        list.scrollToPosition(0);
        relayout(list);
        list.scrollBy(0, 100000);
        // 14 items are the 13 records plus the footer.
        waitUntil(() -> list.getAdapter().getItemCount() == 14);
        assertTrue(rows(list).get(12).startsWith("记录11 "));
        assertEquals("There is no more data", rows(list).get(13));

        // a record added elsewhere shows after pulling the list down
        server.store().archive(DEMO_ID, "ill", System.currentTimeMillis(), "", "", "新病历", "");
        list.scrollToPosition(0);
        relayout(list);
        pull(records.findViewById(R.id.sr_medicalrecordprescriptionfragment));
        waitUntil(() -> rows(list).get(0).startsWith("新病历"));
        // paging starts over: the first two pages again
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        assertFalse(layoutRefreshing(records));
    }

    @Test
    public void medicalRecordPhotoIsUploadedAndThenListed() throws Exception {
        File photo = new File(app.getCacheDir(), "record.png");
        // Writes the base64 image bytes from PNG to the cache file; putInGallery then lets the
        // picker list it.
        Files.write(photo.toPath(), Base64.getDecoder().decode(PNG));
        putInGallery(photo);

        HealthRecordsActivity records = openMedicalRecords(openHub());
        RecyclerView list = records.findViewById(R.id.rc_medicalrecordprescriptionfragment);
        waitUntil(() -> rows(list).get(0).startsWith("门诊病历"));
        click(records, R.id.bt_submitmedicalre);
        UploadMedicalRecordActivity upload = go(UploadMedicalRecordActivity.class);
        // no picture yet
        click(upload, R.id.bt_upload);
        assertEquals("Please choose picture medical record", ShadowToast.getTextOfLatestToast());

        // Runs the looper so the click guard on the upload button is reset before the image view
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(upload, R.id.iv_upload);
        PhotoPickerActivity picker = go(PhotoPickerActivity.class);
        row(picker.findViewById(R.id.rc_photopicker), 1).performClick();
        // The picker closes as soon as a photo is chosen.
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver results between separately built activities, so the
        // picker's result is handed to the upload screen by hand.
        shadowOf(upload).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        this.<EditText>in(upload.getWindow().getDecorView(), R.id.et_upload_comment).setText("复诊处方");
        int before = server.store().archives.size();
        shadowOf(Looper.getMainLooper()).idle();
        click(upload, R.id.bt_upload);
        waitUntil(upload::isFinishing);
        assertEquals("Upload success", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, server.store().archives.size());
        Store.Archive added = lastArchive();
        assertEquals(Arrays.asList(DEMO_ID, "ill", "复诊处方"), Arrays.asList(added.userId, added.type, added.comment));
        // The stored image path must contain "/upload/", showing that the picture went through the
        // upload route.
        assertTrue(added.img, added.img.contains("/upload/"));
        // the list refreshed itself
        waitUntil(() -> rows(list).get(0).startsWith("复诊处方"));
        assertTrue(rows(list).get(1).startsWith("门诊病历"));
    }

    @Test
    public void medicalRecordDetailSavesItsImageAndOpensItFullScreen() {
        // Mounted external storage lets the save button write its file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        HealthRecordsActivity records = openMedicalRecords(openHub());
        RecyclerView list = records.findViewById(R.id.rc_medicalrecordprescriptionfragment);
        waitUntil(() -> rows(list).get(0).startsWith("门诊病历"));
        Store.Archive seed = lastArchive();
        row(list, 0).performClick();
        DetailsmedicalrecordActivity detail = go(DetailsmedicalrecordActivity.class);
        // The expected time uses minute precision and the default time zone.
        String added = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seed.time));
        waitUntil(() -> texts(detail).contains(added));
        assertTrue(texts(detail).contains("门诊病历"));

        click(detail, R.id.bt_detailsmedicalrecord_download);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("图片已成功保存到"));
        // The folder is taken from the toast, which ends with the path where the image was saved.
        File folder = new File(ShadowToast.getTextOfLatestToast().substring("图片已成功保存到".length()));
        // Exactly one file must be there, so the folder has to be empty before the save.
        assertEquals(1, folder.listFiles().length);

        click(detail, R.id.iv_detailsmedicalrecord);
        PhotoActivity photo = go(PhotoActivity.class);
        assertEquals(seed.img, photo.getIntent().getStringExtra("imgurl"));
    }

    @Test
    public void medicalRecordIsDeletedAfterConfirming() {
        HealthRecordsActivity records = openMedicalRecords(openHub());
        RecyclerView list = records.findViewById(R.id.rc_medicalrecordprescriptionfragment);
        waitUntil(() -> rows(list).get(0).startsWith("门诊病历"));
        String id = lastArchive().id;
        row(list, 0).performClick();
        DetailsmedicalrecordActivity detail = go(DetailsmedicalrecordActivity.class);
        click(detail, R.id.bt_detailsmedicalrecord_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定要删除病历处方吗？"));
        // The left button of the confirm dialog confirms the deletion.
        confirm.findViewById(R.id.bt_useralertdialog_left).performClick();
        waitUntil(detail::isFinishing);
        assertFalse(server.store().archives.containsKey(id));
        // The deleted record was first, so position 0 must then show another record.
        waitUntil(() -> !rows(list).get(0).startsWith("门诊病历"));
    }

    // ---------------------------------------------------------------- helpers

    /** Logged in, from the start: the main screen's drawer row "my health data". */
    protected MyHealthDataActivity openHub() {
        // Logs in as the demo user, goes from the splash to the main screen, opens the drawer's
        // first row and waits until the hub shows the user's name.
        logInAsDemo();
        start(SplashActivity.class);
        MainActivity main = next(MainActivity.class);
        RecyclerView drawer = main.findViewById(R.id.main_left_recyclerview);
        row(drawer, 0).performClick();
        MyHealthDataActivity hub = go(MyHealthDataActivity.class);
        waitUntil(() -> texts(hub).contains("张三"));
        return hub;
    }

    /**
     * Opens a new detection file screen on each call and waits for its header before returning.
     */
    protected DetectionFileActivity openDetectionFile(MyHealthDataActivity hub) {
        click(hub, R.id.ll_detectionfile);
        DetectionFileActivity files = go(DetectionFileActivity.class);
        waitUntil(() -> texts(files).contains("张三"));
        return files;
    }

    /**
     * As next(): the activity the app asked for, checked and started, but without next()'s fixed
     * pause; callers wait for what they need.
     */
    protected <T extends Activity> T go(Class<T> cls) {
        // Fails when the next requested screen is a different class than expected.
        Intent intent = nextIntent();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        // A single looper idle runs what setup posted.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The next activity the app asked for, without starting it. */
    protected Intent nextIntent() {
        final Intent[] found = new Intent[1];
        // getNextStartedActivity removes what it returns, so the assignment in the condition keeps
        // the first intent found; the array lets the lambda write it.
        waitUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** From the hub: the detection file's manual-entry button, then one row of the entry menu. */
    protected <T extends Activity> T openEntry(MyHealthDataActivity hub, int row, Class<T> screen) {
        // Each call opens a new detection file screen and a new entry menu on top of the hub.
        DetectionFileActivity files = openDetectionFile(hub);
        toolbarRightButton(files).performClick();
        BuluActivity bulu = go(BuluActivity.class);
        click(bulu, row);
        return go(screen);
    }

    /** The toolbar's right image button (BaseToolbarActivity adds it without an id). */
    protected static View toolbarRightButton(Activity a) {
        List<View> found = new ArrayList<>();
        collectImageButtons(a.getWindow().getDecorView(), found);
        // Exactly one visible ImageButton must be present, otherwise the lookup cannot be trusted.
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static void collectImageButtons(View v, List<View> out) {
        // Comparing the exact class leaves out ImageButton subclasses; only the button's own
        // visibility is checked, not its parents'.
        if (v.getClass() == ImageButton.class && v.getVisibility() == View.VISIBLE) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectImageButtons(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the time label and confirms the picker (it opens on the current time). */
    protected void pickTime(Activity entry) {
        click(entry, R.id.tv_data);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.findViewById(R.id.sure).performClick();
        assertFalse(picker.isShowing());
        // Confirming keeps the picker's start time, so the label must begin with this year
        // followed by "年".
        assertTrue(text(entry.getWindow().getDecorView(), R.id.tv_data).startsWith(day(0).substring(0, 4) + "年"));
    }

    protected void select(Activity entry, int spinnerId, int position) {
        Spinner spinner = in(entry.getWindow().getDecorView(), spinnerId);
        // Spinners report a selection only after a layout pass, so the selection is followed by a
        // relayout and an idle looper.
        spinner.setSelection(position);
        relayout(spinner);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the toolbar's submit text; the screen closes once the backend took the reading. */
    protected void submit(Activity entry) {
        int before = server.store().readings.size();
        click(entry, R.id.bt_right);
        waitUntil(entry::isFinishing);
        // Exactly one reading must be added by the submit, not more and not none.
        assertEquals(before + 1, server.store().readings.size());
    }

    protected Store.Reading lastReading() {
        List<Store.Reading> all = server.store().readings;
        // Assumes new readings are appended, so the last one is the latest, and checks that it
        // belongs to the demo user.
        Store.Reading r = all.get(all.size() - 1);
        assertEquals(DEMO_ID, r.userId);
        return r;
    }

    /**
     * The detection file opened again from the hub counts the reading in its row, and the row's
     * chart of today holds the values.
     */
    protected void assertShown(MyHealthDataActivity hub, int row, String total, Float... values) {
        DetectionFileActivity files = openDetectionFile(hub);
        View item = row(files.<RecyclerView>findViewById(R.id.rc_detectionfile), row);
        // A row's first text is its count of readings.
        assertEquals(texts(item).toString(), total, texts(item).get(0));
        item.performClick();
        DetectionFileCharActivity chart = go(DetectionFileCharActivity.class);
        LineChart day = chartOf(shownFragment(chart));
        waitUntil(() -> day.getData() != null);
        // containsAll, since today's chart may also hold seeded readings of that kind.
        assertTrue(ys(day).toString(), ys(day).containsAll(Arrays.asList(values)));
    }

    /** The rows (body and title) of a health-records tab, once the answer has filled them. */
    protected List<String> tabRows(HealthRecordsActivity records, int tab) {
        TabLayout tabs = records.findViewById(R.id.tablayout_healthcords);
        tabs.getTabAt(tab).select();
        ViewPager pager = records.findViewById(R.id.viewpager_healthcords);
        // The fragment is looked up through the pager's adapter by tab index.
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        List<List<String>> shown = new ArrayList<>();
        waitUntil(() -> {
            // The fragment's view is null until the pager has created it.
            RecyclerView list = fragment.getView() == null ? null
                    : (RecyclerView) fragment.getView().findViewById(R.id.rc_healthrecordss);
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0) {
                return false;
            }
            // The latest snapshot always goes to index 0, so the value returned after the wait is
            // the one that passed the check.
            shown.add(0, rows(list));
            for (String row : shown.get(0)) {
                // a row without its (Chinese) value starts with its label
                if (row.isEmpty() || row.charAt(0) < 128) {
                    return false;
                }
            }
            return true;
        });
        return shown.get(0);
    }

    /** The texts of every row of a list, each row's joined by spaces. */
    protected static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A row's texts are joined with spaces, which is why tests check rows with startsWith.
            out.add(String.join(" ", texts(row(list, i))));
        }
        return out;
    }

    protected static boolean layoutRefreshing(Activity a) {
        return a.<SwipeRefreshLayout>findViewById(R.id.sr_medicalrecordprescriptionfragment).isRefreshing();
    }

    protected HealthRecordsActivity openMedicalRecords(MyHealthDataActivity hub) {
        click(hub, R.id.ll_healthrecords);
        HealthRecordsActivity records = go(HealthRecordsActivity.class);
        TabLayout tabs = records.findViewById(R.id.tablayout_healthcords);
        // Tab 3 is the fourth tab, the medical records.
        tabs.getTabAt(3).select();
        return records;
    }

    protected Store.Archive lastArchive() {
        // Keeps the last of the demo user's "ill" archives in the map's iteration order, and fails
        // when there is none.
        Store.Archive last = null;
        for (Store.Archive a : server.store().archives.values()) {
            if (a.userId.equals(DEMO_ID) && a.type.equals("ill")) {
                last = a;
            }
        }
        assertNotNull(last);
        return last;
    }

    /** A 1x1 PNG. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /** The view of the fragment on show. */
    protected static View shownFragment(FragmentActivity a) {
        // Returns the view of the first fragment that is visible, and throws an AssertionError if
        // none is.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no fragment shown");
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V in(View root, int id) {
        // The cast is unchecked, so a wrong view type shows up as a ClassCastException where the
        // caller assigns the result.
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
        // A chart with no data yet gives an empty list rather than failing.
        if (chart.getData() == null) {
            return out;
        }
        // Flattens every data set in set order and entry order, so a day with one reading gives a
        // single value.
        for (ILineDataSet set : chart.getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                out.add(set.getEntryForIndex(i).getY());
            }
        }
        return out;
    }
}
