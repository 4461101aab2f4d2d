/*
 * Drives the app's chat features through RongStubServer and the backend store: the conversation
 * list, private and group messages, pictures, calls, chat details, reports and server command
 * messages. Each test seeds messages or groups on the server side, logs the demo user in through
 * the splash screen and follows the screens the app starts. The helpers idle the main looper until
 * an asynchronous result appears, find list rows by their text, and open the IM kit's implicit
 * conversation intent by resolving it against the manifest.
 */
package com.zaldavik.doctorfamily;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.Gson;
import com.zaldavik.doctorfamily.PhotoPicker.PhotoPickerActivity;
import com.zaldavik.doctorfamily.entity.MyFriendEntity;
import com.zaldavik.doctorfamily.rong.ConversationActivity;
import com.zaldavik.doctorfamily.rong.GroupDetailActivity;
import com.zaldavik.doctorfamily.rong.PrivateChatDetailActivity;
import com.zaldavik.doctorfamily.rong.ReportActivity;
import com.zaldavik.doctorfamily.ui.SplashActivity;
import com.zaldavik.doctorfamily.ui.contacts.ContactsFragment;
import com.zaldavik.doctorfamily.ui.main.MainActivity;
import com.zaldavik.doctorfamily.utils.SealUserInfoManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongStubServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D1-D6: chat through the IM stand-in. Demo user 张三 is M10001, 李四 M10002, 王五 M10003. */
public class ChatTest extends AppTest {
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;
    private static final Conversation.ConversationType GROUP = Conversation.ConversationType.GROUP;

    /**
     * The login is stored before the splash screen starts so that it leads on to the main screen;
     * the wait for a current RongIM user id keeps tests from reading conversations before RongIM
     * knows who is logged in.
     */
    private MainActivity main() {
        logInAsDemo();
        start(SplashActivity.class);
        MainActivity main = next(MainActivity.class);
        waitUntil(() -> RongIM.getInstance().getCurrentUserId() != null);
        return main;
    }

