/*
 * Robolectric tests that drive the app from its splash screen into the main screen's messages tab
 * and check family, doctor and group-chat features against both the views and the backend store
 * from server.store(). The page helpers chain: main() leads to messagesTab(), then messagesPage(),
 * then contacts(), and each step runs the main looper so posted work finishes before the next
 * lookup. Screens the app asks for are taken from the application's started-activity queue and
 * built by the test, with next(), nextControlled() or nextChat(). Group tests also check the chat
 * library's server state through RongStubServer and the local cache in SealUserInfoManager.
 */
package com.zaldavik.doctorfamily;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zaldavik.doctorfamily.db.GroupMember;
import com.zaldavik.doctorfamily.db.Groups;
import com.zaldavik.doctorfamily.rong.ConversationActivity;
import com.zaldavik.doctorfamily.rong.GroupDetailActivity;
import com.zaldavik.doctorfamily.ui.CityAdapter;
import com.zaldavik.doctorfamily.ui.HomeInfoActivity;
import com.zaldavik.doctorfamily.ui.ListActivity;
import com.zaldavik.doctorfamily.ui.NewFriendActivity;
import com.zaldavik.doctorfamily.ui.SplashActivity;
import com.zaldavik.doctorfamily.ui.contacts.ContactsDetailActivity;
import com.zaldavik.doctorfamily.ui.contacts.DoctorDetailActivity;
import com.zaldavik.doctorfamily.ui.main.MainActivity;
import com.zaldavik.doctorfamily.ui.main.SelectContactsActivity;
import com.zaldavik.doctorfamily.utils.SealUserInfoManager;
import com.zaldavik.doctorfamily.zxing.android.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import camera.StandInCamera;
import com.zaldavik.doctorfamily.zxing.encode.CodeCreator;
import backend.Store;
import io.rong.imlib.RongStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C15-C26: families, doctors and group chats. */
public class FamiliesTest extends AppTest {

    /**
     * Starts the app at its splash screen and returns the main screen the splash goes on to; the
     * page helpers below build on it.
     */
    private MainActivity main() {
        start(SplashActivity.class);
        return next(MainActivity.class);
    }

    /** The main screen on its messages tab (bottom bar). */
    private MainActivity messagesTab() {
        MainActivity m = main();
        ((BottomNavigationBar) m.findViewById(R.id.bottombar)).selectTab(1);
        // Runs the work the tab switch posted, so callers can find the tab's views right away.
        shadowOf(Looper.getMainLooper()).idle();
        return m;
    }

    /** The messages tab, then one of its three pages (bt_consulting, bt_conversation, bt_doctor). */
    private MainActivity messagesPage(int page) {
        MainActivity m = messagesTab();
        // Uses tap rather than click so the looper runs and the page button's click guard is reset
        // before the next tap.
        tap(m, page);
        return m;
    }

    /** The contacts page, once its rows answer clicks (the friend list has loaded). */
    private MainActivity contacts() {
        MainActivity m = messagesPage(R.id.bt_conversation);
        // The entry view can exist before the friend list has loaded, and a click would then do
        // nothing, so the wait covers both presence and a click listener.
        waitUntil(() -> m.findViewById(R.id.myfamily) != null && m.findViewById(R.id.myfamily).hasOnClickListeners());
        return m;
    }

    /** Like next(), keeping the controller to take the screen through pause/resume. */
    private <T extends Activity> ActivityController<T> nextControlled(Class<T> cls) {
        // A one-element array lets the lambda store the intent it found, because a lambda may only
        // capture effectively final locals.
        final Intent[] found = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the assignment inside the
        // condition keeps the first non-null one and later calls see later intents.
        waitUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The intent is explicit, so its component must already name the expected screen.
        assertEquals(cls.getName(), found[0].getComponent().getClassName());
        // setup() takes the screen through create, start and resume; the controller is returned so
        // a test can later pause and resume it, as followedFamilyOpensAndIsUnfollowed does.
        ActivityController<T> c = Robolectric.buildActivity(cls, found[0]).setup();
        settle();
        return c;
    }

