/*
 * Robolectric tests that drive the app from its main screen through the summary tabs, item pages,
 * sharing, the live room, search, favourites and the message centre. The data comes from a backend
 * store that each test seeds or edits before or during the run. Each test logs in as the demo user
 * and follows the splash screen to the main screen. It then clicks views, waits for the
 * asynchronous results with `waitUntil`, and checks the URLs loaded into WebViews, toasts,
 * dialogs, the clipboard, the `config` preferences and the messages recorded by `RongStubServer`.
 * The private helpers find tab fragments by their type string, walk RecyclerView rows by adapter
 * position, and reach the page's JavaScript bridge registered under the name `android`.
 */
package com.zaldavik.doctorfamily;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.EditText;

import com.zaldavik.doctorfamily.entity.WebViewHelp;
import com.zaldavik.doctorfamily.ui.DrawLeft.CourseVideoTextFragemnt;
import com.zaldavik.doctorfamily.ui.DrawLeft.MessageCenterActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.MessageDetailActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.MycollectionActivity;
import com.zaldavik.doctorfamily.ui.SplashActivity;
import com.zaldavik.doctorfamily.ui.main.MainActivity;
import com.zaldavik.doctorfamily.ui.main.SearchActivity;
import com.zaldavik.doctorfamily.ui.summary.CourseFragemnt;
import com.zaldavik.doctorfamily.ui.summary.LiveActivity;
import com.zaldavik.doctorfamily.ui.summary.LiveDetailFragment;
import com.zaldavik.doctorfamily.ui.summary.SharedReceiverActivity;
import com.zaldavik.doctorfamily.ui.summary.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongStubServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G1–G7: courses and articles, sharing, the live room, search, favourites, live feedback. */
public class CoursesTest extends AppTest {

    /**
     * Base of every H5 page URL the tests expect; each expectation appends a page name and its
     * query, such as the detail page with `id=7001`.
     */
    private static final String H5 = "https://admin.clinic-portal.example/Public/userPhone_h5/";

    // ---------------------------------------------------------------- G1

