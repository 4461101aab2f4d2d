/*
 * Robolectric tests for the message centre, which is reached from row 4 of the main screen's
 * drawer and checked against the backend's store. openCentre logs in, passes the splash screen and
 * keeps the main screen in main; openFromDrawer and drawerDot depend on that field being set
 * first. page selects a tab and waits for its list to load. contents and dots then read the rows,
 * leaving out the footer that each list ends with. Server-side effects are read straight from
 * server.store(). The sticky read event is removed after each test so it cannot reach the next
 * test's screens.
 */
package com.zaldavik.doctorfamily;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.zaldavik.doctorfamily.eventbus.MsgReadedEvent;
import com.zaldavik.doctorfamily.eventbus.SystemEventBus;
import com.zaldavik.doctorfamily.ui.DrawLeft.MessageCenterActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.MessageDetailActivity;
import com.zaldavik.doctorfamily.ui.SplashActivity;
import com.zaldavik.doctorfamily.ui.main.MainActivity;
import com.zaldavik.doctorfamily.ui.summary.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** I1–I4: the message centre, opened from the main screen's drawer. */
public class MessageCenterTest extends AppTest {
    /**
     * The user logged in by logInAsDemo; the detail page's article link and the read flags are
     * checked against this id.
     */
    private static final String DEMO_ID = "10001";
    /**
     * The other user in the friend and family requests; only the family-join test logs in as them,
     * using ZHAO_TEL through postAs.
     */
    private static final String ZHAO_ID = "10004";
    private static final String ZHAO_TEL = "13500000004";
    /**
     * Tab positions in the order the first test finds the tab labels; page uses them both as
     * TabLayout and as pager adapter indices.
     */
    private static final int FAMILY = 0, BALANCE = 1, NOTICES = 2, SYSTEM = 3;

    /**
     * Null until a test or openCentre starts the app; openFromDrawer and drawerDot read the drawer
     * from it.
     */
    private MainActivity main;

    /**
     * A sticky event stays on the default bus after a test ends, and EventBus hands it to any
     * subscriber that registers later, so it must be removed after each test.
     */
    @After
    public void dropReadEvent() {
        EventBus.getDefault().removeStickyEvent(MsgReadedEvent.class);
    }

    /**
     * Each tab lists only its own category, in the order the server returns. Going back to a tab
     * the pager had dropped still reloads its list.
     */
    @Test
    public void tabsListMessagesByCategory() {
        MessageCenterActivity centre = openCentre();
        assertTrue(texts(centre).containsAll(Arrays.asList(
                "Family dynamics", "Capital change", "Message notification", "System notification")));
        // The list of texts is passed as the assertion message, so a failure shows what the page
        // actually held.
        assertTrue(texts(page(centre, FAMILY)).toString(), texts(page(centre, FAMILY)).contains("李四加入了家庭张三的家"));
        assertTrue(texts(page(centre, BALANCE)).toString(), texts(page(centre, BALANCE)).contains("家庭充值500沃豆"));
        assertFalse(texts(page(centre, BALANCE)).contains("李四加入了家庭张三的家"));
        // contents omits the footer row, so these are exactly the two notice messages, newest
        // first.
        assertEquals(Arrays.asList("赵六请求添加您为好友", "欢迎使用家庭医生服务。"), contents(page(centre, NOTICES)));
        assertEquals(Arrays.asList("春季气候多变，注意防寒保暖。", "您观看的直播《高血压的日常管理》期待您的反馈。"),
                contents(page(centre, SYSTEM)));
        // unread dots: the friend request is new, the welcome notice was read
        assertEquals(Arrays.asList(true, false), dots(page(centre, NOTICES)));
        // back to the first tab, which was out of the pager's sight
        assertEquals(Arrays.asList("李四加入了家庭张三的家"), contents(page(centre, FAMILY)));
    }

    /**
     * A push on the bus lights the drawer dot. The title bar's right button then marks every
     * message read, on the server and in every tab. Closing the centre hides the dot.
     */
    @Test
    public void markAllReadShowsEveryMessageReadAndDrawerDotGoes() {
        logInAsDemo();
        start(SplashActivity.class);
        main = next(MainActivity.class);
        SystemEventBus push = new SystemEventBus();
        push.setBody("新消息");
        EventBus.getDefault().post(push);
        // The dot must be visible before the centre opens, otherwise the later GONE check would
        // prove nothing.
        waitUntil(() -> drawerDot() == View.VISIBLE);

        MessageCenterActivity centre = openFromDrawer();
        assertEquals(Arrays.asList(true), dots(page(centre, FAMILY)));
        click(centre, R.id.selectContact_bt_right);
        // The list is re-read on each check until its only row loses the dot, because the server
        // answers asynchronously.
        waitUntil(() -> dots(page(centre, FAMILY)).equals(Arrays.asList(false)));
        // Every message of the demo user in the store must be read, not only the ones on the
        // visible tab.
        for (Store.Message m : server.store().messages.values()) {
            if (m.userId.equals(DEMO_ID)) {
                assertTrue(m.title, m.read);
            }
        }
        assertEquals(Arrays.asList(false, false), dots(page(centre, NOTICES)));
        assertEquals(Arrays.asList(false, false), dots(page(centre, SYSTEM)));

        // Finishing the centre brings the main screen back, and its drawer must update at once
        // without another wait.
        centre.finish();
        assertEquals(View.GONE, drawerDot());
    }

