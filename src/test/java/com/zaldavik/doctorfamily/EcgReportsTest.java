/*
 * Robolectric tests for the health-data screens: ECG records and their seven-lead waveforms, the
 * tongue and physique archives with date filtering, a tongue result, consultation reports, the
 * health-assessment page with its share bridge, and the smart-diagnosis tab. The class runs in
 * native graphics mode, so `pulseHeight` can draw the ECG grid into a bitmap and read its pixels.
 * Each test seeds or edits the backend store, logs in, and goes from the main screen's drawer
 * through the health-data hub and detection file to the screen under test. `go` takes the next
 * started intent, asserts its class and builds that activity. `day` and `dayStart` give dates
 * relative to today, so the records land in predictable days and ranges.
 */
package com.zaldavik.doctorfamily;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.zaldavik.doctorfamily.entity.WebViewHelp;
import com.zaldavik.doctorfamily.eventbus.ShareDialogEvent;
import com.zaldavik.doctorfamily.ui.DrawLeft.DetectionFileActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.DetectionFileCharActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.FilesActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.HealthAssessmentReportActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.InFormActionReportActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.MyHealthDataActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.PhotoActivity;
import com.zaldavik.doctorfamily.ui.Ecg.ECGBackgroudGridView;
import com.zaldavik.doctorfamily.ui.Ecg.ResultECGDetailsActivity;
import com.zaldavik.doctorfamily.ui.SplashActivity;
import com.zaldavik.doctorfamily.ui.TongueActivity;
import com.zaldavik.doctorfamily.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * F1-F8: ECG records and their waveforms, the tongue and physique archives, a tongue result, the
 * consultation reports, the health-assessment report page and the smart-diagnosis tab.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EcgReportsTest extends AppTest {
    /**
     * The demo user's key in the store, also sent as the user id in the expected page URLs.
     */
    static final String DEMO_ID = "10001";
    /**
     * Store keys of the seven leads in drawing order; index i pairs with the i-th label checked in
     * the detail test.
     */
    static final String[] LEADS = {"heart_i", "heart_ii", "heart_iii", "heart_avr", "heart_avl", "heart_avf", "heart_v"};

    // ---------------------------------------------------------------- F1

    @Test
    public void ecgRowListsRecordsPerDayWeekMonthAndStepsBackADay() {
        // Moves the seeded record to earlier today, so it falls in today's day view whatever time
        // the test runs.
        server.store().ecgs.get("61001").time = todayEarlier();
        // Noon of the previous day.
        ecg("61002", dayStart(-1) + 12 * 3600 * 1000L, "房性早搏");
        // Halfway between midnight and the time of 61001, so both records are today and 61003 is
        // the earlier one.
        ecg("61003", (dayStart(0) + todayEarlier()) / 2, "窦性心动过速");
        DetectionFileCharActivity chart = openEcg();
        assertTrue(texts(chart).contains(app.getString(R.string.ecg)));

        View day = shownFragment(chart);
        RecyclerView list = in(day, R.id.rc_ecg);
        // The day view starts on today with its two records.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(day(0), text(day, R.id.tv_ecgdata));
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("窦性心律", "窦性心动过速", day(0))));

        // The left arrow steps back one day.
        tap(in(day, R.id.ll_ecgleft));
        waitUntil(() -> day(-1).equals(text(day, R.id.tv_ecgdata)));
        waitUntil(() -> texts(row(list, 0)).contains("房性早搏"));
        assertEquals(1, list.getAdapter().getItemCount());
        // no record the day before: the list stays on the day shown, one step right is today
        tap(in(day, R.id.ll_ecgleft));
        settle();
        assertEquals(day(-1), text(day, R.id.tv_ecgdata));
        assertTrue(texts(row(list, 0)).contains("房性早搏"));
        tap(in(day, R.id.ll_ecgright));
        waitUntil(() -> day(0).equals(text(day, R.id.tv_ecgdata)));
        waitUntil(() -> texts(list).contains("窦性心律"));
        // On today the right arrow is invisible, so the view cannot step into the future.
        assertEquals(View.INVISIBLE, in(day, R.id.ll_ecgright).getVisibility());

        click(chart, R.id.rb_week);
        View week = shownFragment(chart);
        assertTrue(week != day);
        // The week view shows a range joined by `~`.
        waitUntil(() -> text(week, R.id.tv_ecgdata).contains("~"));
        assertTrue(texts(in(week, R.id.rc_ecg)).contains("窦性心律"));

        click(chart, R.id.rb_month);
        View month = shownFragment(chart);
        // The month view shows the first seven characters of the day string, its year and month.
        waitUntil(() -> day(0).substring(0, 7).equals(text(month, R.id.tv_ecgdata)));
        assertTrue(texts(in(month, R.id.rc_ecg)).contains("窦性心律"));
    }

    // ---------------------------------------------------------------- F2

    @Test
    public void ecgDetailDrawsSevenLeadsOverTheGridWithTheRecordsGain() {
        Store.Ecg record = server.store().ecgs.get("61001");
        record.time = todayEarlier();
        // Gain code "3", checked below through the height of the calibration pulse.
        record.gain = "3";
        ResultECGDetailsActivity detail = openEcgDetail();

        ViewGroup charts = detail.findViewById(R.id.chart_list_view);
        // Waits until all seven chart frames exist and the last one has its data.
        waitUntil(() -> charts.getChildCount() == 7 && chartOf(charts, 6).getData() != null);
        waitUntil(() -> texts(detail).contains("心率：72"));
        // The loading dialog has been dismissed once the data is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String[] labels = {"I", "II", "III", "avR", "avL", "avF", "V2"};
        int top = -1;
        for (int i = 0; i < 7; i++) {
            FrameLayout frame = (FrameLayout) charts.getChildAt(i);
            // Each frame holds the grid at child 0 and the chart at child 1, as `chartOf` reads
            // it.
            assertTrue(frame.getChildAt(0) instanceof ECGBackgroudGridView);
            // stacked one under the other, each as wide as the screen
            assertTrue(frame.getTop() > top);
            top = frame.getTop();
            assertEquals(charts.getWidth(), frame.getWidth());
            LineChart lead = chartOf(charts, i);
            assertEquals(labels[i], lead.getDescription().getText());
            // The plotted values equal the stored lead strings parsed as floats, with no scaling
            // applied.
            assertEquals(floats(record.leads.get(LEADS[i])), ys(lead));
            // the trace stays inside the chart's fixed range
            assertTrue(Collections.max(ys(lead)) <= lead.getAxisLeft().getAxisMaximum());
            assertTrue(Collections.min(ys(lead)) >= lead.getAxisLeft().getAxisMinimum());
        }
        // the calibration pulse at gain code 3 is two bold boxes (a twentieth of the grid) high
        View grid = ((FrameLayout) charts.getChildAt(0)).getChildAt(0);
        // The grid is 20 bold boxes high; `pulseHeight` uses thin boxes of height/100, so one bold
        // box is five thin ones.
        float box = grid.getHeight() / 20f;
        // A tolerance of 0.1 boxes; for example, a height of 1000 gives boxes of 50 pixels, and a
        // pulse of 100 pixels gives 2.0.
        assertEquals(2.0, pulseHeight(grid) / box, 0.1);
    }

    @Test
    public void ecgDetailDrawsUnderALocaleWithADecimalComma() {
        // The test passes only if the detail screen reaches seven charts with data while the
        // default locale writes decimals with a comma. The previous locale is restored in
        // `finally` even when the wait fails.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            server.store().ecgs.get("61001").time = todayEarlier();
            ViewGroup charts = openEcgDetail().findViewById(R.id.chart_list_view);
            waitUntil(() -> charts.getChildCount() == 7 && chartOf(charts, 6).getData() != null);
        } finally {
            Locale.setDefault(before);
        }
    }

    // ---------------------------------------------------------------- F3

    @Test
    public void tongueArchiveListsRecordsAndFiltersByPickedDates() {
        // Adds a type "1" (tongue) record 30 days ago at 10:00, older than the seeded record.
        server.store().archive(DEMO_ID, "1", dayStart(-30) + 10 * 3600 * 1000L, "", "舌红少苔，提示阴虚", "", "阴虚质");
        FilesActivity files = openArchive(10);
        assertTrue(texts(files).containsAll(Arrays.asList("舌诊", app.getString(R.string.query) + "舌诊图片", "舌诊概述")));
        RecyclerView list = files.findViewById(R.id.rc_files);
        waitUntil(() -> texts(list).contains("舌红少苔，提示阴虚"));
        assertTrue(texts(list).contains("舌淡红，苔薄白，提示气虚"));

        // The range from 40 to 20 days ago holds only the added record, so the more recent seeded
        // record must drop out.
        pickDate(files, R.id.tv_files_starttime, -40);
        pickDate(files, R.id.tv_files_endtime, -20);
        assertEquals(day(-40), text(files.getWindow().getDecorView(), R.id.tv_files_starttime));
        click(files, R.id.bt_files_search);
        waitUntil(() -> !texts(list).contains("舌淡红，苔薄白，提示气虚"));
        assertTrue(texts(list).contains("舌红少苔，提示阴虚"));
    }

    @Test
    public void tongueArchiveSearchNeedsBothDatesInOrderAndShowsAnEmptyRange() {
        FilesActivity files = openArchive(10);
        RecyclerView list = files.findViewById(R.id.rc_files);
        waitUntil(() -> texts(list).contains("舌淡红，苔薄白，提示气虚"));

        // With no dates picked, search only shows a toast.
        click(files, R.id.bt_files_search);
        assertEquals(app.getString(R.string.PleaseSelectTime), ShadowToast.getTextOfLatestToast());
        pickDate(files, R.id.tv_files_starttime, -1);
        // An end date before the start date gives a different toast, and the list stays as it was.
        pickDate(files, R.id.tv_files_endtime, -2);
        click(files, R.id.bt_files_search);
        assertEquals(app.getString(R.string.Pleasechooseyourtime), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> texts(list).contains("舌淡红，苔薄白，提示气虚"));

        // no record in this range
        pickDate(files, R.id.tv_files_endtime, 0);
        click(files, R.id.bt_files_search);
        waitUntil(() -> texts(list).equals(Collections.singletonList(app.getString(R.string.Thereisnomoredata))));
    }

    // ---------------------------------------------------------------- F4

    @Test
    public void tongueRecordOpensItsResult() {
        FilesActivity files = openArchive(10);
        RecyclerView list = files.findViewById(R.id.rc_files);
        waitUntil(() -> texts(list).contains("舌淡红，苔薄白，提示气虚"));
        // The first row is the seeded tongue record, which opens the tongue result screen.
        tap(row(list, 0));
        TongueActivity result = go(TongueActivity.class);
        waitUntil(() -> texts(result).contains("您的体质是：气虚质"));
        List<String> shown = texts(result);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("舌诊详情", "淡红舌", "92%", "黄苔", "4%",
                "气虚质:", "容易疲倦，说话声音低", "少津:", "少津：舌干或口干，少量饮水能得到缓解",
                "保持心情舒畅", "容易患感冒", "补气", "不宜服用祛邪的药物", "山药大枣")));
    }

    // ---------------------------------------------------------------- F5

    @Test
    public void physiqueArchiveListsRecords() {
        // Adds a type "3" (physique) record 60 days ago.
        server.store().archive(DEMO_ID, "3", dayStart(-60), "", "湿热质倾向，宜清淡饮食", "", "湿热质");
        FilesActivity files = openArchive(12);
        assertTrue(texts(files).containsAll(Arrays.asList("中医体质", app.getString(R.string.query) + "中医体质数据", "体质概述")));
        RecyclerView list = files.findViewById(R.id.rc_files);
        // Each row shows a prefix naming the physique type, then a newline and the summary, as a
        // single text.
        waitUntil(() -> texts(list).contains("您的体质是湿热质\n湿热质倾向，宜清淡饮食"));
        assertTrue(texts(list).contains("您的体质是平和质\n平和质为主，兼有气虚，宜保持规律作息"));
        // The first row shows the record from 8 days ago, with the month and day as one text and
        // the year as another.
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("体质概述",
                new SimpleDateFormat("M月 d日").format(new Date(dayStart(-8))), day(-8).substring(0, 4))));
    }

    // ---------------------------------------------------------------- F6

    @Test
    public void consultationReportsListTextAndImagesAndAnImageOpensFullScreen() {
        // Adds a text-only consultation report two days ago at 09:00; the store already holds a
        // report with an image.
        Store.Archive text = server.store().archive(DEMO_ID, "report", dayStart(-2) + 9 * 3600 * 1000L, "", "复诊小结：血压控制良好。", "", "");
        String img = server.getBaseUrl() + "/Public/default_headimg.png";
        MyHealthDataActivity hub = openHub();
        click(hub, R.id.ll_informationreport);
        InFormActionReportActivity reports = go(InFormActionReportActivity.class);
        RecyclerView list = reports.findViewById(R.id.rc_informcation);
        // Two reports: the new text one and the seeded image one.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(reports).containsAll(Arrays.asList(app.getString(R.string.PreviousAdvisoryreports), "张三",
                "复诊小结：血压控制良好。", new SimpleDateFormat("yyyyM月d日").format(new Date(dayStart(-12))))));
        // The first row shows exactly two texts: the body, and the date in the year-month-day
        // pattern.
        assertEquals(Arrays.asList("复诊小结：血压控制良好。", new SimpleDateFormat("yyyyM月d日").format(new Date(text.time))),
                texts(row(list, 0)));
        View image = row(list, 1).findViewById(R.id.iv_informaction);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_informaction_body).getVisibility());
        // Waits for the image to be laid out, because `tap` requires a non-zero size.
        waitUntil(() -> row(list, 1).findViewById(R.id.iv_informaction).getHeight() > 0);
        tap(row(list, 1).findViewById(R.id.iv_informaction));
        PhotoActivity photo = go(PhotoActivity.class);
        // The full-screen photo screen receives the image URL in the `imgurl` extra.
        assertEquals(img, photo.getIntent().getStringExtra("imgurl"));
    }

    // ---------------------------------------------------------------- F7

    @Test
    public void healthAssessmentReportLoadsItsPageAndThePageCanShareAndClose() {
        MyHealthDataActivity hub = openHub();
        click(hub, R.id.bt_HealthAssessmentReport);
        HealthAssessmentReportActivity report = go(HealthAssessmentReportActivity.class);
        WebView page = report.findViewById(R.id.wv_healthassessmentreport);
        assertTrue(shadowOf(page).getLastLoadedUrl(),
                shadowOf(page).getLastLoadedUrl().contains("/Public/userPhone_h5/HealthImg.html?userId=" + DEMO_ID + "&number="));
        assertTrue(page.getSettings().getJavaScriptEnabled());
        WebViewHelp bridge = (WebViewHelp) shadowOf(page).getJavascriptInterface("android");

        // Registered before the share call, so the event reaches the collector.
        Shares shared = new Shares();
        EventBus.getDefault().register(shared);
        bridge.share("{\"title\":\"健康评估报告\",\"url\":\"https://h5.example/r/1\",\"content\":\"张三的报告\",\"imgurl\":\"https://h5.example/i.png\"}");
        // No idle is needed: a default `@Subscribe` method runs on the posting thread, inside the
        // `share` call.
        assertEquals(1, shared.size());
        assertEquals(Arrays.asList("健康评估报告", "https://h5.example/r/1", "张三的报告", "https://h5.example/i.png"),
                Arrays.asList(shared.get(0).getTitle(), shared.get(0).getUrl(), shared.get(0).getContent(), shared.get(0).getImgurl()));
        assertFalse(report.isFinishing());

        bridge.finish();
        // The bridge's finish takes effect at once, without running the looper.
        assertTrue(report.isFinishing());
    }

    // ---------------------------------------------------------------- F8

    @Test
    public void smartDiagnosisGetAndActivateLoadsThePageAndTelLinksDial() {
        View tab = openHdf(openMain());
        WebView page = tab.findViewById(R.id.wv_hdf);
        waitUntil(() -> tab.findViewById(R.id.iv_huoqubingjihuo).isShown());
        settle();
        tap(tab.findViewById(R.id.iv_huoqubingjihuo));
        // The toast confirms that a code was sent.
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        Store.User me = server.store().users.get(DEMO_ID);
        assertTrue(me.askActivated);
        // The code stored for the user equals the last code the backend sent to the demo phone for
        // the `ask` purpose.
        assertEquals(BackendServer.lastCode(DEMO_TEL, "ask"), me.askCode);
        assertTrue(page.isShown());
        assertFalse(tab.findViewById(R.id.iv_huoqubingjihuo).isShown());
        // After activation the WebView shows the activate page for the demo user.
        assertEquals(server.getBaseUrl() + "/h5/hdf/activate?user_id=" + DEMO_ID, shadowOf(page).getLastLoadedUrl());

        // a phone link on the page opens the dialer with the number
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request("tel:4008001234")));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4008001234"), dial.getData());
    }

    @Test
    public void smartDiagnosisBeforeActivationOffersTheButtonsAndOnceActivatedLoadsThePage() {
        MainActivity main = openMain();
        View tab = openHdf(main);
        WebView page = tab.findViewById(R.id.wv_hdf);
        // Before activation both buttons are offered; `settle` lets the layout finish before the
        // visibility checks.
        waitUntil(() -> tab.findViewById(R.id.iv_yiyoujihuoma).isShown());
        settle();
        assertTrue(tab.findViewById(R.id.iv_huoqubingjihuo).isShown());
        assertFalse(page.isShown());
        // Null because nothing has been loaded into the WebView yet.
        assertNull(shadowOf(page).getLastLoadedUrl());
        // "I have a code": the activation page, without asking for a code
        tap(tab.findViewById(R.id.iv_yiyoujihuoma));
        assertTrue(page.isShown());
        assertEquals(server.getBaseUrl() + "/h5/hdf/activate?user_id=" + DEMO_ID, shadowOf(page).getLastLoadedUrl());
        assertFalse(server.store().users.get(DEMO_ID).askActivated);

        // activated (on that page): the tab tapped again loads the assessment page at once
        Store.User me = server.store().users.get(DEMO_ID);
        // Marks the user activated in the store, as if activation had happened on that page.
        me.askActivated = true;
        me.askCode = "123456";
        tapText(main.findViewById(R.id.bottombar), app.getString(R.string.ui_tab_hdf));
        // Tapping the tab again loads the assess page with the user id and stored code, and hides
        // both buttons.
        waitUntil(() -> (server.getBaseUrl() + "/h5/hdf/assess?user_id=" + DEMO_ID + "&code=123456").equals(shadowOf(page).getLastLoadedUrl()));
        assertTrue(page.isShown());
        assertFalse(tab.findViewById(R.id.iv_huoqubingjihuo).isShown());
        assertFalse(tab.findViewById(R.id.iv_yiyoujihuoma).isShown());
    }

    // ---------------------------------------------------------------- helpers

    /** What the report page asked to share. */
    public static class Shares extends ArrayList<ShareDialogEvent> {
        @Subscribe
        public void on(ShareDialogEvent e) {
            add(e);
        }
    }

    /** Logged in, from the start: the main screen's drawer row "my health data". */
    private MyHealthDataActivity openHub() {
        MainActivity main = openMain();
        RecyclerView drawer = main.findViewById(R.id.main_left_recyclerview);
        row(drawer, 0).performClick();
        MyHealthDataActivity hub = go(MyHealthDataActivity.class);
        waitUntil(() -> texts(hub).contains("张三"));
        return hub;
    }

    /**
     * Opens the hub's detection file and waits until it shows the user's name.
     */
    private DetectionFileActivity openDetectionFile() {
        MyHealthDataActivity hub = openHub();
        click(hub, R.id.ll_detectionfile);
        DetectionFileActivity files = go(DetectionFileActivity.class);
        waitUntil(() -> texts(files).contains("张三"));
        return files;
    }

    /** The detection file's ECG row (below the header: position 7). */
    private DetectionFileCharActivity openEcg() {
        DetectionFileActivity files = openDetectionFile();
        row(files.<RecyclerView>findViewById(R.id.rc_detectionfile), 7).performClick();
        return go(DetectionFileCharActivity.class);
    }

    /** The detail screen of today's only ECG record, from its row in the ECG chart. */
    private ResultECGDetailsActivity openEcgDetail() {
        // Opens the ECG chart, waits for exactly one record in the shown fragment's list and taps
        // its detail button. Callers must leave only one record today.
        RecyclerView list = in(shownFragment(openEcg()), R.id.rc_ecg);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        tap(row(list, 0).findViewById(R.id.ecgitem_detail));
        return go(ResultECGDetailsActivity.class);
    }

    /** The detection file's archive row at this position (10 tongue, 12 physique). */
    private FilesActivity openArchive(int position) {
        DetectionFileActivity files = openDetectionFile();
        row(files.<RecyclerView>findViewById(R.id.rc_detectionfile), position).performClick();
        return go(FilesActivity.class);
    }

    private MainActivity openMain() {
        logInAsDemo();
        start(SplashActivity.class);
        return next(MainActivity.class);
    }

    /** The main screen's smart-diagnosis tab. */
    private View openHdf(MainActivity main) {
        tapText(main.findViewById(R.id.bottombar), app.getString(R.string.ui_tab_hdf));
        return main.findViewById(R.id.main_fl);
    }

    /** Taps the date field, sets the picker to the day at this offset from today and confirms. */
    private void pickDate(Activity a, int field, int offset) {
        tap(a.findViewById(field));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart(offset));
        DatePicker date = picker.findViewById(R.id.dp_birthdayselect);
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.bt_birthdayselect_left).performClick();
        assertFalse(picker.isShowing());
        assertEquals(day(offset), text(a.getWindow().getDecorView(), field));
    }

    /**
     * Builds an ECG record for the demo user with heart rate 80 and the given wave result, copies
     * the leads of record 61001, and stores it under `id`.
     */
    private Store.Ecg ecg(String id, long time, String wave) {
        Store.Ecg seed = server.store().ecgs.get("61001");
        Store.Ecg e = new Store.Ecg();
        e.id = id;
        e.userId = DEMO_ID;
        e.time = time;
        e.heartRate = "80";
        e.waveResult = wave;
        e.leads.putAll(seed.leads);
        server.store().ecgs.put(id, e);
        return e;
    }

    /** The activity the app asked for, checked and started; callers wait for what they need. */
    private <T extends Activity> T go(Class<T> cls) {
        final Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), found[0].getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, found[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Drains the looper first, so pending fragment transactions are committed. Returns the view of
     * the first visible fragment, and fails if no fragment is visible.
     */
    private static View shownFragment(FragmentActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no fragment shown");
    }

    /**
     * Fails the test when the id is absent; the cast to `V` is unchecked, so a wrong type surfaces
     * at the caller.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V in(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + id, v);
        return (V) v;
    }

    private static String text(View root, int id) {
        return ((TextView) in(root, id)).getText().toString();
    }

    /** A tap on a view the user can see and reach: shown and not of zero size. */
    private static void tap(View v) {
        assertTrue(v.isShown());
        assertTrue(v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds a visible TextView with this exact text and climbs to its nearest clickable ancestor,
     * then clicks it.
     */
    private static void tapText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no " + text, v);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that skips any subtree not VISIBLE and returns the first TextView whose
     * text equals `text`, or null.
     */
    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * The chart sits at child 1 of frame i, above the grid at child 0.
     */
    private static LineChart chartOf(ViewGroup charts, int i) {
        return (LineChart) ((FrameLayout) charts.getChildAt(i)).getChildAt(1);
    }

    /**
     * Y values of the chart's first data set, in entry order.
     */
    private static List<Float> ys(LineChart chart) {
        List<Float> out = new ArrayList<>();
        ILineDataSet set = chart.getData().getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            out.add(set.getEntryForIndex(i).getY());
        }
        return out;
    }

    /**
     * `Float.parseFloat` ignores the default locale, so "0.5" parses the same under a
     * decimal-comma locale.
     */
    private static List<Float> floats(List<String> values) {
        List<Float> out = new ArrayList<>();
        for (String v : values) {
            out.add(Float.parseFloat(v));
        }
        return out;
    }

    /**
     * Height of the black calibration pulse the grid draws at its left edge: the raised middle
     * (2.5 thin boxes in) against the flat start (half a thin box in).
     */
    private static float pulseHeight(View grid) {
        Bitmap b = Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888);
        grid.draw(new Canvas(b));
        float thin = grid.getHeight() / 100f;
        return blackAt(b, (int) (thin * 0.5f)) - blackAt(b, (int) (thin * 2.5f));
    }

    /**
     * Scans down column `x` and returns the first row whose pixel is mostly opaque and dark in all
     * three channels. Fails when the column has none.
     */
    private static int blackAt(Bitmap b, int x) {
        for (int y = 0; y < b.getHeight(); y++) {
            int p = b.getPixel(x, y);
            if (Color.alpha(p) > 200 && Color.red(p) < 60 && Color.green(p) < 60 && Color.blue(p) < 60) {
                return y;
            }
        }
        throw new AssertionError("no pulse at x " + x);
    }

    /**
     * A fixed main-frame GET request with a user gesture and no headers, for handing a URL to
     * `shouldOverrideUrlLoading`.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /** Earlier today: halfway between midnight and now. */
    private static long todayEarlier() {
        return dayStart(0) + (System.currentTimeMillis() - dayStart(0)) / 2;
    }
}