    /** The bottom bar's message tab, whose first page is the conversation list. */
    private ListView conversationList(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottombar)).selectTab(1);
        // Selecting the tab adds the conversation list only once the looper has run, so the view
        // is looked up after it exists rather than right after selectTab.
        waitUntil(() -> main.findViewById(R.id.rc_stub_conversation_list) != null);
        ListView list = main.findViewById(R.id.rc_stub_conversation_list);
        waitUntil(() -> list.getChildCount() > 0);
        return list;
    }

    /** The row of a list showing a text that starts with this (names come with the backend's answer). */
    private int row(ListView list, String text) {
        // A one-element array lets the lambda pass the index out; if no row ever matches,
        // waitUntil throws before -1 could be returned.
        final int[] found = {-1};
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                for (String t : texts(list.getChildAt(i))) {
                    // The assignment inside the return stores the child index and yields true,
                    // ending the wait; matching by prefix finds a row from the start of its name
                    // or message.
                    if (t.startsWith(text)) return (found[0] = i) >= 0;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The conversation screen the IM kit opened with its implicit rong:// intent, resolved through the manifest. */
    private ConversationActivity nextConversation() {
        final Intent[] found = new Intent[1];
        // The IM kit's intent names no class, so the next started intent is taken as it is and
        // checked only after resolving.
        waitUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        ResolveInfo resolved = app.getPackageManager().resolveActivity(found[0], 0);
        assertNotNull("no activity for " + found[0], resolved);
        assertEquals(ConversationActivity.class.getName(), resolved.activityInfo.name);
        // A copy with the resolved class name set makes the intent explicit so Robolectric can
        // build the activity, while the kit's data and extras go along unchanged.
        return start(ConversationActivity.class, new Intent(found[0]).setClassName(app, resolved.activityInfo.name));
    }

    /** Taps the list row showing this text. */
    private ConversationActivity openChat(ListView list, String text) {
        int row = row(list, text);
        // performItemClick calls the list's item click listener with the row's view and its child
        // index as the position, as a tap would.
        list.performItemClick(list.getChildAt(row), row, 0);
        return nextConversation();
    }

    private void send(final Activity chat, final String text) {
        ((EditText) chat.findViewById(R.id.rc_stub_input)).setText(text);
        // click idles the looper only once; the message may be shown later, so the wait keeps
        // idling until the sent text is among the screen's visible texts.
        click(chat, R.id.rc_stub_send);
        waitUntil(() -> texts(chat).contains(text));
    }

    private static String lastText(List<Message> messages) {
        // Only the newest message is read; an empty list fails with IndexOutOfBoundsException.
        // Non-text content falls back to String.valueOf, so a failing assertion shows what arrived
        // instead.
        Message last = messages.get(messages.size() - 1);
        return last.getContent() instanceof TextMessage ? ((TextMessage) last.getContent()).getContent() : String.valueOf(last.getContent());
    }

    @Test
    public void conversationListHidesConsultationsAndOpensChat() {
        // Messages are seeded before login, so the list must build these conversations when the
        // app connects.
        RongStubServer.sendAs("M10002", PRIVATE, "M10001", TextMessage.obtain("hello from li"));
        // The C62001 sender is the consultation chat the test name refers to; its text must not
        // reach the list.
        RongStubServer.sendAs("C62001", PRIVATE, "M10001", TextMessage.obtain("consultation text"));
        ListView list = conversationList(main());
        row(list, "李四");
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("李四") && shown.contains("hello from li"));
        assertFalse(shown.toString(), shown.contains("consultation text"));

        ConversationActivity chat = openChat(list, "李四");
        assertTrue(texts(chat).toString(), texts(chat).contains("李四"));
        assertTrue(texts(chat).contains("hello from li"));
        // isShown is false if the button or any of its ancestors is hidden; a chat with a friend
        // must not offer it.
        assertFalse(chat.findViewById(R.id.bt_toEvaluate).isShown());
    }

    @Test
    public void privateAndGroupMessagesReachTheOtherUser() throws Exception {
        RongStubServer.sendAs("M10002", PRIVATE, "M10001", TextMessage.obtain("hello from li"));
        ListView list = conversationList(main());
        ConversationActivity chat = openChat(list, "李四");
        send(chat, "hi li");
        // getMessages takes the owner first: this reads M10002's side of the private chat with
        // M10001, so it shows what the other user received.
        List<Message> atLi = RongStubServer.getMessages("M10002", PRIVATE, "M10001");
        assertEquals("hi li", lastText(atLi));

        // a picture through the input bar's "+" board
        click(chat, R.id.rc_stub_plugin_toggle);
        // The '+' board lists the IM plugins by their labels; the picture plugin starts a picker
        // for a result.
        clickText(chat, "图片");
        // The picker never runs; its answer is delivered directly with a file Uri to a small PNG,
        // as a gallery would return.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        waitUntil(() -> texts(chat).contains("[图片]"));
        atLi = RongStubServer.getMessages("M10002", PRIVATE, "M10001");
        assertTrue(atLi.get(atLi.size() - 1).getContent() instanceof ImageMessage);

        // a group chat of 张三 and 李四
        chat.finish();
        // The group is made after the main screen is up, so its conversation can reach the list
        // only through the incoming message.
        group("S9001", "家人群", "10001", "10002");
        RongStubServer.sendAs("M10002", GROUP, "S9001", TextMessage.obtain("group hi"));
        waitUntil(() -> texts(list).contains("家人群"));
        ConversationActivity groupChat = openChat(list, "家人群");
        send(groupChat, "hi all");
        assertEquals("hi all", lastText(RongStubServer.getMessages("M10002", GROUP, "S9001")));
        assertTrue(texts(groupChat).toString(), texts(groupChat).containsAll(Arrays.asList("家人群", "group hi", "hi all")));
    }

    @Test
    public void messagesToTheFamilyDoctorCarryTheSendersProfile() {
        RongStubServer.sendAs("H2001", PRIVATE, "M10001", TextMessage.obtain("我是您的家庭医生"));
        ConversationActivity chat = openChat(conversationList(main()), "我是您的家庭医生");
        send(chat, "医生您好");
        // Index 1 because the doctor's conversation holds the seeded greeting first and the reply
        // second.
        Message atDoctor = RongStubServer.getMessages("H2001", PRIVATE, "M10001").get(1);
        TextMessage text = (TextMessage) atDoctor.getContent();
        assertEquals("医生您好", text.getContent());
        // The extra field is a JSON object naming the sender and the doctor; Gson parses it into a
        // plain map for the three checks.
        Map<?, ?> extra = new Gson().fromJson(text.getExtra(), Map.class);
        assertEquals("M10001", extra.get("user_rong_id"));
        assertEquals("张三", extra.get("user_name"));
        assertEquals("H2001", extra.get("doctor_id"));
    }

    @Test
    public void voiceCallIsCheckedRecordedAndRedialled() {
        RongStubServer.sendAs("M10002", PRIVATE, "M10001", TextMessage.obtain("call me"));
        ConversationActivity chat = openChat(conversationList(main()), "call me");
        click(chat, R.id.rc_stub_plugin_toggle);
        clickText(chat, "语音通话");
        // Starting the call both creates a session and shows an alert dialog; the test needs the
        // dialog to end the call later.
        waitUntil(() -> RongCallClient.getInstance().getCallSession() != null && ShadowAlertDialog.getLatestAlertDialog() != null);
        RongCallSession call = RongCallClient.getInstance().getCallSession();
        assertEquals("M10002", call.getTargetId());
        assertEquals(RongCallCommon.CallMediaType.AUDIO, call.getMediaType());
        waitUntil(() -> call.getActiveTime() > 0);

        // The negative button of the latest alert dialog ends the call, after which the app sends
        // a call record to the backend.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> !server.store().callRecords.isEmpty());
        Map<String, String> record = server.store().callRecords.get(0);
        assertEquals("M10002", record.get("target_rong_id"));
        assertEquals("5", record.get("type"));
        assertEquals(call.getCallId(), record.get("callId"));
        assertEquals("Android", record.get("source_type"));

        // the ended call is left in the chat; tapping it calls again
        waitUntil(() -> texts(chat).toString().contains("[通话]"));
        ListView messages = chat.findViewById(R.id.rc_stub_message_list);
        int row = row(messages, "[通话]");
        // Tapping the call row must open a new session to the same user with the same media type;
        // the call id is not compared.
        messages.performItemClick(messages.getChildAt(row), row, 0);
        waitUntil(() -> RongCallClient.getInstance().getCallSession() != null);
        assertEquals("M10002", RongCallClient.getInstance().getCallSession().getTargetId());
        assertEquals(RongCallCommon.CallMediaType.AUDIO, RongCallClient.getInstance().getCallSession().getMediaType());
    }

    @Test
    public void callToAUserWithoutCallTimeIsRefused() {
        // M10003 is a seeded user the backend reports as out of call time, so the check before
        // calling fails.
        RongStubServer.sendAs("M10003", PRIVATE, "M10001", TextMessage.obtain("no minutes left"));
        ConversationActivity chat = openChat(conversationList(main()), "no minutes left");
        click(chat, R.id.rc_stub_plugin_toggle);
        clickText(chat, "视频通话");
        waitUntil(() -> "对方通话时长不足".equals(ShadowToast.getTextOfLatestToast()));
        // settle leaves room for any late call attempt, so the null session and the empty record
        // list below show that none was made.
        settle();
        assertNull(RongCallClient.getInstance().getCallSession());
        assertTrue(server.store().callRecords.isEmpty());
    }

    @Test
    public void privateChatDetailsShowTheContactAndPinAndMute() {
        RongStubServer.sendAs("M10002", PRIVATE, "M10001", TextMessage.obtain("hello from li"));
        ConversationActivity chat = openChat(conversationList(main()), "李四");
        click(chat, R.id.iv_right);
        PrivateChatDetailActivity details = next(PrivateChatDetailActivity.class);
        waitUntil(() -> texts(details).contains("李四"));

        // Each switch is tapped once; the waits read RongStubServer's copy of the demo user's
        // conversation with M10002, so they pass only after the app told the IM server.
        click(details, R.id.sw_privatechat_top);
        click(details, R.id.sw_privatechat_notdisturb);
        waitUntil(() -> RongStubServer.getConversation("M10001", PRIVATE, "M10002").isTop());
        waitUntil(() -> RongStubServer.getConversation("M10001", PRIVATE, "M10002").getNotificationStatus()
                == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
    }

    @Test
    public void groupDetailsRenameAndDismissTheGroup() {
        group("S9001", "家人群", "10001", "10002");
        RongStubServer.sendAs("M10002", GROUP, "S9001", TextMessage.obtain("group hi"));
        ListView list = conversationList(main());
        waitUntil(() -> texts(list).contains("家人群"));
        ConversationActivity chat = openChat(list, "家人群");
        click(chat, R.id.iv_right);
        GroupDetailActivity details = next(GroupDetailActivity.class);
        waitUntil(() -> texts(details).containsAll(Arrays.asList("家人群", "张三", "李四")));

        click(details, R.id.rl_groupdetail_name);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.defult_edittext)).setText("相亲相爱一家人");
        rename.findViewById(R.id.bt_defultdialog_left).performClick();
        // The new name has to reach the backend store, then appear both on the details screen and
        // in the chat screen still open beneath it.
        waitUntil(() -> "相亲相爱一家人".equals(server.store().groups.get("S9001").name));
        waitUntil(() -> texts(details).contains("相亲相爱一家人") && texts(chat).contains("相亲相爱一家人"));

        click(details, R.id.bt_groupdetail_quit);
        // The demo user created this group, so quitting after confirmation dismisses it: both
        // screens finish, the backend drops the group and the IM conversation is gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_useralertdialog_left).performClick();
        waitUntil(() -> details.isFinishing() && chat.isFinishing());
        assertFalse(server.store().groups.containsKey("S9001"));
        assertNull(RongStubServer.getConversation("M10001", GROUP, "S9001"));
    }

    @Test
    public void aMemberLeavesAGroupFromItsDetails() {
        // Here M10002 comes first and so is the creator; the demo user is an ordinary member.
        group("S9003", "球友群", "10002", "10001", "10003");
        RongStubServer.sendAs("M10002", GROUP, "S9003", TextMessage.obtain("打球吗"));
        ListView list = conversationList(main());
        waitUntil(() -> texts(list).contains("球友群"));
        ConversationActivity chat = openChat(list, "球友群");
        click(chat, R.id.iv_right);
        GroupDetailActivity details = next(GroupDetailActivity.class);
        waitUntil(() -> texts(details).contains("球友群"));
        // A member who did not create the group gets no button for removing members.
        assertEquals(View.GONE, details.findViewById(R.id.bt_groupdetail_deletemember).getVisibility());

        click(details, R.id.bt_groupdetail_quit);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_useralertdialog_left).performClick();
        waitUntil(() -> details.isFinishing() && chat.isFinishing());
        // Leaving keeps the group for the others, in their order, takes the demo user out of the
        // IM group too and drops it from the list.
        assertEquals(Arrays.asList("10002", "10003"), server.store().groups.get("S9003").members);
        assertFalse(RongStubServer.isGroupMember("S9003", "M10001"));
        assertFalse(texts(list).contains("球友群"));
    }

    @Test
    public void reportAUserNeedsAPictureAndAReasonThenReachesTheBackend() throws Exception {
        RongStubServer.sendAs("M10002", PRIVATE, "M10001", TextMessage.obtain("hello from li"));
        ConversationActivity chat = openChat(conversationList(main()), "李四");
        click(chat, R.id.iv_right);
        PrivateChatDetailActivity details = next(PrivateChatDetailActivity.class);
        click(details, R.id.report);
        ReportActivity report = next(ReportActivity.class);

        // Without a picture the toast is already there right after the click, so this check is
        // made on the phone with no request.
        clickText(report, "提交");
        assertEquals("请上传图像证据", ShadowToast.getTextOfLatestToast());

        click(report, R.id.add_img);
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        // The photo picker's answer is faked as its picker_result list holding one file path.
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("picker_result", new ArrayList<>(Arrays.asList(png().getPath()))));
        // no reason and no text: the backend refuses the empty report
        clickText(report, "提交");
        // A picture alone does reach the backend, which refuses it: nothing is stored and the
        // report screen stays open.
        waitUntil(() -> "请提交合理的数据".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store().complaints.isEmpty());
        assertFalse(report.isFinishing());

        // msg_2 picks a preset reason; its label is sent ahead of the typed text, so 垃圾广告 plus 发广告
        // gives the content checked below.
        click(report, R.id.msg_2);
        ((EditText) report.findViewById(R.id.input_msg)).setText("发广告");
        // The counter shows typed length over the limit: three characters typed give 3/100.
        assertTrue(texts(report).contains("3/100"));
        clickText(report, "提交");
        waitUntil(() -> !server.store().complaints.isEmpty());
        Map<String, String> complaint = server.store().complaints.get(0);
        assertEquals("10001", complaint.get("user_id"));
        assertEquals("M10002", complaint.get("target_id"));
        assertEquals("垃圾广告发广告", complaint.get("content"));
        assertFalse(complaint.get("img").isEmpty());
        waitUntil(() -> report.isFinishing());
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void incomingMessagesKeepConsultationsGroupsAndContactsInSync() {
        RongStubServer.sendAs("M10002", PRIVATE, "M10001", TextMessage.obtain("hello from li"));
        MainActivity main = main();
        ListView list = conversationList(main);

        // a doctor's answer: the main screen's dot, and the answer in the consultation's own chat
        assertNotNull(BackendServer.doctorReply("62001", "多喝水，早点休息"));
        // The doctor's reply shows as the main screen's dot and lands in the C62001 chat, while
        // the conversation list leaves it out.
        waitUntil(() -> main.findViewById(R.id.iv_cy_notify).getVisibility() == View.VISIBLE);
        assertEquals("多喝水，早点休息", lastText(RongStubServer.getMessages("M10001", PRIVATE, "C62001")));
        assertFalse(texts(list).contains("多喝水，早点休息"));

        // a message in a group new to this phone: its name and members are fetched
        group("S9002", "同学群", "10002", "10001");
        // The local cache starts with no members for the new group, so the later size of 2 proves
        // they were fetched on the first message.
        assertTrue(SealUserInfoManager.getInstance().getGroupMembers("S9002").isEmpty());
        RongStubServer.sendAs("M10002", GROUP, "S9002", TextMessage.obtain("group hi"));
        waitUntil(() -> texts(list).contains("同学群"));
        waitUntil(() -> SealUserInfoManager.getInstance().getGroupMembers("S9002").size() == 2);

        // the server's "delete" command when 李四 removed me: the chat and the contact go
        synchronized (server.store()) {
            server.store().friends.get("10001").remove("10002");
            server.store().friends.get("10002").remove("10001");
        }
        // The delete command comes as a message from the removed friend and names them; the app
        // must drop the chat and the cached contact.
        RongStubServer.sendAs("M10002", PRIVATE, "M10001", CommandNotificationMessage.obtain("delete", "M10002"));
        waitUntil(() -> !texts(list).contains("李四"));
        assertNull(RongStubServer.getConversation("M10001", PRIVATE, "M10002"));
        assertNull(SealUserInfoManager.getInstance().getFriendByID("M10002"));
        // the command also reloads the contacts; that reload must be in before the friends change
        // again, or its older list can land after the next reload's and replace it
        waitUntil(() -> contactsLoaded(main) && !contactNames(main).contains("李四"));

        // the server's "add" command once 赵六 became my friend: the contacts are loaded again
        synchronized (server.store()) {
            server.store().befriend("10001", "10004", "", false, System.currentTimeMillis());
            server.store().befriend("10004", "10001", "", false, System.currentTimeMillis());
        }
        // The new friend is not cached yet, so finding it afterwards proves the add command caused
        // the reload.
        assertNull(SealUserInfoManager.getInstance().getFriendByID("M10004"));
        RongStubServer.sendAs("M10004", PRIVATE, "M10001", CommandNotificationMessage.obtain("add", "M10004"));
        waitUntil(() -> SealUserInfoManager.getInstance().getFriendByID("M10004") != null);
        assertEquals("赵六", SealUserInfoManager.getInstance().getFriendByID("M10004").getName());
    }

    /** The contacts page in the message tab, once its latest load has built the list. */
    private static boolean contactsLoaded(MainActivity main) {
        // A missing fragment, another type or a list without adapter all return false, which keeps
        // waitUntil idling.
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.fl_customcontacts);
        return f instanceof ContactsFragment && ((ContactsFragment) f).recyclerView() != null
                && ((ContactsFragment) f).recyclerView().getAdapter() != null;
    }

    private static List<String> contactNames(MainActivity main) {
        List<String> names = new ArrayList<>();
        ContactsFragment f = (ContactsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_customcontacts);
        for (MyFriendEntity.ResultBean friend : f.contactList()) names.add(friend.getName());
        return names;
    }

    /** A small picture file, as a camera or gallery would leave it. */
    private File png() throws Exception {
        // Every call rewrites the same cache file with a blank 4x4 PNG, enough for any picture
        // check.
        File png = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** A group chat as the backend keeps it (creator first) and the IM service knows it. */
    private void group(String id, String name, String... userIds) {
        Store.Group g = new Store.Group();
        g.id = id;
        g.name = name;
        // The first id becomes the creator, which decides in the details tests whether quitting
        // dismisses the group or only leaves it.
        g.creatorId = userIds[0];
        g.time = System.currentTimeMillis();
        List<String> rongIds = new ArrayList<>();
        for (String u : userIds) {
            g.members.add(u);
            // Backend members are bare numbers; their IM ids are the same numbers with an M in
            // front, so 10002 becomes M10002.
            rongIds.add("M" + u);
        }
        synchronized (server.store()) {
            server.store().groups.put(id, g);
        }
        // RongStubServer gets the same members so that messages sent to the group id reach each of
        // them.
        RongStubServer.joinGroup(id, rongIds);
    }

    /** Clicks the view showing this text (a plugin button, a toolbar text button). */
    private static void clickText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in " + texts(a), v);
        // performClick runs the listener without idling the looper, unlike click().
        v.performClick();
    }

    /**
     * Depth-first with an exact match; unlike texts(), hidden views are searched too, so a hidden
     * label can be returned.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