    /**
     * Opening a family message shows its detail with the category label and no request buttons,
     * and marks it read in the store. A system-tab row opens a web page for that article instead.
     */
    @Test
    public void messageOpensItsDetailAndArticleOpensItsPage() {
        MessageCenterActivity centre = openCentre();
        Store.Message news = message("李四加入了家庭张三的家");
        // Checked before the click so the later assertTrue shows that the click changed it.
        assertFalse(news.read);
        row(page(centre, FAMILY), 0).performClick();
        MessageDetailActivity detail = next(MessageDetailActivity.class);
        waitUntil(() -> texts(detail).contains("李四加入了家庭张三的家"));
        // The detail's time field is filled only after the message has loaded from the server.
        assertFalse(texts(detail.findViewById(R.id.tv_messagedetail_time)).isEmpty());
        assertTrue(texts(detail).toString(), texts(detail).contains("家庭动态"));
        assertFalse(texts(detail).contains("同意"));
        assertFalse(texts(detail).contains("拒绝"));
        assertTrue(news.read);

        row(page(centre, SYSTEM), 0).performClick();
        WebViewActivity article = next(WebViewActivity.class);
        String url = shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl();
        // The page URL carries the article id and the logged-in user's id as query parameters.
        assertTrue(url, url.contains("news_detali.html?id=7002&userId=" + DEMO_ID));
    }

