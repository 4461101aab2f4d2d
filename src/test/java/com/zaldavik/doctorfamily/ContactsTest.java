/*
 * Robolectric tests that drive the message tab's contact screens end to end against the test
 * server that AppTest provides, then check on-screen text, toasts, dialogs, started intents and
 * the server's store records. Every test logs in by phone and reaches its screen through the
 * helpers at the bottom. detailOf builds on contacts, which builds on messages. tap pairs each
 * click with a main-looper idle. Waits go through waitUntil because server answers arrive later,
 * while toast and finish checks that follow a tap read state directly.
 */
package com.zaldavik.doctorfamily;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.zaldavik.doctorfamily.entity.FrienddetailEntity;
import com.zaldavik.doctorfamily.rong.ConversationActivity;
import com.zaldavik.doctorfamily.ui.ApplyListActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.HealthRecordsActivity;
import com.zaldavik.doctorfamily.ui.HomeInfoActivity;
import com.zaldavik.doctorfamily.ui.SplashActivity;
import com.zaldavik.doctorfamily.ui.contacts.ContactsDetailActivity;
import com.zaldavik.doctorfamily.ui.contacts.ContactsFragment;
import com.zaldavik.doctorfamily.ui.contacts.JoinTheOrFocusonTheFamilyActivity;
import com.zaldavik.doctorfamily.ui.main.MainActivity;
import com.zaldavik.doctorfamily.ui.message.MessageFragment;
import com.zaldavik.doctorfamily.ui.summary.AddFriendActivity;
import com.zaldavik.doctorfamily.zxing.android.CaptureActivity;
import com.zaldavik.doctorfamily.zxing.encode.CodeCreator;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.Store;
import camera.StandInCamera;
import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C1-C14, C27: the message tab's contacts, requests, contact details and their actions. */
public class ContactsTest extends AppTest {

    /**
     * Login phone of the user who appears as 赵六 in the request tests; logged in with it, a
     * contacts search finds nobody.
     */
    private static final String ZHAO_TEL = "13500000004";
    /**
     * Login phone of the user whose contact 张三 keeps his data locked.
     */
    private static final String WANG_TEL = "13600000003";

    // ---------------------------------------------------------------- jobs

    @Test
    public void messageTabSwitchesBetweenConversationsContactsAndDoctors() {
        // The tab first shows "暂无会话"; each button press must both show its own content and remove
        // the previous one, so every wait checks both.
        MainActivity main = messages(DEMO_TEL);
        waitUntil(() -> texts(main).contains("暂无会话"));
        tap(main, R.id.bt_conversation);
        waitUntil(() -> texts(main).contains("李四") && !texts(main).contains("暂无会话"));
        tap(main, R.id.bt_doctor);
        waitUntil(() -> texts(main).contains("刘医生") && !texts(main).contains("李四"));
        tap(main, R.id.bt_consulting);
        waitUntil(() -> texts(main).contains("暂无会话") && !texts(main).contains("刘医生"));
    }

    /**
     * The list interleaves letter headers with names, so headers count as list texts.
     */
    @Test
    public void contactsAreListedUnderLettersAndTheSearchBoxFiltersThem() {
        MainActivity main = contacts(DEMO_TEL);
        waitUntil(() -> texts(main).contains("王叔"));
        List<String> t = texts(main);
        // The sublist runs from header "L" to "王叔" inclusive, so the expected [L, 李四, W, 王叔]
        // checks both the order and that each name sits under its letter.
        assertEquals(Arrays.asList("L", "李四", "W", "王叔"), t.subList(t.indexOf("L"), t.indexOf("王叔") + 1));

        EditText search = main.findViewById(R.id.edit_contactlist);
        search.setText("wang");
        waitUntil(() -> texts(main).contains("王叔") && !texts(main).contains("李四"));
        search.setText("李");
        waitUntil(() -> texts(main).contains("李四") && !texts(main).contains("王叔"));
        search.setText("nobody");
        // The toast is asserted right after setText with no wait, while the emptied list is waited
        // for on the next line.
        assertEquals("未搜索到联系人", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> !texts(main).contains("李四") && !texts(main).contains("王叔"));
        // Clearing the query must bring back the full list.
        search.setText("");
        waitUntil(() -> texts(main).contains("李四") && texts(main).contains("王叔"));
    }