    /** The conversation the app opened through the Rong stand-in (an implicit VIEW intent). */
    private ConversationActivity nextChat() {
        final Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The chat is opened by an implicit intent, so it is resolved through the package manager
        // instead of by reading a component; resolveActivity returns null when nothing in the
        // manifest matches.
        ResolveInfo ri = app.getPackageManager().resolveActivity(found[0], 0);
        assertNotNull("no activity for " + found[0], ri);
        assertEquals(ConversationActivity.class.getName(), ri.activityInfo.name);
        // Starting with the found intent keeps its data URI, whose targetId query parameter the
        // chat tests read.
        return start(ConversationActivity.class, found[0]);
    }

    /** The row of a RecyclerView showing the text, once it shows (scrolled into view). */
    private View row(Activity a, int listId, String text) {
        final View[] found = new View[1];
        // The whole scan is repeated on every poll, because the adapter may still be empty or
        // filling when the first scan runs.
        waitUntil(() -> {
            RecyclerView rv = a.findViewById(listId);
            int n = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
            for (int i = 0; i < n; i++) {
                // RecyclerView binds holders only for laid-out positions, so each position is
                // scrolled to and the looper idled; findViewHolderForAdapterPosition returns null
                // for a position that is not laid out.
                rv.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
                if (h != null && texts(h.itemView).contains(text)) {
                    found[0] = h.itemView;
                    // Stops at the first row whose texts include the wanted text, so with
                    // duplicate labels the topmost row wins.
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** All texts of a list's rows (each scrolled into view). */
    private List<String> rowTexts(Activity a, int listId) {
        // A single pass with no waiting, meant for checking that something is absent; a null
        // adapter or an empty list gives an empty result.
        RecyclerView rv = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        int n = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
        for (int i = 0; i < n; i++) {
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            // A position whose holder is still unbound after scrolling is skipped without notice.
            if (h != null) out.addAll(texts(h.itemView));
        }
        return out;
    }

    /**
     * A click, then the main looper runs: ButterKnife's click listeners ignore every click until
     * a task they post has run.
     */
    private void tap(Activity a, int id) {
        click(a, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps one of the contacts page's entries, which shows a label to tap. */
    private void tapEntry(Activity a, int id) {
        // Checks that the entry already shows a label, so the tap does not land on an unfilled
        // view.
        assertFalse(texts(a.findViewById(id)).isEmpty());
        tap(a, id);
    }

    /**
     * For views that an activity id lookup does not reach, such as popup entries and list rows;
     * idling afterwards resets the click guard in the same way as tap(Activity, int).
     */
    private void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets ButterKnife's pending re-enable run even when a test failed mid-way. */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---------------------------------------------------------------- C15

    @Test
    public void scannedFamilyCardFollowsAndJoinsTheFamily() {
        // C15: a user with no family scans a family's QR card, follows the family, then joins it.
        logInAs("13500000004"); // 赵六, in no family
        MainActivity m = messagesTab();
        tap(m, R.id.app_toolbar_add);
        // The "+" button opens a popup window rather than an activity, so its content view is
        // taken from the shadow application.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.bt_menu_Scan).performClick();
        next(CaptureActivity.class);
        // Feeds the capture screen a generated 300x300 QR image of the text "qr-home-2001"; the
        // test then expects the card for home 2001.
        StandInCamera.point(CodeCreator.Create2DCode("qr-home-2001", 300, 300));
        HomeInfoActivity card = next(HomeInfoActivity.class);
        // Waiting for both the family name and a member name shows that the card's detail request
        // has answered.
        waitUntil(() -> texts(card).contains("张三的家") && texts(card).contains("李四"));

        // Following first matters: the join below must also remove the user from the watchers.
        tap(card, R.id.add_or_remove);
        waitUntil(() -> texts(card).contains("关注成功"));
        Store.Home home = server.store().homes.get("2001");
        assertTrue(home.watchers.contains("10004"));

        tap(card, R.id.add_home);
        // Joining puts user 10004 into the members, sets his homeId to 2001 and drops him from the
        // watchers, and the card closes itself.
        waitUntil(() -> home.members.contains("10004"));
        assertEquals("2001", server.store().users.get("10004").homeId);
        assertFalse(home.watchers.contains("10004"));
        assertTrue(card.isFinishing());
    }

    // ---------------------------------------------------------------- C16

    @Test
    public void followedFamilyOpensAndIsUnfollowed() {
        logInAsDemo();
        MainActivity m = contacts();
        tapEntry(m, R.id.focus_on_family);
        // Kept as a controller so the list can be paused and resumed like a screen the user
        // returns to.
        ActivityController<ListActivity> lc = nextControlled(ListActivity.class);
        ListActivity list = lc.get();
        // The click goes to the family-name view inside the row, not to the row view itself.
        row(list, R.id.list, "王五的家").findViewById(R.id.family_name).performClick();
        HomeInfoActivity card = next(HomeInfoActivity.class);
        assertTrue(texts(card).contains("王五的家"));
        assertTrue(texts(card).contains("取消关注"));

        tap(card, R.id.add_or_remove);
        waitUntil(() -> texts(card).contains("已取消关注"));
        assertFalse(server.store().homes.get("2002").watchers.contains("10001"));

        // Pausing the list, finishing the card and resuming the list imitates the back button,
        // because Robolectric does not move between separately built activities by itself.
        lc.pause();
        card.finish();
        lc.resume(); // back on the list, which reloads on resume
        waitUntil(() -> "您还没有关注的家庭".equals(toast())); // it was the only one
        assertFalse(rowTexts(list, R.id.list).contains("王五的家"));
    }

    // ---------------------------------------------------------------- C17, C18

    @Test
    public void myFamilyMembersOpenTheirDetails() {
        logInAsDemo();
        MainActivity m = contacts();
        tapEntry(m, R.id.myfamily);
        ListActivity list = next(ListActivity.class);
        // Finding the first member only waits until the list has filled before another row is
        // clicked.
        row(list, R.id.list, "张三");
        row(list, R.id.list, "李四").performClick();
        ContactsDetailActivity d = next(ContactsDetailActivity.class);
        waitUntil(() -> texts(d).contains("李四"));
    }

    @Test
    public void dataCircleListsWhoSharesAndOpensDetails() {
        logInAsDemo();
        MainActivity m = contacts();
        tapEntry(m, R.id.data);
        ListActivity list = next(ListActivity.class);
        // The list must show this member before the other row is opened; the row label and the
        // name on the detail screen are different texts.
        row(list, R.id.list, "李四");
        row(list, R.id.list, "王叔").performClick();
        ContactsDetailActivity d = next(ContactsDetailActivity.class);
        waitUntil(() -> texts(d).contains("王五"));
    }

    @Test
    public void emptyDataCircleSaysSo() {
        logInAs("13500000004"); // 赵六, no one shares with him
        MainActivity m = contacts();
        tapEntry(m, R.id.data);
        ListActivity list = next(ListActivity.class);
        waitUntil(() -> "暂无数据圈好友！".equals(toast()));
        // The toast alone is not enough: the list must also stay empty.
        assertTrue(rowTexts(list, R.id.list).isEmpty());
    }

    // ---------------------------------------------------------------- C19

    @Test
    public void familyDoctorServiceOpensItsChat() {
        logInAsDemo();
        MainActivity m = contacts();
        tapEntry(m, R.id.myservice);
        ConversationActivity chat = nextChat();
        // The service chat's target id is "H" followed by the home id, which is 2001 here.
        assertEquals("H2001", chat.getIntent().getData().getQueryParameter("targetId"));
        assertTrue(texts(chat).contains("刘医生（家庭医生）"));
    }

    @Test
    public void familyDoctorServiceWithoutFamilyAsksToBindOne() {
        logInAs("13500000004"); // 赵六, in no family
        MainActivity m = contacts();
        tapEntry(m, R.id.myservice);
        waitUntil(() -> "请先绑定家庭".equals(toast()));
        // A null next intent shows that no screen was started after the refusal toast.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- C20 - C24

    @Test
    public void myDoctorsListAndRequestBadge() {
        logInAsDemo();
        MainActivity m = messagesPage(R.id.bt_doctor);
        row(m, R.id.rv, "刘医生");
        row(m, R.id.rv, "新的朋友");
        RecyclerView rv = m.findViewById(R.id.rv);
        // The badge on the "new friends" row counts pending doctor requests; here exactly one is
        // pending, from the doctor who is not yet in the list.
        waitUntil(() -> ((CityAdapter) rv.getAdapter()).qBadgeView.getBadgeNumber() == 1);
        assertFalse(texts(m).contains("陈医生"));
    }

    @Test
    public void acceptingADoctorsRequest() {
        logInAsDemo();
        MainActivity m = messagesPage(R.id.bt_doctor);
        row(m, R.id.rv, "新的朋友").findViewById(R.id.content).performClick();
        NewFriendActivity nf = next(NewFriendActivity.class);
        View request = row(nf, R.id.rv, "陈医生");
        assertTrue(texts(request).containsAll(Arrays.asList("同意", "拒绝")));
        request.findViewById(R.id.tv_tongyi).performClick();
        // Waits for both the row's label change and the store's link to doctor 10102 reaching
        // status 1.
        waitUntil(() -> texts(nf).contains("已同意") && server.store().doctorLinks.get("10001").get("10102").status == 1);
        // Closing the request screen brings the test back to the main screen's list, which must
        // now show the accepted doctor.
        nf.finish();
        // the doctor list follows (TongxunluEvent)
        row(m, R.id.rv, "陈医生");
    }

    @Test
    public void doctorProfileAndDataAccessSwitch() {
        logInAsDemo();
        MainActivity m = messagesPage(R.id.bt_doctor);
        row(m, R.id.rv, "刘医生").findViewById(R.id.content).performClick();
        DoctorDetailActivity d = next(DoctorDetailActivity.class);
        waitUntil(() -> texts(d).containsAll(Arrays.asList("刘医生", "心内科", "北京协和医院")));
        Switch lock = d.findViewById(R.id.islock);
        // The switch's state at the start decides the expected stored value: if it was checked,
        // isOpenData must become 0, otherwise 1.
        boolean was = lock.isChecked();
        lock.performClick();
        waitUntil(() -> server.store().doctorLinks.get("10001").get("10101").isOpenData == (was ? 0 : 1));
    }

    @Test
    public void messageADoctor() {
        logInAsDemo();
        MainActivity m = messagesPage(R.id.bt_doctor);
        row(m, R.id.rv, "刘医生").findViewById(R.id.content).performClick();
        DoctorDetailActivity d = next(DoctorDetailActivity.class);
        waitUntil(() -> texts(d).contains("刘医生"));
        tap(d, R.id.bt_sendMessage);
        ConversationActivity chat = nextChat();
        // A doctor chat's target id is "D" followed by the doctor's user id, which is 10101 here.
        assertEquals("D10101", chat.getIntent().getData().getQueryParameter("targetId"));
        assertTrue(texts(chat).contains("刘医生"));
    }

    @Test
    public void removeADoctorFromTheProfile() {
        logInAsDemo();
        MainActivity m = messagesPage(R.id.bt_doctor);
        row(m, R.id.rv, "刘医生").findViewById(R.id.content).performClick();
        DoctorDetailActivity d = next(DoctorDetailActivity.class);
        waitUntil(() -> texts(d).contains("刘医生"));
        tap(d, R.id.bt_delectcontact);
        // Deleting asks for the main screen again and closes the profile; the list on the first
        // main screen must then drop the doctor.
        next(MainActivity.class);
        assertTrue(d.isFinishing());
        assertFalse(server.store().doctorLinks.get("10001").containsKey("10101"));
        waitUntil(() -> !rowTexts(m, R.id.rv).contains("刘医生")); // the list follows
    }

    @Test
    public void removeADoctorWithTheSwipeMenu() {
        logInAsDemo();
        MainActivity m = messagesPage(R.id.bt_doctor);
        // The delete button is clicked directly, with no swipe: performClick works on a view even
        // while the menu is hidden.
        row(m, R.id.rv, "刘医生").findViewById(R.id.btnDel).performClick();
        waitUntil(() -> !server.store().doctorLinks.get("10001").containsKey("10101"));
        waitUntil(() -> !rowTexts(m, R.id.rv).contains("刘医生"));
    }

    // ---------------------------------------------------------------- C25, C26

    /** The contact picker as the messages tab's "+" menu opens it ("create group"). */
    private SelectContactsActivity groupPicker() {
        MainActivity m = contacts(); // the picker lists the contacts this page loaded
        tap(m, R.id.app_toolbar_add);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // tap(View) idles the looper so the popup's click actually reaches the picker.
        tap(popup.findViewById(R.id.bt_menu_createGroup));
        return next(SelectContactsActivity.class);
    }

    /** Creates a group with the contacts shown under these names; its conversation opens. */
    private ConversationActivity createGroup(String... names) {
        SelectContactsActivity sel = groupPicker();
        // Each named row is tapped once to select it, then the confirm button creates the group.
        for (String name : names) tap(row(sel, R.id.rc_selectcontacts_myfirend, name));
        tap(sel, R.id.selectContact_bt_right);
        return nextChat();
    }

    /**
     * Reads the group's members from the local cache and returns their user ids in cache order.
     */
    private List<String> localMembers(String groupId) {
        List<String> out = new ArrayList<>();
        for (GroupMember gm : SealUserInfoManager.getInstance().getGroupMembers(groupId)) out.add(gm.getUserId());
        return out;
    }

    @Test
    public void createAGroupChat() {
        logInAsDemo();
        ConversationActivity chat = createGroup("李四", "王叔");
        String gid = chat.getIntent().getData().getQueryParameter("targetId");
        Store.Group g = server.store().groups.get(gid);
        // The comparison is exact and ordered: the creator 10001 first, then the chosen contacts
        // in the order they were picked.
        assertEquals(Arrays.asList("10001", "10002", "10003"), g.members);
        assertTrue(texts(chat).contains(g.name));
        // On the chat server, member ids carry an "M" prefix before the store's user id.
        assertTrue(RongStubServer.isGroupMember(gid, "M10002") && RongStubServer.isGroupMember(gid, "M10003"));
        List<String> local = localMembers(gid);
        // containsAll rather than equals, so the local cache may hold the members in any order.
        assertTrue(local.toString(), local.containsAll(Arrays.asList("M10001", "M10002", "M10003")));
        boolean stored = false;
        // |= scans every cached group without stopping early and records whether any of them has
        // the new id.
        for (Groups gr : SealUserInfoManager.getInstance().getGroups()) stored |= gid.equals(gr.getGroupsId());
        assertTrue(stored);
    }

    @Test
    public void createAGroupWithNoOneChosenIsRefused() {
        logInAsDemo();
        SelectContactsActivity sel = groupPicker();
        // the first contact, like the others, shows its letter above it
        assertTrue(texts(row(sel, R.id.rc_selectcontacts_myfirend, "李四")).contains("L"));
        tap(sel, R.id.selectContact_bt_right);
        // Nothing chosen: the picker refuses with the shared string resource and no group reaches
        // the store.
        assertEquals(app.getString(R.string.Pleasechooseacontact), toast());
        assertTrue(server.store().groups.isEmpty());
    }

    @Test
    public void addAndRemoveGroupMembers() {
        logInAsDemo();
        ConversationActivity chat = createGroup("李四");
        String gid = chat.getIntent().getData().getQueryParameter("targetId");
        Store.Group g = server.store().groups.get(gid);
        // iv_right on the chat screen opens the group's details.
        tap(chat, R.id.iv_right);
        GroupDetailActivity detail = next(GroupDetailActivity.class);
        // The member buttons are used only after the delete-member button has become visible.
        waitUntil(() -> detail.findViewById(R.id.bt_groupdetail_deletemember).getVisibility() == View.VISIBLE);

        tap(detail, R.id.bt_groupdetail_addmember);
        SelectContactsActivity add = next(SelectContactsActivity.class);
        // The add picker leaves out people who are already members.
        assertFalse(rowTexts(add, R.id.rc_selectcontacts_myfirend).contains("李四")); // already in
        tap(add, R.id.bt_groupaddordelete); // no one chosen yet
        assertEquals(app.getString(R.string.Pleasechooseacontact), toast());
        // A refused empty selection keeps the picker open.
        assertFalse(add.isFinishing());
        tap(row(add, R.id.rc_selectcontacts_myfirend, "王叔"));
        tap(add, R.id.bt_groupaddordelete);
        // The store's change and the picker's closing can happen at different moments, so the wait
        // covers both.
        waitUntil(() -> g.members.contains("10003") && add.isFinishing());
        assertTrue(RongStubServer.isGroupMember(gid, "M10003"));
        // The local cache catches up with the server asynchronously, so it is waited for rather
        // than asserted at once.
        waitUntil(() -> localMembers(gid).contains("M10003"));

        tap(detail, R.id.bt_groupdetail_deletemember);
        SelectContactsActivity del = next(SelectContactsActivity.class);
        tap(row(del, R.id.rc_selectcontacts_myfirend, "李四"));
        tap(del, R.id.bt_groupaddordelete);
        waitUntil(() -> !g.members.contains("10002") && del.isFinishing());
        // After removal, only the creator and the added member remain, still in joining order.
        assertEquals(Arrays.asList("10001", "10003"), g.members);
        assertFalse(RongStubServer.isGroupMember(gid, "M10002"));
        assertFalse(localMembers(gid).contains("M10002"));
    }
}