    /**
     * Agreeing links both users as friends and sets the request's status to 1. A second action on
     * the same open screen is refused with a toast and changes nothing. Reopening the message
     * shows the outcome appended and no buttons.
     */
    @Test
    public void agreeingToAFriendRequestMakesFriendsOnceOnly() {
        MessageCenterActivity centre = openCentre();
        MessageDetailActivity detail = openDetail(centre, NOTICES, 0);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("赵六请求添加您为好友", "同意", "拒绝")));
        click(detail, R.id.bt_messagedetailAgree);
        waitUntil(() -> "Successful operation".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.store().friendship(DEMO_ID, ZHAO_ID));
        assertNotNull(server.store().friendship(ZHAO_ID, DEMO_ID));
        assertEquals(1, server.store().requests.get("60001").status);

        // the open screen still offers refuse: the message was handled already
        click(detail, R.id.bt_messagedetailrefuse);
        // Refusal must leave the request status at 1 and the friendship in place.
        waitUntil(() -> "您已经处理过该消息了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().requests.get("60001").status);
        assertNotNull(server.store().friendship(DEMO_ID, ZHAO_ID));

        MessageDetailActivity again = openDetail(centre, NOTICES, 0);
        assertTrue(texts(again).toString(), texts(again).contains("赵六请求添加您为好友（已同意）"));
        // texts returns separate strings and contains matches whole strings, so the content line
        // with the appended outcome does not count as the bare button label.
        assertFalse(texts(again).contains("同意"));
        assertFalse(texts(again).contains("拒绝"));
    }

    /**
     * The other user's request to join home 2001 (add_type=2) is posted before the app starts, so
     * it is the first family message. Refusing sets status 2, keeps them out of the home, and
     * sends them a refusal message.
     */
    @Test
    public void refusingAFamilyJoinRequestGoesThroughWatchmsg() throws IOException {
        logInAsDemo();
        postAs(ZHAO_TEL, "/Apiuser/Social/addfriend?input_code=2001&add_type=2");
        start(SplashActivity.class);
        main = next(MainActivity.class);
        MessageCenterActivity centre = openFromDrawer();
        MessageDetailActivity detail = openDetail(centre, FAMILY, 0);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("赵六申请加入家庭张三的家", "同意", "拒绝")));
        click(detail, R.id.bt_messagedetailrefuse);
        waitUntil(() -> "Successful operation".equals(ShadowToast.getTextOfLatestToast()));
        // The request is found through the refId of the message that announced it.
        Store.FriendRequest q = server.store().requests.get(message("赵六申请加入家庭张三的家").refId);
        assertEquals(2, q.status);
        assertNull(server.store().users.get(ZHAO_ID).homeId);
        assertFalse(server.store().homes.get("2001").members.contains(ZHAO_ID));
        assertNotNull(message("张三拒绝了您的加入家庭的申请"));
    }

    // ---------------------------------------------------------------- helpers

    /** Logged in, from the start: the main screen's drawer row "message centre". */
    private MessageCenterActivity openCentre() {
        logInAsDemo();
        start(SplashActivity.class);
        main = next(MainActivity.class);
        return openFromDrawer();
    }

    /**
     * Row 4 of the drawer is the message centre entry; main must already hold the started main
     * screen.
     */
    private MessageCenterActivity openFromDrawer() {
        row((RecyclerView) main.findViewById(R.id.main_left_recyclerview), 4).performClick();
        MessageCenterActivity centre = next(MessageCenterActivity.class);
        // Waits for the first tab's list to load, so callers get a centre whose default page is
        // ready.
        page(centre, FAMILY);
        return centre;
    }

    /** The message list under tab i, selected as a tap on the tab would, once it has loaded. */
    private View page(MessageCenterActivity centre, int i) {
        // Selecting the tab, rather than setting the pager directly, goes through the same path a
        // user's tap would.
        TabLayout tabs = centre.findViewById(R.id.tablayout_messagecenter);
        tabs.getTabAt(i).select();
        ViewPager pager = centre.findViewById(R.id.viewpager_messagecenter);
        // The wait below only finishes if getItem returns the fragment the pager attached, because
        // a fresh fragment would have no view.
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        // More than one item is required because the footer is always counted. For example, a tab
        // with two messages reports 3 items, while an empty or not-yet-loaded list reports at most
        // 1.
        waitUntil(() -> f.getView() != null && list(f.getView()).getAdapter() != null
                && list(f.getView()).getAdapter().getItemCount() > 1);
        View v = f.getView();
        // The list is laid out again after loading, so that row lookups by position find the new
        // items.
        relayout(list(v));
        return v;
    }

    private MessageDetailActivity openDetail(MessageCenterActivity centre, int tab, int position) {
        row(page(centre, tab), position).performClick();
        MessageDetailActivity detail = next(MessageDetailActivity.class);
        // A non-empty time field means the detail has loaded, so callers can read its texts and
        // buttons.
        waitUntil(() -> !texts(detail.findViewById(R.id.tv_messagedetail_time)).isEmpty());
        return detail;
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.rc_messagelist);
    }

    private static View row(View page, int position) {
        return row(list(page), position);
    }

    /** The contents of the listed messages, in order (the list's last row is its footer). */
    private static List<String> contents(View page) {
        List<String> out = new ArrayList<>();
        RecyclerView list = list(page);
        // Stops one short of the item count to skip the footer. With 3 items, rows 0 and 1 are
        // read.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            // Takes the first text inside the row's content view as the message content.
            out.add(texts(row(list, i).findViewById(R.id.msglist_item_content)).get(0));
        }
        return out;
    }

    /** Whether each listed message shows its unread dot. */
    private static List<Boolean> dots(View page) {
        List<Boolean> out = new ArrayList<>();
        RecyclerView list = list(page);
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            // A row's dot counts as shown only when that view is VISIBLE; both INVISIBLE and GONE
            // count as read.
            out.add(row(list, i).findViewById(R.id.msglist_item_cl).getVisibility() == View.VISIBLE);
        }
        return out;
    }

    private int drawerDot() {
        RecyclerView drawer = main.findViewById(R.id.main_left_recyclerview);
        // Returns the raw View visibility constant so callers can tell VISIBLE apart from GONE.
        return row(drawer, 4).findViewById(R.id.img_messagecenter_red).getVisibility();
    }

    /**
     * Linear search over all stored messages by exact content. It returns the first match in map
     * order, or null if none matches.
     */
    private Store.Message message(String content) {
        for (Store.Message m : server.store().messages.values()) {
            if (m.content.equals(content)) {
                return m;
            }
        }
        return null;
    }

    /** Another user's phone sends a request to the backend. */
    private void postAs(String tel, String pathAndQuery) throws IOException {
        // Gets the stored session of the user with this phone number, so the request is made as
        // that user rather than the app's logged-in one.
        Map<String, String> s = BackendServer.session(tel);
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + pathAndQuery).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("bdlogintoken", s.get("token"));
        c.setRequestProperty("bduserid", s.get("user_id"));
        // HttpURLConnection throws on an error status here. A 200 response must also carry the
        // backend's own code "200" in its JSON body.
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), "UTF-8");
            assertTrue(body, body.contains("\"code\":\"200\""));
        }
    }
}