    @Test
    public void searchingWithNoContactsFindsNone() {
        MainActivity main = contacts(ZHAO_TEL);
        EditText search = main.findViewById(R.id.edit_contactlist);
        search.setText("l");
        assertEquals("未搜索到联系人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newRequestBadgeShowsTheServersCount() {
        MainActivity main = contacts(DEMO_TEL);
        QBadgeView badge = find(main.getWindow().getDecorView(), QBadgeView.class);
        assertNotNull(badge);
        // The badge may appear before its count arrives, so the test waits for the number rather
        // than reading it once.
        waitUntil(() -> badge.getBadgeNumber() == 1);
    }

    @Test
    public void agreeingToAFriendRequestAddsTheFriendToBothLists() {
        MainActivity main = contacts(DEMO_TEL);
        tap(main, R.id.newfriend);
        ApplyListActivity requests = next(ApplyListActivity.class);
        waitUntil(() -> texts(requests).containsAll(Arrays.asList("赵六", "好友申请", "待操作")));
        clickText(requests, "赵六");
        ContactsDetailActivity detail = next(ContactsDetailActivity.class);
        waitUntil(() -> texts(detail).contains("赵六"));
        // Before answering, the detail screen offers the Agree and Disagree actions for a pending
        // request.
        assertTrue(texts(detail).containsAll(Arrays.asList("Agree", "Disagree")));

        tap(detail, R.id.agree);
        waitUntil(() -> texts(detail).contains("发消息"));
        assertFalse(texts(detail).contains("Agree"));
        // Agreeing must store the friendship in both directions, hence the two lookups with
        // swapped ids.
        Store st = server.store();
        assertNotNull(st.friendship("10001", "10004"));
        assertNotNull(st.friendship("10004", "10001"));

        waitUntil(() -> texts(main).contains("赵六"));
        // A fresh request list is started so the "已同意" status comes from a new load, not the old
        // screen.
        ApplyListActivity again = start(ApplyListActivity.class);
        waitUntil(() -> texts(again).contains("已同意"));
    }

    @Test
    public void refusingAFriendRequestLeavesTheContactsAsTheyWere() {
        MainActivity main = contacts(DEMO_TEL);
        tap(main, R.id.newfriend);
        ApplyListActivity requests = next(ApplyListActivity.class);
        waitUntil(() -> texts(requests).contains("赵六"));
        clickText(requests, "赵六");
        ContactsDetailActivity detail = next(ContactsDetailActivity.class);
        waitUntil(() -> texts(detail).contains("赵六"));

        tap(detail, R.id.disagree);
        // Refusing closes the detail screen instead of changing it into a contact view.
        waitUntil(detail::isFinishing);
        assertNull(server.store().friendship("10001", "10004"));
        ApplyListActivity again = start(ApplyListActivity.class);
        waitUntil(() -> texts(again).contains("已拒绝"));
        // Checked without waiting, right after the new request list showed "已拒绝".
        assertFalse(texts(main).contains("赵六"));
    }

    @Test
    public void contactRowOpensTheContactsDetails() {
        ContactsDetailActivity detail = detailOf(DEMO_TEL, "李四");
        List<String> t = texts(detail);
        // The list is passed as the failure message so a mismatch prints what the screen actually
        // showed.
        assertTrue(t.toString(), t.containsAll(Arrays.asList("李四", "Sex: 女", "发消息", "Delete contact")));
        // An existing contact's screen must not offer the add-friend action.
        assertFalse(t.contains("添加好友"));
    }

    @Test
    public void remarkNameIsSavedAndShownInTheList() {
        MainActivity main = contacts(DEMO_TEL);
        ContactsDetailActivity detail = openRow(main, "李四");
        tap(detail, R.id.bt_contactdetail_revisenotes);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.defult_edittext)).setText("小李");
        dialog.findViewById(R.id.bt_defultdialog_left).performClick();
        // The new remark is awaited first on the server, then on the detail screen, then in the
        // list, which must show the remark in place of the name.
        waitUntil(() -> "小李".equals(server.store().friendship("10001", "10002").remark));
        waitUntil(() -> texts(detail).contains("Notes：小李"));
        waitUntil(() -> texts(main).contains("小李"));
        assertFalse(texts(main).contains("李四"));
    }

    @Test
    public void shareSwitchOpensAndClosesMyDataToTheContact() {
        ContactsDetailActivity detail = detailOf(DEMO_TEL, "王叔");
        Switch share = detail.findViewById(R.id.islock);
        // Sharing with 王叔 starts off, so the first click turns it on and the second turns it back
        // off.
        assertFalse(share.isChecked());
        share.performClick();
        waitUntil(() -> server.store().friendship("10001", "10003").sharesData);
        share.performClick();
        waitUntil(() -> !server.store().friendship("10001", "10003").sharesData);
    }

    @Test
    public void lockedDataRowAsksTheContactForAccess() {
        // 张三 does not share his data with 王五
        ContactsDetailActivity detail = detailOf(WANG_TEL, "张三");
        // The lock icon on the detection row marks the contact's data as closed to this user.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_contactdetail_detection).getVisibility());
        tap(detail, R.id.ll_contactdetail_detectionfile);
        assertEquals("请申请权限", ShadowToast.getTextOfLatestToast());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog must store a pending type 2 request from the logged-in user to 张三.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> server.store().requests.values().stream()
                .anyMatch(q -> q.type == 2 && q.fromId.equals("10003") && q.toId.equals("10001") && q.status == 0));
        waitUntil(() -> "已发送申请".equals(ShadowToast.getTextOfLatestToast()));
        // Asking for access must not open any screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void healthRecordsUnlockWithTheContactsSmsCode() {
        ContactsDetailActivity detail = detailOf(DEMO_TEL, "李四");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_contactdetail_health).getVisibility());
        tap(detail, R.id.ll_contactdetail_healthrecords);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_dialog_getverificationcode).performClick();
        // The code is read from the server record for the contact's phone with purpose "identify"
        // once the dialog's button has sent it.
        waitUntil(() -> server.lastCode("13700000002", "identify") != null);
        String code = server.lastCode("13700000002", "identify");
        EditText input = dialog.findViewById(R.id.defult_edittext);

        // The wrong code always differs from the real one: if the code is 111111 the test types
        // 222222, otherwise it types 111111.
        input.setText(code.equals("111111") ? "222222" : "111111");
        dialog.findViewById(R.id.bt_defultdialog_left).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the dialog open and records no unlock.
        assertTrue(dialog.isShowing());
        assertFalse(server.store().recordUnlocks.contains("10001>10002"));

        // The screen hides the lock at once and reloads the contact; only the reload's answer lets
        // the row open the records. The name is blanked here so its refill shows that answer came.
        TextView name = detail.findViewById(R.id.contactdetail_name);
        name.setText("");
        input.setText(code);
        dialog.findViewById(R.id.bt_defultdialog_left).performClick();
        waitUntil(() -> !dialog.isShowing());
        assertTrue(server.store().recordUnlocks.contains("10001>10002"));
        waitUntil(() -> detail.findViewById(R.id.iv_contactdetail_health).getVisibility() == View.GONE);
        waitUntil(() -> "李四".contentEquals(name.getText()));
        tap(detail, R.id.ll_contactdetail_healthrecords);
        // The records screen is only asked for, so the test reads its intent and checks the
        // contact's id extra.
        Intent records = started(HealthRecordsActivity.class);
        assertEquals("M10002", records.getStringExtra("other_user_id"));
    }

    @Test
    public void sendMessageOpensThePrivateChat() {
        ContactsDetailActivity detail = detailOf(DEMO_TEL, "李四");
        tap(detail, R.id.bt_sendMessage);
        // The chat is opened by a URI, so the test checks its path and targetId and then resolves
        // it to confirm ConversationActivity receives it.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals("M10002", chat.getData().getQueryParameter("targetId"));
        assertEquals("/conversation/private", chat.getData().getPath());
        assertEquals(ConversationActivity.class.getName(),
                app.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
    }

    @Test
    public void deletedContactLeavesTheList() {
        MainActivity main = contacts(DEMO_TEL);
        ContactsDetailActivity detail = openRow(main, "李四");
        tap(detail, R.id.bt_delectcontact);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Fixed delete contact"));
        // The left button of the confirm dialog performs the delete.
        confirm.findViewById(R.id.bt_useralertdialog_left).performClick();
        waitUntil(detail::isFinishing);
        assertNull(server.store().friendship("10001", "10002"));
        // the list is emptied and filled again after a delete: wait for its settled state
        waitUntil(() -> !texts(main).contains("李四") && texts(main).contains("王叔"));
    }

    @Test
    public void friendIsAddedByPhoneAndAnUnknownPhoneIsRefused() {
        MainActivity main = messages(ZHAO_TEL);
        AddFriendActivity add = openAddMenuItem(main, R.id.addfriend, AddFriendActivity.class);
        EditText tel = add.findViewById(R.id.telnum);
        tel.setText("13312345678");
        tap(add, R.id.search);
        // An unregistered phone gives a toast and leaves the add screen open for another try.
        waitUntil(() -> "手机号还未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());

        tel.setText("13700000002");
        tap(add, R.id.search);
        ContactsDetailActivity detail = next(ContactsDetailActivity.class);
        waitUntil(() -> texts(detail).contains("李四"));
        // A found phone replaces the add screen with the person's detail screen.
        assertTrue(add.isFinishing());
        tap(detail, R.id.addfriend);
        waitUntil(() -> server.store().requests.values().stream()
                .anyMatch(q -> q.type == 1 && q.fromId.equals("10004") && q.toId.equals("10002") && q.status == 0));
        // Sending the type 1 request also closes the detail screen.
        waitUntil(detail::isFinishing);
    }

    @Test
    public void doctorIsAddedByPhone() {
        MainActivity main = messages(DEMO_TEL);
        AddFriendActivity add = openAddMenuItem(main, R.id.addfriend, AddFriendActivity.class);
        ((EditText) add.findViewById(R.id.telnum)).setText("13900000002");
        tap(add, R.id.search);
        ContactsDetailActivity detail = next(ContactsDetailActivity.class);
        waitUntil(() -> texts(detail).contains("陈医生"));
        tap(detail, R.id.addfriend);
        // A doctor is linked through doctorLinks rather than a friend request; status 1 is what
        // the test waits for.
        waitUntil(() -> server.store().doctorLinks.get("10001").get("10102").status == 1);
    }

    @Test
    public void scannedPersonCodeOpensThePersonToAdd() {
        MainActivity main = messages(DEMO_TEL);
        CaptureActivity scanner = openAddMenuItem(main, R.id.bt_menu_Scan, CaptureActivity.class);
        // A blank 200×200 image holds no code; after the looper idles, no screen may have been
        // started.
        StandInCamera.point(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        StandInCamera.point(CodeCreator.Create2DCode("no-such-code", 300, 300));
        // An unreadable code gives a toast and keeps the scanner open.
        waitUntil(() -> "不能识别该二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scanner.isFinishing());

        StandInCamera.point(CodeCreator.Create2DCode("qr-user-10004", 300, 300));
        ContactsDetailActivity detail = next(ContactsDetailActivity.class);
        // A person's code finishes the scanner as the detail screen starts.
        assertTrue(scanner.isFinishing());
        waitUntil(() -> texts(detail).contains("赵六"));
        // The scanned person is not yet a contact, so the add-friend action is shown.
        assertTrue(texts(detail).contains("添加好友"));
    }

    @Test
    public void scannedFamilyCodeOpensTheFamilyCard() {
        MainActivity main = messages(ZHAO_TEL);
        openAddMenuItem(main, R.id.bt_menu_Scan, CaptureActivity.class);
        StandInCamera.point(CodeCreator.Create2DCode("qr-home-2002", 300, 300));
        Intent card = started(HomeInfoActivity.class);
        // The default 0 makes a missing "type" extra fail the assertion.
        assertEquals(1, card.getIntExtra("type", 0));
        FrienddetailEntity.ResultBean family = (FrienddetailEntity.ResultBean) card.getSerializableExtra("homeinfo");
        assertEquals("王五的家", family.getName());
        assertEquals("2002", family.getHome_id());
    }

    @Test
    public void familyIsJoinedByItsNumberOrItsCode() {
        MainActivity main = contacts(ZHAO_TEL);
        tap(main, R.id.bt_contacts_jointhefamily);
        JoinTheOrFocusonTheFamilyActivity join = next(JoinTheOrFocusonTheFamilyActivity.class);
        EditText number = join.findViewById(R.id.et_notify);
        tap(join, R.id.bt_joinorfocuson);
        // Empty input and "0" are each rejected locally with their own toast.
        assertEquals("The family number cannot be empty", ShadowToast.getTextOfLatestToast());
        number.setText("0");
        tap(join, R.id.bt_joinorfocuson);
        assertEquals("Please correct input family code", ShadowToast.getTextOfLatestToast());
        number.setText("2002");
        tap(join, R.id.bt_joinorfocuson);
        waitUntil(() -> joinRequests("10004", "2002") == 1);
        // the request is stored before the answer reaches the app and shows the toast
        waitUntil(() -> "Application has been submitted please wait for the other party to agree".equals(ShadowToast.getTextOfLatestToast()));

        // Clearing the type 3 requests lets the scan path start from zero; without it, the earlier
        // request alone would make the final count of 1 pass.
        server.store().requests.values().removeIf(q -> q.type == 3);
        tap(join, R.id.bt_scanjoinorfocuson);
        CaptureActivity scanner = next(CaptureActivity.class);
        StandInCamera.point(CodeCreator.Create2DCode("qr-home-2002", 300, 300));
        // The scanner finishes once it has handled the family code.
        waitUntil(scanner::isFinishing);
        assertEquals(1, joinRequests("10004", "2002"));
    }

    @Test
    public void serviceCallDialsTheNumberFromTheStrings() {
        MainActivity main = contacts(DEMO_TEL);
        tap(main, R.id.tv_contacts_servicestel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must show the service number before the call is confirmed.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("4000000000"));
        dialog.findViewById(R.id.bt_useralertdialog_left).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // ACTION_DIAL only fills the dialer, and the dialog must close after the choice.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        assertFalse(dialog.isShowing());
    }

    // ---------------------------------------------------------------- helpers

    /** A click, after which the posted work (ButterKnife's re-enabling of clicks) runs. */
    private static void tap(Activity a, int id) {
        click(a, id);
        // Without the idle, a second tap on the same screen could run before clicks are allowed
        // again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts logged in as tel and opens the message tab of the main screen. */
    private MainActivity messages(String tel) {
        // The login is set up before the splash screen starts, which then moves on to the main
        // screen.
        logInAs(tel);
        start(SplashActivity.class);
        MainActivity main = next(MainActivity.class);
        main.getBottomData().selectTab(1);
        // The tab switch is asynchronous, so the helper returns only once MessageFragment exists
        // and has a view.
        waitUntil(() -> fragment(main, MessageFragment.class) != null && fragment(main, MessageFragment.class).getView() != null);
        return main;
    }

    /** The message tab's contacts page, once the list has loaded. */
    private MainActivity contacts(String tel) {
        MainActivity main = messages(tel);
        // This button opens the contacts page, as the first test shows by finding 李四 after it.
        tap(main, R.id.bt_conversation);
        waitUntil(() -> {
            ContactsFragment f = fragment(main, ContactsFragment.class);
            // An attached adapter marks the list as loaded; the rows themselves may still be
            // arriving.
            return f != null && f.isVisible() && f.recyclerView().getAdapter() != null;
        });
        return main;
    }

    /**
     * Logs in, opens the contacts list and then the named contact's detail screen.
     */
    private ContactsDetailActivity detailOf(String tel, String name) {
        return openRow(contacts(tel), name);
    }

    private ContactsDetailActivity openRow(MainActivity main, String name) {
        // The row must be visible before it can be clicked, since findText skips hidden views.
        waitUntil(() -> findText(main.getWindow().getDecorView(), name) != null);
        clickText(main, name);
        ContactsDetailActivity detail = next(ContactsDetailActivity.class);
        // Either sex line means the contact's details have loaded, whichever sex the contact has.
        waitUntil(() -> texts(detail).contains("Sex: 女") || texts(detail).contains("Sex: 男"));
        return detail;
    }

    /** Taps an item of the message tab's "+" menu and returns the screen it opens. */
    private <T extends Activity> T openAddMenuItem(MainActivity main, int item, Class<T> screen) {
        MessageFragment messages = fragment(main, MessageFragment.class);
        messages.getView().findViewById(R.id.app_toolbar_add).performClick();
        // The screen's texts go into the failure message to show where the app was when no menu
        // appeared.
        assertNotNull("no menu: " + texts(main), shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The item is clicked inside the popup's content view, not in the activity.
        menu.findViewById(item).performClick();
        return next(screen);
    }

    /**
     * Counts pending type 3 requests from the user whose remark holds the family id.
     */
    private int joinRequests(String userId, String homeId) {
        return (int) server.store().requests.values().stream()
                .filter(q -> q.type == 3 && q.fromId.equals(userId) && homeId.equals(q.remark) && q.status == 0)
                .count();
    }

    /** Whether the contact screen's latest load found the contact's health records open to me. */
    /** The intent of the next activity the app asked for, checked but not started. */
    private Intent started(Class<? extends Activity> cls) {
        // A one-slot array lets the lambda store the intent it polled for.
        final Intent[] found = new Intent[1];
        // Each getNextStartedActivity call takes the intent off the queue, so the one found here
        // is kept and checked.
        waitUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    /** Taps the nearest clickable view around the visible text. */
    private static void clickText(Activity a, String text) {
        // Matches the text exactly among visible views.
        TextView t = findText(a.getWindow().getDecorView(), text);
        assertNotNull("no text " + text + " in " + texts(a), t);
        View v = t;
        // Rows often put the listener on a parent layout, so the search climbs from the text view
        // to the first ancestor with a listener.
        while (!v.hasOnClickListeners()) {
            // The decor view's parent is not a View, so reaching it fails with this message
            // instead of a cast error.
            assertTrue("nothing clickable around " + text, v.getParent() instanceof View);
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static TextView findText(View v, String text) {
        // Both INVISIBLE and GONE cut off the whole subtree, so hidden copies of a text are never
        // matched.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares against any CharSequence, including styled text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        // Depth first, children in order; the first match wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Returns the first view of the class in depth-first order, or null.
     */
    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        // Starts from the activity's top-level fragments.
        return fragment(a.getSupportFragmentManager().getFragments(), cls);
    }

    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            // A fragment that is not added is skipped, along with its children, so detached tab
            // fragments are not returned.
            if (cls.isInstance(f) && f.isAdded()) return cls.cast(f);
            if (f.isAdded()) {
                // Nested fragments are searched through each added fragment's child manager.
                T child = fragment(f.getChildFragmentManager().getFragments(), cls);
                if (child != null) return child;
            }
        }
        return null;
    }
}
