/*
 * Robolectric tests for the profile opened from the drawer header, and for the drawer's settings,
 * feedback, about and health-data entries. Every test starts through main(), which logs in as the
 * demo user and waits until the drawer shows the user's name. Results are checked both on screen
 * and in the backend store record returned by me(). Dialog-driven edits use the most recent dialog
 * from ShadowDialog, so each helper acts right after the click that opens that dialog. Waits cover
 * the asynchronous server replies, while settle precedes checks that nothing was sent.
 */
package com.zaldavik.doctorfamily;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import com.zaldavik.doctorfamily.PhotoPicker.PhotoPickerActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.FeedBackActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.InFormActionReportActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.MyHealthDataActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.PadWeActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.PhotoActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.ReceivingaddressActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.SelfInfoActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.SetUpActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.WeActivity;
import com.zaldavik.doctorfamily.ui.SplashActivity;
import com.zaldavik.doctorfamily.ui.login.LoginActivity;
import com.zaldavik.doctorfamily.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import backend.BackendServer;
import backend.Store;
import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1–J11, K1: my profile and its edits, settings, cache, log out, feedback, version check, full-screen image. */
public class ProfileTest extends AppTest {

    // ---------------------------------------------------------------- J1

    @Test
    public void profileShowsStoredUser() {
        // main() has already loaded the profile for the drawer, so changing the stored height
        // afterwards shows that the profile screen fetches it again.
        MainActivity main = main();
        // changed on the server after the drawer got the profile: the profile screen asks again
        me().height = "175";
        SelfInfoActivity self = profile(main);
        waitUntil(() -> "175".equals(text(self, R.id.tv_height)));
        // rows and shown are parallel arrays. Each row's texts must be exactly its label followed
        // by its value, in that order.
        int[] rows = {R.id.rl_name, R.id.rl_sex, R.id.rl_phonenum, R.id.rl_birthday, R.id.rl_my_sheight,
                R.id.rl_bodyweight, R.id.rl_waist, R.id.rl_Receivingaddress};
        String[][] shown = {{"姓名", "张三"}, {"性别", "男"}, {"手机号", "13800000000"}, {"生日", "1985-6-15"},
                {"身高", "175"}, {"体重", "68"}, {"腰围", "80"}, {"收货地址", "北京市-北京市-朝阳区-建国路1号"}};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(Arrays.asList(shown[i]), texts(self.findViewById(rows[i])));
        }
    }

    // ---------------------------------------------------------------- J2

    @Test
    public void avatarPickedFromGalleryIsUploadedAndShown() throws Exception {
        // The picture must be in the gallery before the picker opens, so that it fills the tile
        // after the camera tile.
        putPictureInGallery();
        MainActivity main = main();
        SelfInfoActivity self = profile(main);
        ImageView drawerHead = main.findViewById(R.id.circle_left_headimg);
        // Kept by reference so the later identity comparison can detect that the drawer switched
        // to a new drawable.
        Drawable before = drawerHead.getDrawable();
        click(self, R.id.ci_headpic);
        PhotoPickerActivity picker = next(PhotoPickerActivity.class);
        RecyclerView grid = picker.findViewById(R.id.rc_photopicker);
        // tile 0 is the camera
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The picker finishing means the pick has been handled and the upload answered.
        waitUntil(picker::isFinishing);
        assertEquals(picker.getString(R.string.uploadsuccess), ShadowToast.getTextOfLatestToast());
        String url = me().headimg;
        // The stored avatar URL must point into the test server's upload area, so the file really
        // went through the backend.
        assertTrue(url, url.startsWith(server.getBaseUrl() + "/upload/"));
        // the profile shows the picked picture, cut to a 240 px square; the drawer the new photo
        Drawable shown = ((ImageView) self.findViewById(R.id.ci_headpic)).getDrawable();
        assertTrue(shown instanceof BitmapDrawable);
        assertEquals(Arrays.asList(240, 240), Arrays.asList(shown.getIntrinsicWidth(), shown.getIntrinsicHeight()));
        // Compares references with != because the drawer only has to swap its drawable, and the
        // check is whether it did.
        waitUntil(() -> drawerHead.getDrawable() != before);
        // The new URL is also kept in the app's "config" preferences under the headimg key.
        assertEquals(url, app.getSharedPreferences("config", Context.MODE_PRIVATE).getString("headimg", null));
    }

    // ---------------------------------------------------------------- J3

    @Test
    public void nameHeightWeightWaistAreSaved() {
        MainActivity main = main();
        SelfInfoActivity self = profile(main);
        // fillInDialog asserts that each dialog closed, which means the input passed the dialog's
        // own checks.
        fillInDialog(self, R.id.rl_name, "李明");
        fillInDialog(self, R.id.rl_my_sheight, "180");
        fillInDialog(self, R.id.rl_bodyweight, "70.5");
        fillInDialog(self, R.id.rl_waist, "82");
        // The four server values are checked together because the saves complete asynchronously
        // and in no guaranteed order.
        waitUntil(() -> Arrays.asList("李明", "180", "70.5", "82").equals(Arrays.asList(me().name, me().height, me().weight, me().waist)));
        assertEquals(Arrays.asList("李明", "180", "70.5", "82"), Arrays.asList(text(self, R.id.tv_name),
                text(self, R.id.tv_height), text(self, R.id.tv_bodyweight), text(self, R.id.tv_waist)));
        // The drawer's name label also follows the edit without reopening the main screen.
        waitUntil(() -> "李明".equals(text(main, R.id.tv_left_name)));
    }

    @Test
    public void emptyOrOutOfRangeValueIsStoppedByTheDialog() {
        SelfInfoActivity self = profile(main());
        String refusal = self.getString(R.string.Pleaseenterthecorrectcell);
        // Pairs of a profile row and its input: a blank name, an empty height, a height of 40, a
        // lone dot, a weight of 0 and a waist of 250. Each must be refused by the dialog.
        Object[][] tries = {{R.id.rl_name, " "}, {R.id.rl_my_sheight, ""}, {R.id.rl_my_sheight, "40"},
                {R.id.rl_my_sheight, "."}, {R.id.rl_bodyweight, "0"}, {R.id.rl_waist, "250"}};
        // For each try, submitting shows the refusal toast and keeps the dialog open. The right
        // button then closes it without saving, so the next row's dialog becomes the latest one.
        for (Object[] t : tries) {
            click(self, (Integer) t[0]);
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.defult_edittext)).setText((String) t[1]);
            d.findViewById(R.id.bt_defultdialog_left).performClick();
            assertEquals(refusal, ShadowToast.getTextOfLatestToast());
            assertTrue(d.isShowing());
            d.findViewById(R.id.bt_defultdialog_right).performClick();
        }
        // Lets any request that was wrongly sent arrive before the store is checked for unchanged
        // values.
        settle();
        Store.User u = me();
        // These are the stored values from before the test; none of the refused inputs reached the
        // server.
        assertEquals(Arrays.asList("张三", "172", "68", "80"), Arrays.asList(u.name, u.height, u.weight, u.waist));
        assertEquals(Arrays.asList("张三", "172"), Arrays.asList(text(self, R.id.tv_name), text(self, R.id.tv_height)));
    }

    @Test
    public void valueTheServerRefusesGoesBackToTheStoredOne() {
        SelfInfoActivity self = profile(main());
        // the dialog takes heights up to 300; the server keeps to 250
        fillInDialog(self, R.id.rl_my_sheight, "260");
        // The server's refusal toast must appear, and then both the screen and the store keep the
        // old height of 172.
        waitUntil(() -> "请提交合理的数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("172", text(self, R.id.tv_height));
        assertEquals("172", me().height);
    }

    // ---------------------------------------------------------------- J4

    @Test
    public void sexIsSaved() {
        SelfInfoActivity self = profile(main());
        // The sex dialog applies the choice only when its left button is pressed, which also
        // closes it.
        click(self, R.id.rl_sex);
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.bt_girl).performClick();
        sex.findViewById(R.id.bt_sexSelect_left).performClick();
        assertFalse(sex.isShowing());
        assertEquals("女", text(self, R.id.tv_sex));
        // The screen shows the label at once, while the server stores the code "2" once the
        // request completes.
        waitUntil(() -> "2".equals(me().sex));
    }

    // ---------------------------------------------------------------- J5

    @Test
    public void birthdayIsSaved() {
        SelfInfoActivity self = profile(main());
        click(self, R.id.rl_birthday);
        Dialog birthday = ShadowDialog.getLatestDialog();
        DatePicker picker = birthday.findViewById(R.id.dp_birthdayselect);
        // opens on the stored birthday
        assertEquals(Arrays.asList(1985, 5, 15), Arrays.asList(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()));
        // Month 2 here is March. The screen shows 1990-03-07 with padding, and the server stores
        // day 7, year 1990 and month 3 as separate fields.
        picker.updateDate(1990, 2, 7);
        birthday.findViewById(R.id.bt_birthdayselect_left).performClick();
        assertEquals("1990-03-07", text(self, R.id.tv_birthday));
        waitUntil(() -> "7".equals(me().birthDay));
        assertEquals("1990/3", me().birthYear + "/" + me().birthMonth);
    }

    // ---------------------------------------------------------------- J6

    @Test
    public void addressIsPickedAndSaved() {
        SelfInfoActivity self = profile(main());
        click(self, R.id.rl_Receivingaddress);
        ReceivingaddressActivity address = next(ReceivingaddressActivity.class);
        // The address screen opens filled with the stored region and street.
        assertEquals("北京市-北京市-朝阳区", text(address, R.id.tv_Theareainwhichitislocated));
        assertEquals("建国路1号", text(address, R.id.et_Detailedaddress));
        click(address, R.id.rl_Theareainwhichitislocated);
        Dialog picker = ShadowDialog.getLatestDialog();
        LinearLayout wheels = picker.findViewById(R.id.optionspicker);
        // The third wheel of the options picker is the district. It opens at index 2 and is moved
        // to index 3.
        NumberPicker district = (NumberPicker) wheels.getChildAt(2);
        // opens on the stored district
        assertEquals(2, district.getValue());
        district.setValue(3);
        picker.findViewById(R.id.bt_selectaddress_left).performClick();
        assertEquals("北京市-北京市-海淀区", text(address, R.id.tv_Theareainwhichitislocated));
        // an empty street address is not sent
        type(address, R.id.et_Detailedaddress, " ");
        // A blank street is refused with a toast and the screen stays open, so nothing is saved.
        click(address, R.id.bt_Preservation);
        assertEquals(address.getString(R.string.Pleasefillinthedetailedaddress), ShadowToast.getTextOfLatestToast());
        assertFalse(address.isFinishing());
        type(address, R.id.et_Detailedaddress, "中关村大街1号");
        click(address, R.id.bt_Preservation);
        waitUntil(address::isFinishing);
        Store.User u = me();
        // Region ids and street are joined into one string so a single assertion covers all four
        // stored fields.
        assertEquals("110000/110100/110108 中关村大街1号", u.provinceId + "/" + u.cityId + "/" + u.areaId + " " + u.address);
        assertEquals("北京市-北京市-海淀区-中关村大街1号", text(self, R.id.tv_address));
    }

    // ---------------------------------------------------------------- J7

    @Test
    public void eachSettingSwitchIsSaved() {
        // stored settings are shown: message notices off, the rest on
        me().settings.put("notice", "2");
        // The screen is opened after the stored notice setting was changed, so it must show what
        // the server holds.
        SetUpActivity screen = setUp(main());
        // The voice switch turning on marks the moment the stored settings have been applied to
        // the screen.
        waitUntil(() -> ((Switch) screen.findViewById(R.id.sw_voice)).isChecked());
        assertFalse(((Switch) screen.findViewById(R.id.sw_Notificationmessage)).isChecked());
        // switches and keys are parallel. Toggling a switch that was on stores "2" under its key,
        // and toggling one that was off stores "1".
        int[] switches = {R.id.sw_voice, R.id.sw_shock, R.id.sw_Notificationmessage, R.id.sw_Systemnotification,
                R.id.sw_Alldatanotificationsfriends, R.id.sw_Buddyanomalydetection};
        String[] keys = {"ring_status", "vibrate_status", "notice", "system_notice", "friend_all_push", "friend_abnormal_push"};
        for (int i = 0; i < switches.length; i++) {
            Switch sw = screen.findViewById(switches[i]);
            boolean was = sw.isChecked();
            toggle(screen, switches[i]);
            assertEquals(!was, sw.isChecked());
            assertEquals(keys[i], was ? "2" : "1", me().settings.get(keys[i]));
        }
        // ring off: the IM stays quiet all day; system notices off: the push tag for them is dropped
        assertEquals("00:00:00", RongIMClient.getInstance().getNotificationQuietHoursStartTime());
        waitUntil(() -> RongIMClient.getInstance().getNotificationQuietHoursSpanMinutes() == 1439);
        // With system notices off, only the "admin" push tag remains.
        assertEquals(Collections.singleton("admin"), JPushInterface.getTags());
        // and on again
        toggle(screen, R.id.sw_voice);
        toggle(screen, R.id.sw_Systemnotification);
        assertEquals(new HashSet<>(Arrays.asList("admin", "getSysMsgadmin")), JPushInterface.getTags());
        waitUntil(() -> RongIMClient.getInstance().getNotificationQuietHoursSpanMinutes() == 5);
    }

    // ---------------------------------------------------------------- J8

    @Test
    public void clearCacheDeletesTheAppFolderAfterConfirming() throws Exception {
        // Places a 3-byte file in an images folder under an app-named folder on external storage,
        // which is what clearing should remove.
        File folder = new File(Environment.getExternalStorageDirectory(), app.getPackageName());
        File cached = new File(folder, "images/cached.jpg");
        // mkdirs returns false when the folder already exists, so an existing directory also
        // passes.
        assertTrue(cached.getParentFile().mkdirs() || cached.getParentFile().isDirectory());
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[]{1, 2, 3});
        }
        SetUpActivity setUp = setUp(main());
        click(setUp, R.id.bt_wipecache);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // In this dialog the right button cancels, so the file must survive. The left button
        // confirms, and then the whole folder must be gone.
        confirm.findViewById(R.id.bt_useralertdialog_right).performClick();
        assertTrue(cached.exists());
        click(setUp, R.id.bt_wipecache);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_useralertdialog_left).performClick();
        assertFalse(folder.exists());
        assertEquals(setUp.getString(R.string.cleansuccess), ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- J9

    @Test
    public void logOutClearsLoginAndShowsLoginScreen() {
        MainActivity main = main();
        // Waits for the IM login, whose user id is the demo id with an "M" prefix, so the later
        // null check shows that logging out cleared it.
        waitUntil(() -> "M10001".equals(RongIM.getInstance().getCurrentUserId()));
        SetUpActivity setUp = setUp(main);
        click(setUp, R.id.bt_exit);
        // The left button of the confirmation dialog carries out the log out.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_useralertdialog_left).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // the new task replaces the main screen's: back does not lead to it
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        // Every entry in the "config" preferences must be gone, not only the login token.
        Map<String, ?> stored = app.getSharedPreferences("config", Context.MODE_PRIVATE).getAll();
        assertTrue(stored.toString(), stored.isEmpty());
        assertNull(RongIM.getInstance().getCurrentUserId());
        assertTrue(JPushInterface.isPushStopped(app));
        // JPush is stopped and its tags are replaced with a single empty string.
        waitUntil(() -> JPushInterface.getTags().equals(Collections.singleton("")));
    }

    // ---------------------------------------------------------------- J10

    @Test
    public void feedbackIsSent() {
        // Sends a message with a contact phone number and expects the screen to close with a
        // success toast.
        FeedBackActivity feedback = feedback(main());
        type(feedback, R.id.tv_feedbackbody, "希望增加夜间模式");
        type(feedback, R.id.tv_tel, "13800000000");
        click(feedback, R.id.bt_feedback);
        waitUntil(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.feebbacksuccess), ShadowToast.getTextOfLatestToast());
        // The newest stored feedback is the last entry in the store's list, and its user, content
        // and contact link are checked.
        Map<String, String> f = server.store().feedback.get(server.store().feedback.size() - 1);
        assertEquals(Arrays.asList("10001", "希望增加夜间模式", "13800000000"), Arrays.asList(f.get("user_id"), f.get("content"), f.get("link")));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        FeedBackActivity feedback = feedback(main());
        // The count before the attempt lets the test show that a blank message added no entry.
        int before = server.store().feedback.size();
        type(feedback, R.id.tv_feedbackbody, "   ");
        click(feedback, R.id.bt_feedback);
        assertEquals(feedback.getString(R.string.DissidentPointandproposalempty), ShadowToast.getTextOfLatestToast());
        // Gives a wrongly sent request time to arrive, so that both the unchanged count and the
        // still-open screen prove nothing was sent.
        settle();
        assertFalse(feedback.isFinishing());
        assertEquals(before, server.store().feedback.size());
    }

    // ---------------------------------------------------------------- J11

    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        String apk = server.getBaseUrl() + "/download/app-1.1.apk";
        // The server now offers version 1.1 with release notes and an APK link, while the app
        // reports 1.0.
        BackendServer.setAppVersion("1.1", "修复了若干问题", apk);
        WeActivity we = about(main());
        assertEquals("当前版本：1.0", text(we, R.id.tv_currentVersion));
        click(we, R.id.tv_checkUpdata);
        // The type check skips other dialogs, such as a loading one, until the update offer itself
        // is showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(offer.getWindow().getDecorView()).contains("修复了若干问题"));
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the work posted by the positive button, the toast and the
        // download request, has happened.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals("正在下载新版本", ShadowToast.getTextOfLatestToast());
        // Exactly one download is queued, and it is for the APK URL the server offered.
        assertEquals(1, downloads.getRequestCount());
        assertEquals(Uri.parse(apk), shadowOf(downloads.getRequest(0)).getUri());
    }

    @Test
    public void noNewerVersionSaysSo() {
        // No newer version is set in this test, so the check must answer with the up-to-date
        // message.
        WeActivity we = about(main());
        click(we, R.id.tv_checkUpdata);
        String upToDate = we.getString(R.string.currentVersionisNew);
        waitUntil(() -> upToDate.equals(ShadowToast.getTextOfLatestToast()));
        // the tablet variant of the screen (nothing in the app opens it) answers the same
        PadWeActivity pad = start(PadWeActivity.class);
        // Clears earlier toasts so the wait sees the tablet screen's own answer, not the phone
        // screen's.
        ShadowToast.reset();
        click(pad, R.id.tv_checkUpdata);
        waitUntil(() -> upToDate.equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---------------------------------------------------------------- K1

    @Test
    public void reportImageOpensFullScreenAndClosesOnTap() {
        MainActivity main = main();
        ((RecyclerView) main.findViewById(R.id.main_left_recyclerview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        MyHealthDataActivity hub = next(MyHealthDataActivity.class);
        click(hub, R.id.ll_informationreport);
        InFormActionReportActivity reports = next(InFormActionReportActivity.class);
        RecyclerView list = reports.findViewById(R.id.rc_informcation);
        // Waits until at least one report has loaded before clicking the first row's image.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_informaction).performClick();
        PhotoActivity photo = next(PhotoActivity.class);
        ImageView view = photo.findViewById(R.id.pv_photo);
        // The tap is sent only once the image is shown, so it reaches a loaded view.
        waitUntil(() -> view.getDrawable() != null);
        // A single tap on the full-screen image must finish the activity.
        tap(view);
        assertTrue(photo.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private MainActivity main() {
        // Every test starts from a fresh login and splash screen, so each test begins from the
        // server's stored state.
        logInAsDemo();
        start(SplashActivity.class);
        MainActivity main = next(MainActivity.class);
        // The drawer showing the stored name means the profile request has completed.
        waitUntil(() -> "张三".equals(text(main, R.id.tv_left_name)));
        return main;
    }

    /** The drawer header opens the profile. */
    private SelfInfoActivity profile(MainActivity main) {
        click(main, R.id.ll_left_userinfo);
        SelfInfoActivity self = next(SelfInfoActivity.class);
        // A filled phone field means the profile screen has its data from the server.
        waitUntil(() -> !text(self, R.id.tv_phone).isEmpty());
        return self;
    }

    private SetUpActivity setUp(MainActivity main) {
        click(main, R.id.ll_setup);
        return next(SetUpActivity.class);
    }

    private FeedBackActivity feedback(MainActivity main) {
        click(main, R.id.ll_feedback);
        return next(FeedBackActivity.class);
    }

    private WeActivity about(MainActivity main) {
        click(main, R.id.ll_we);
        return next(WeActivity.class);
    }

    /** Taps a settings switch and waits for the screen's request to be answered. */
    private void toggle(Activity a, int id) {
        // The latest dialog after the click is the screen's loading dialog. Waiting for it to hide
        // means the server has answered before the caller reads the store.
        click(a, id);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
    }

    private Store.User me() {
        // The same user id as the demo login, read live from the store on every call.
        return server.store().users.get("10001");
    }

    /** Taps a profile row and enters the value in the dialog it opens. */
    private static void fillInDialog(Activity a, int row, String value) {
        // The left button submits. The dialog closing is what separates accepted input from the
        // refusals checked in the range test.
        click(a, row);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.defult_edittext)).setText(value);
        d.findViewById(R.id.bt_defultdialog_left).performClick();
        assertFalse(d.isShowing());
    }

    /** A finger down and up in the middle of the view, then the wait that confirms a single tap. */
    private static void tap(View v) {
        // Down and up at the view's centre, 50 ms apart, form one short tap at a single point.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        // Both events are recycled only after dispatch, once the view has finished with them.
        down.recycle();
        up.recycle();
        // 500 ms is longer than Android's default 300 ms double-tap timeout, after which a gesture
        // detector confirms the tap as a single tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Sets the text directly, without key events, so only the value the screen reads on submit
     * matters.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads a TextView's current text as a String; an EditText works here too, as the address and
     * profile checks use.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