    @Test
    public void summaryTabsListEachTypeWithBannerRefreshAndPaging() {
        MainActivity main = openMain();
        CourseFragemnt video = courseTab(main, 0, "video");
        // Child 0 is the banner header, so more than one child means at least one item row is
        // bound.
        waitUntil(() -> video.getRecyclerViewWithFooter().getChildCount() > 1);
        List<String> shown = allTexts(video.getRecyclerViewWithFooter());
        assertTrue(shown.toString(), shown.contains("高血压患者的运动指导"));
        assertTrue(shown.toString(), shown.contains("正确测量血压的方法"));
        // The video tab lists only its own type, so a title of another type must be absent.
        assertFalse(shown.toString(), shown.contains("春季养生指南"));
        // the banner: the slides of the type, as the list's header page
        ViewPager banner = row(video.getRecyclerViewWithFooter(), 0).findViewById(R.id.head_viewPager);
        assertTrue(banner.isShown() && banner.getHeight() > 0);
        // The seeded store holds exactly one slide for this type.
        assertEquals(1, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        WebViewActivity slide = next(WebViewActivity.class);
        // Only the prefix is compared here because the rest of the query carries the user id and
        // token, which the next test checks exactly.
        assertTrue(lastUrl(slide), lastUrl(slide).startsWith(H5 + "Tel_info.html?id=7001&"));
        // Closes the slide page before the test goes back to the main screen's tabs.
        slide.finish();

        // articles: 8 in the store, 6 a page; scrolling to the footer loads page 2
        CourseFragemnt articles = courseTab(main, 1, "imageandtext");
        RecyclerView list = articles.getRecyclerViewWithFooter();
        waitUntil(() -> texts(list).contains("糖尿病饮食的五个要点"));
        // Before any scroll only page 1 (six of the eight articles) is bound, so the last article
        // is absent.
        assertFalse(texts(list).toString(), texts(list).contains("健康小知识第6期"));
        // The first scroll reaches the footer and asks for page 2; the scroll repeated inside the
        // condition keeps moving down as new rows arrive, so they get bound and read.
        toEnd(list);
        waitUntil(() -> texts(toEnd(list)).contains("健康小知识第6期"));

        // pull to refresh: page 1 again
        server.store().items.get("7003").title = "糖尿病饮食要点（新）";
        // Brings the first row back into view, so the pull starts from the top of the list.
        row(list, 0);
        pull(articles.getVpSwipeRefreshLayout());
        waitUntil(() -> texts(list).contains("糖尿病饮食要点（新）"));
        assertFalse(articles.getVpSwipeRefreshLayout().isRefreshing());
        // A refresh replaces the list with page 1 only, so the page-2 article is gone again.
        assertFalse(allTexts(list).contains("健康小知识第6期"));
    }

    @Test
    public void pagePastTheEndAndAnEmptyTypeShowTheirStates() {
        // Removes every item of type "3", which leaves the third tab with nothing to list.
        server.store().items.values().removeIf(it -> it.type.equals("3"));
        MainActivity main = openMain();
        // articles: page 2 is the last, page 3 answers "no more data"
        CourseFragemnt articles = courseTab(main, 1, "imageandtext");
        RecyclerView list = articles.getRecyclerViewWithFooter();
        toEnd(list);
        waitUntil(() -> texts(toEnd(list)).contains("健康小知识第6期"));
        String end = app.getString(R.string.Thereisnomoredata);
        // Page 3 comes back empty, and the footer then shows the no-more-data text; scrolling
        // inside the condition keeps the footer bound.
        waitUntil(() -> texts(toEnd(list)).contains(end));
        // courses: none at all -> the empty view instead of the list
        CourseFragemnt courses = courseTab(main, 2, "Course");
        waitUntil(() -> texts(courses.getView()).contains(app.getString(R.string.state_layout_empty)));
        // The empty state replaces the list, which is no longer shown.
        assertFalse(courses.getRecyclerViewWithFooter().isShown());
    }

    // ---------------------------------------------------------------- G2, G3

    @Test
    public void itemOpensItsPageWithUserAndTokenAndTheBridgeClosesIt() {
        MainActivity main = openMain();
        WebViewActivity web = openFirstItem(main, 0, "video", WebViewActivity.class);
        // Read with an empty default; if no token is stored, the expected URL ends in an empty
        // `tokenId`.
        String token = app.getSharedPreferences("config", Context.MODE_PRIVATE).getString("token", "");
        assertEquals(H5 + "Tel_info.html?id=7001&userId=10001&tokenId=" + token, lastUrl(web));

        // a certificate error asks the user; cancelling stops the load
        final boolean[] cancelled = {false};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        WebView view = web.findViewById(R.id.webview);
        // Calls the page's WebViewClient directly with a null error, as if a certificate failure
        // had occurred.
        shadowOf(view).getWebViewClient().onReceivedSslError(view, handler, null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> cancelled[0]);

        // The page's close call goes through the bridge; `idle` runs the work it posts to the main
        // looper before the check.
        bridge(web).finish();
        idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void sharingCopiesTheLinkSendsToAContactAndPlatformsReportNotDone() {
        MainActivity main = openMain();
        WebViewActivity web = openFirstItem(main, 1, "imageandtext", WebViewActivity.class);
        // The JSON the page hands to the bridge's share: title, url, content and an empty image
        // URL.
        String page = "{\"title\":\"糖尿病饮食的五个要点\",\"url\":\"" + H5 + "news_detali.html?id=7003\","
                + "\"content\":\"五个要点\",\"imgurl\":\"\"}";

        // a platform share (WeChat here) cannot be done: the app says it failed
        shareSheet(web, page).findViewById(R.id.ll_shareWeChatfriend).performClick();
        idle();
        // Only the prefix is compared, so the toast may add a reason after it.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("分享失败"));

        shareSheet(web, page).findViewById(R.id.ll_sharecopyurl).performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the JSON's `url` field on the clipboard as the first clip item.
        assertEquals(H5 + "news_detali.html?id=7003", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.Thelinkhasbeencopiedtotheclipboard), ShadowToast.getTextOfLatestToast());

        shareSheet(web, page).findViewById(R.id.ll_sharecontacts).performClick();
        SharedReceiverActivity to = next(SharedReceiverActivity.class);
        assertTrue(texts(to).toString(), texts(to).contains("李四"));
        rowWith(to.findViewById(R.id.rc_sharedreceiver_contacts), "李四").performClick();
        // The left button of the confirmation dialog sends the share to the picked contact.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_useralertdialog_left).performClick();
        waitUntil(() -> to.isFinishing());
        // The stub's record for the picked contact's private conversation with the demo user must
        // hold exactly one rich message carrying the page's title and url.
        List<Message> got = RongStubServer.getMessages("M10002", Conversation.ConversationType.PRIVATE, "M10001");
        assertEquals(1, got.size());
        RichContentMessage sent = (RichContentMessage) got.get(0).getContent();
        assertEquals("糖尿病饮食的五个要点", sent.getTitle());
        assertEquals(H5 + "news_detali.html?id=7003", sent.getUrl());
    }

    // ---------------------------------------------------------------- G4

    @Test
    public void inquiryRoomPlaysTheRoomAndSendsCommentsToItsDoctor() {
        MainActivity main = openMain();
        // The fourth tab, type `InquiryRoom`, opens `LiveActivity` rather than a web page.
        LiveActivity live = openFirstItem(main, 3, "InquiryRoom", LiveActivity.class);
        waitUntil(() -> texts(live).contains("高血压的日常管理"));
        // The room's WebView loads the backend's `/live/` path with the item id 7007.
        assertEquals(server.getBaseUrl() + "/live/7007",
                shadowOf((WebView) live.findViewById(R.id.webView_Live)).getLastLoadedUrl());
        // The leading spaces are part of the displayed intro, since `contains` on the list
        // compares whole texts.
        assertTrue(texts(live).toString(), texts(live).contains("     刘医生在线讲解高血压的日常管理，欢迎提问。"));
        // the detail tab
        assertTrue(texts(live).toString(), texts(live).contains(app.getString(R.string.detail)));
        // `|=` over all fragments: one added `LiveDetailFragment` is enough to pass.
        boolean detail = false;
        for (Fragment f : live.getSupportFragmentManager().getFragments()) {
            detail |= f instanceof LiveDetailFragment && f.isAdded();
        }
        assertTrue(detail);

        // an empty comment is stopped
        click(live, R.id.btsend_live);
        // With the field still empty, send only shows a toast.
        assertEquals(app.getString(R.string.pleaseFillinthequestion), ShadowToast.getTextOfLatestToast());

        ((EditText) live.findViewById(R.id.et_live)).setText("请问血压多少算高？");
        click(live, R.id.btsend_live);
        waitUntil(() -> app.getString(R.string.sendSuccess).equals(ShadowToast.getTextOfLatestToast()));
        // The comment goes to the room's doctor account as a private message from the viewer.
        List<Message> got = RongStubServer.getMessages("D10101", Conversation.ConversationType.PRIVATE, "M10001");
        assertEquals(1, got.size());
        TextMessage comment = (TextMessage) got.get(0).getContent();
        assertEquals("请问血压多少算高？", comment.getContent());
        // The extra is JSON that tags the message with conversation type 5 and the room's video
        // id.
        assertTrue(comment.getExtra(), comment.getExtra().contains("\"conversation_type\":\"5\""));
        assertTrue(comment.getExtra(), comment.getExtra().contains("\"video_id\":\"7007\""));
        // the viewer's own copy is deleted
        assertTrue(RongStubServer.getMessages("M10001", Conversation.ConversationType.PRIVATE, "D10101").isEmpty());
        // The input is cleared after a successful send.
        assertEquals("", ((EditText) live.findViewById(R.id.et_live)).getText().toString());
    }

    // ---------------------------------------------------------------- G5

    @Test
    public void searchFindsByTitleKeepsHistoryAndOpensAResult() {
        MainActivity main = openMain();
        click(main, R.id.app_toolbar_search);
        SearchActivity search = next(SearchActivity.class);

        // an empty search is stopped
        click(search, R.id.bt_search);
        assertEquals(app.getString(R.string.pleaseinputsearchcontent), ShadowToast.getTextOfLatestToast());
        // Drains the main looper before the next step, so the empty-search toast does not linger
        // into it.
        idle();

        ((EditText) search.findViewById(R.id.et_search)).setText("血压");
        click(search, R.id.bt_search);
        RecyclerView results = search.findViewById(R.id.rc_search);
        waitUntil(() -> results.getChildCount() > 0);
        List<String> found = allTexts(results);
        assertTrue(found.toString(), found.contains("高血压患者的运动指导") && found.contains("正确测量血压的方法"));
        // This title also contains the search term, but it is the live room item and is not among
        // the results.
        assertFalse(found.toString(), found.contains("高血压的日常管理"));
        // History is kept in the `searchbody` preference as entries each prefixed with the heart
        // mark; one search gives one entry.
        assertEquals("❤血压", app.getSharedPreferences("config", Context.MODE_PRIVATE).getString("searchbody", ""));

        rowWith(results, "高血压患者的运动指导").performClick();
        WebViewActivity web = next(WebViewActivity.class);
        assertTrue(lastUrl(web), lastUrl(web).startsWith(H5 + "Tel_info.html?id=7001&"));

        // the next search shows the history
        search.finish();
        click(main, R.id.app_toolbar_search);
        SearchActivity again = next(SearchActivity.class);
        assertTrue(texts(again.findViewById(R.id.search_flowlayout)).contains("血压"));

        // after clearing the history, the same search is kept again
        click(again, R.id.iv_search_deletehistory);
        assertFalse(texts(again.findViewById(R.id.search_flowlayout)).contains("血压"));
        ((EditText) again.findViewById(R.id.et_search)).setText("血压");
        click(again, R.id.bt_search);
        // After the history is cleared, the same term is stored as a single entry again, not
        // appended to an old one.
        assertEquals("❤血压", app.getSharedPreferences("config", Context.MODE_PRIVATE).getString("searchbody", ""));
    }

    // ---------------------------------------------------------------- G6

    @Test
    public void favouritesListPerTabWithLoadMoreAndOpenAnItem() {
        // Adds eight favourites to the demo user: six ids 7101 to 7106, the existing 7003, and a
        // new article 7199 built below.
        Store st = server.store();
        Store.User demo = st.users.get("10001");
        for (int i = 1; i <= 6; i++) {
            demo.favourites.add(String.valueOf(7100 + i));
        }
        demo.favourites.add("7003");
        Store.Item extra = new Store.Item();
        extra.id = "7199";
        // Type "2" puts the new item among the articles, and `publish = 1` makes it listable.
        extra.type = "2";
        extra.title = "收藏的第九篇";
        // Borrows the image of an existing item, so the row has something to load.
        extra.img = st.items.get("7002").img;
        extra.publish = 1;
        st.items.put(extra.id, extra);
        demo.favourites.add(extra.id);

        MainActivity main = openMain();
        RecyclerView drawer = main.findViewById(R.id.main_left_recyclerview);
        // Drawer row 5 opens the favourites screen.
        row(drawer, 5).performClick();
        MycollectionActivity fav = next(MycollectionActivity.class);
        waitUntil(() -> texts(fav).contains("家庭急救基础课程"));

        TabLayout tabs = fav.findViewById(R.id.tablayout_mycollection);
        // the tab asks for page 1 twice (first shown, then resumed): requests run in turn, so both
        // answers are in before the list pages on
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The third tab holds the favourite articles; its fragment reports the type "text".
        tabs.getTabAt(2).select();
        final CourseVideoTextFragemnt[] tab = new CourseVideoTextFragemnt[1];
        // Scans all fragments on every poll, because the tab's fragment may be created only after
        // the selection is processed.
        waitUntil(() -> {
            for (Fragment f : fav.getSupportFragmentManager().getFragments()) {
                if (f instanceof CourseVideoTextFragemnt && "text".equals(((CourseVideoTextFragemnt) f).getType())) {
                    tab[0] = (CourseVideoTextFragemnt) f;
                }
            }
            return tab[0] != null && tab[0].recyclerView().getChildCount() > 0;
        });
        RecyclerView articles = tab[0].recyclerView();
        // nine articles: eight on page 1, the ninth comes with load-more
        assertFalse(allTexts(articles).contains("收藏的第九篇"));
        waitUntil(() -> allTexts(articles).contains("收藏的第九篇"));
        // After the last page the footer switches to the load-more-end text.
        waitUntil(() -> allTexts(articles).contains(app.getString(R.string.custom_load_more_end)));
        assertTrue(allTexts(articles).contains("春季养生指南"));

        // pull to refresh: page 1 again
        st.items.get("7003").title = "糖尿病饮食要点（新）";
        // Scrolls back to the top before the pull, as in the summary tab test.
        row(articles, 0);
        pull(tab[0].swipeRefreshLayout());
        waitUntil(() -> texts(articles).contains("糖尿病饮食要点（新）"));

        rowWith(articles, "春季养生指南").performClick();
        WebViewActivity web = next(WebViewActivity.class);
        // An article favourite opens its news detail page; the user and token query follow the
        // `&`.
        assertTrue(lastUrl(web), lastUrl(web).startsWith(H5 + "news_detali.html?id=7002&"));
    }

    // ---------------------------------------------------------------- G7

    @Test
    public void liveFeedbackMessageOpensTheFeedbackPage() {
        MainActivity main = openMain();
        RecyclerView drawer = main.findViewById(R.id.main_left_recyclerview);
        // Drawer row 4 opens the message centre; its fourth tab holds the live feedback messages.
        row(drawer, 4).performClick();
        MessageCenterActivity centre = next(MessageCenterActivity.class);
        TabLayout tabs = centre.findViewById(R.id.tablayout_messagecenter);
        tabs.getTabAt(3).select();
        waitUntil(() -> texts(centre).contains("春季养生指南"));
        View item = null;
        // Walks every RecyclerView in the window, because the tab's list has no id to look up. It
        // takes the one that shows the live title and picks the row with the feedback label.
        for (RecyclerView list : lists(centre.getWindow().getDecorView())) {
            if (texts(list).contains("春季养生指南")) item = rowWith(list, "直播反馈");
        }
        assertNotNull(item);
        item.performClick();
        MessageDetailActivity detail = next(MessageDetailActivity.class);
        waitUntil(() -> texts(detail).contains("前往"));
        click(detail, R.id.bt_messagedetailAgree);
        WebViewActivity web = next(WebViewActivity.class);
        String token = app.getSharedPreferences("config", Context.MODE_PRIVATE).getString("token", "");
        // Expected feedback URL: live id, user id, token and the URL-encoded live name, in that
        // order.
        assertEquals(H5 + "feedback.html?live_id=7007&user_id=10001&tokenId=" + token + "&live_name=" + Uri.encode("高血压的日常管理"),
                lastUrl(web));
    }

    // ---------------------------------------------------------------- helpers

    private static void idle() {
        // Runs everything queued on Robolectric's main looper, so posted UI work is done before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in as the demo user, launches the splash screen and returns the main screen it leads
     * to.
     */
    private MainActivity openMain() {
        logInAsDemo();
        start(SplashActivity.class);
        return next(MainActivity.class);
    }

    /** Selects a summary tab and waits for its list. */
    private CourseFragemnt courseTab(MainActivity main, int index, String type) {
        TabLayout tabs = main.findViewById(R.id.tablayout_summary);
        tabs.getTabAt(index).select();
        final CourseFragemnt[] found = new CourseFragemnt[1];
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof CourseFragemnt && type.equals(((CourseFragemnt) f).type()) && f.getView() != null) {
                    found[0] = (CourseFragemnt) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Opens a summary tab, waits for a bound item row and clicks the first item. It expects the
     * given screen to start and returns it.
     */
    private <T extends Activity> T openFirstItem(MainActivity main, int tab, String type, Class<T> screen) {
        RecyclerView list = courseTab(main, tab, type).getRecyclerViewWithFooter();
        waitUntil(() -> list.getChildCount() > 1);
        // position 0 is the banner
        row(list, 1).performClick();
        return next(screen);
    }

    /** The row showing the text, scrolled into view. */
    private static View rowWith(RecyclerView list, String text) {
        // Goes over the adapter's full count rather than the bound children, so rows below the
        // visible area are reached. With no match it fails the test, naming the text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (texts(row).contains(text)) return row;
        }
        throw new AssertionError("no row with " + text);
    }

    /** Everything the list shows from its top to its end, scrolling through it. */
    private static List<String> allTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.addAll(texts(row(list, i)));
        }
        return out;
    }

    /** Scrolls the list to its end as a user's swipe does. */
    private static RecyclerView toEnd(RecyclerView list) {
        // 100000 pixels is far past any list these tests build, so one call reaches the end. The
        // list is returned so that `toEnd` can sit inside `texts(...)`.
        list.scrollBy(0, 100000);
        return list;
    }

    /**
     * Depth-first collection of every RecyclerView under `root`, including the root itself and
     * nested lists.
     */
    private static List<RecyclerView> lists(View root) {
        List<RecyclerView> out = new ArrayList<>();
        if (root instanceof RecyclerView) out.add((RecyclerView) root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(lists(g.getChildAt(i)));
        }
        return out;
    }

    /**
     * The object the page's WebView registered as the JavaScript interface `android`, cast to the
     * app's bridge type.
     */
    private static WebViewHelp bridge(WebViewActivity web) {
        return (WebViewHelp) shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("android");
    }

    /** The page's share button: the bridge's share opens the share sheet. */
    private View shareSheet(WebViewActivity web, String json) {
        bridge(web).share(json);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet.getWindow().getDecorView();
    }

    /**
     * Null if the WebView has not loaded anything yet.
     */
    private static String lastUrl(WebViewActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }
}
