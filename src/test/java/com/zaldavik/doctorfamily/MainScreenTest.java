/*
 * Robolectric tests that drive the main screen through its real views: most tests log in, pass
 * through the splash screen to MainActivity, then tap views found by their visible text and check
 * which fragment, activity, toast, image or decoded QR text results. Data comes from the server
 * inherited from AppTest. Several tests edit its store before the screen loads, or afterwards
 * together with EventBus events, to check what is shown or reloaded. Drawer slides only advance
 * when frames are drawn, so helpers idle the main looper and draw the decor view in turns. The
 * fixed 360x900 dp window makes the pixel widths asserted below predictable.
 */
package com.zaldavik.doctorfamily;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.zaldavik.doctorfamily.eventbus.RefreshMyAccountEvent;
import com.zaldavik.doctorfamily.eventbus.UserInfoEvent;
import com.zaldavik.doctorfamily.ui.HdfFragment;
import com.zaldavik.doctorfamily.ui.DrawLeft.ActivityCenterActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.FamilyWoDouAndFlowerActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.FeedBackActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.MessageCenterActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.MyHealthDataActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.MyOrderActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.MycollectionActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.SelfInfoActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.SetUpActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.WeActivity;
import com.zaldavik.doctorfamily.ui.SplashActivity;
import com.zaldavik.doctorfamily.ui.campaign.CampaignFragemnt;
import com.zaldavik.doctorfamily.ui.main.DialogNotifyCationActivity;
import com.zaldavik.doctorfamily.ui.main.MainActivity;
import com.zaldavik.doctorfamily.ui.main.MaxCardActivity;
import com.zaldavik.doctorfamily.ui.message.MessageFragment;
import com.zaldavik.doctorfamily.ui.question.ConsultingAndMyDoctorFragment;
import com.zaldavik.doctorfamily.ui.summary.SummaryFragemnt;
import com.zaldavik.doctorfamily.ui.summary.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

import backend.Store;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B1–B6: the main screen with its bottom bar, left drawer, QR card and push pop-up. */
@Config(qualifiers = "w360dp-h900dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest extends AppTest {

    @Test
    public void bottomBarShowsEachSection() {
        // Arriving from the splash screen, the home section must be the one shown first.
        MainActivity main = main();
        assertEquals(SummaryFragemnt.class, shownTab(main));
        // The labels pair index by index with shown[], and the order ends on the home tab so the
        // checks after the loop run against home.
        String[] tabs = {"消息", "问诊", "服务", "智能诊断", "首页"};
        Class<?>[] shown = {MessageFragment.class, ConsultingAndMyDoctorFragment.class, CampaignFragemnt.class,
                HdfFragment.class, SummaryFragemnt.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(main.findViewById(R.id.bottombar), tabs[i]);
            // Idling runs the posted fragment transaction so shownTab sees the section just
            // tapped.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[i], shown[i], shownTab(main));
            // The services page fills in after its request completes; waiting for its text here
            // means the later absence check proves the page was hidden, not merely never loaded.
            if (tabs[i].equals("服务")) {
                waitUntil(() -> texts(main.findViewById(R.id.main_fl)).contains("电子血压计"));
            }
        }
        // With home reselected, main_fl must show the home article and no longer the services
        // product text.
        assertTrue(texts(main.findViewById(R.id.main_fl)).contains("高血压患者的运动指导"));
        assertFalse(texts(main.findViewById(R.id.main_fl)).contains("电子血压计"));
    }

    @Test
    public void recreatedMainScreenKeepsOneSetOfSectionPages() {
        logInAsDemo();
        // Built with ActivityController rather than through the splash screen, so recreate() can
        // be called on this same screen.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Visiting both sections first makes their fragments exist, so they are saved and restored
        // across recreation.
        tap(screen.get().findViewById(R.id.bottombar), "消息");
        tap(screen.get().findViewById(R.id.bottombar), "问诊");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() tears the activity down and rebuilds it from saved state; the exact child
        // counts below check that the restored sections do not add a second set of child pages.
        screen.recreate();
        settle();
        MainActivity main = screen.get();
        assertEquals(3, tab(main, MessageFragment.class).getChildFragmentManager().getFragments().size());
        assertEquals(2, tab(main, ConsultingAndMyDoctorFragment.class).getChildFragmentManager().getFragments().size());
    }

    @Test
    public void menuButtonOpensDrawerAndTapOutsideClosesIt() {
        MainActivity main = main();
        DrawerLayout drawer = main.findViewById(R.id.main_drawer);
        View left = main.findViewById(R.id.main_drawer_left);
        assertFalse(drawer.isDrawerOpen(left));
        // The panel is sized to the screen width divided by 1.3: 360 / 1.3 = 276.9, truncated to
        // 276 pixels.
        assertEquals((int) (360 / 1.3), left.getWidth());

        openDrawer(main);
        assertTrue(drawer.isDrawerOpen(left));
        // While open, the content child must be shifted right by the panel width, within one
        // pixel.
        assertEquals(left.getWidth(), drawer.getChildAt(0).getTranslationX(), 1f);

        // A down and up 10 pixels from the right edge land on the scrim beyond the 276-pixel
        // panel, which DrawerLayout treats as a tap that closes the drawer.
        touch(drawer, MotionEvent.ACTION_DOWN, drawer.getWidth() - 10);
        touch(drawer, MotionEvent.ACTION_UP, drawer.getWidth() - 10);
        // Closing is animated too, so frames must be drawn before isDrawerOpen and the translation
        // settle.
        animate(main);
        assertFalse(drawer.isDrawerOpen(left));
        assertEquals(0f, drawer.getChildAt(0).getTranslationX(), 1f);
    }

    @Test
    public void drawerHeaderShowsUserAndFamilyCountsAndReloads() throws Exception {
        // The store is edited before main() so the very first load already serves the green avatar
        // from the upload path.
        Store.User me = server.store().users.get("10001");
        server.store().files.put("avatar", greenPng());
        server.store().fileTypes.put("avatar", "image/png");
        me.headimg = server.getBaseUrl() + "/upload/avatar.png";
        MainActivity main = main();
        openDrawer(main);
        View left = main.findViewById(R.id.main_drawer_left);
        // The family counts, 500 and 21, appear only after the drawer's requests complete.
        waitUntil(() -> texts(left).contains("500") && texts(left).contains("21"));
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_left_name)).getText().toString());
        waitUntil(() -> isGreen(((ImageView) main.findViewById(R.id.circle_left_headimg)).getDrawable()));
        Store.Home home = server.store().homes.get("2001");
        // Beyond the display, opening the screen must leave home 2001 at 21 flowers and stamp the
        // user's lastFlowerDay; both are read straight from the store.
        assertEquals(21, home.flower);
        assertNotNull(me.lastFlowerDay);

        // The store changes silently, so the new name and count can only show up if the drawer
        // reloads on the two posted events instead of keeping its first response.
        me.name = "张大三";
        home.wodou = 480;
        EventBus.getDefault().post(new UserInfoEvent());
        EventBus.getDefault().post(new RefreshMyAccountEvent());
        waitUntil(() -> texts(left).contains("张大三") && texts(left).contains("480"));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MainActivity main = main();
        openDrawer(main);
        View left = main.findViewById(R.id.main_drawer_left);
        waitUntil(() -> texts(left).contains("Activity center"));
        // Each row pairs the visible drawer text with the activity it must start; the two family
        // rows share one activity and the user's name opens the profile screen.
        Object[][] rows = {
                {"My health data", MyHealthDataActivity.class},
                {"家庭沃豆", FamilyWoDouAndFlowerActivity.class},
                {"家庭鲜花", FamilyWoDouAndFlowerActivity.class},
                {"My order list", MyOrderActivity.class},
                {"消息中心", MessageCenterActivity.class},
                {"My collection", MycollectionActivity.class},
                {"Activity center", ActivityCenterActivity.class},
                {"张三", SelfInfoActivity.class},
                {"Setup", SetUpActivity.class},
                {"Feedback", FeedBackActivity.class},
                {"About us", WeActivity.class},
        };
        for (Object[] row : rows) {
            tap(left, (String) row[0]);
            // opened() builds each started screen without draining its requests, so screens that
            // need data are waited on explicitly.
            Activity screen = opened((Class<?>) row[1]);
            // Because both family rows open the same activity, the expected number tells which
            // view it got: 500 for one row, 21 for the other.
            if (row[0].equals("家庭沃豆")) {
                waitUntil(() -> texts(screen).contains("500"));
            } else if (row[0].equals("家庭鲜花")) {
                waitUntil(() -> texts(screen).contains("21"));
            }
        }
    }

    @Test
    public void qrIconShowsMyQrCard() throws Exception {
        MainActivity main = main();
        openDrawer(main);
        click(main, R.id.iv_left_qrcode);
        MaxCardActivity card = next(MaxCardActivity.class);
        assertTrue(texts(card).toString(), texts(card).contains("张三"));
        // The ImageView's bitmap is read back as ARGB pixels and handed to ZXing, which binarises
        // them and decodes the code; decode throws if none is found, failing the test.
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_myqr)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String decoded = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The encoded text carries the logged-in user's id 10001.
        assertEquals("qr-user-10001", decoded);
    }

    @Test
    public void qrCardOpenedWithoutItsDataShowsToast() {
        MainActivity main = main();
        // Here the card is reached through the message section's add-menu popup; on this path it
        // must show the network-error toast and leave the QR view empty.
        tap(main.findViewById(R.id.bottombar), "消息");
        settle();
        tab(main, MessageFragment.class).getView().findViewById(R.id.app_toolbar_add).performClick();
        // The popup is not in the activity's view tree, so it is fetched through the application
        // shadow as the latest popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.bt_menu_MyQRcode).performClick();
        MaxCardActivity card = next(MaxCardActivity.class);
        assertEquals(card.getString(R.string.Pleasecheckthenetworkconnection), ShadowToast.getTextOfLatestToast());
        assertNull(((ImageView) card.findViewById(R.id.iv_myqr)).getDrawable());
    }

    @Test
    public void pushShowsRedDotAndPopUpThatOpensTheArticle() {
        MainActivity main = main();
        openDrawer(main);
        // row() climbs to the whole drawer row so its dot can be found; the wait below looks the
        // row up again instead of reusing red, since a RecyclerView may replace row views when its
        // data changes.
        View red = row(main, "消息中心").findViewById(R.id.img_messagecenter_red);
        assertEquals(View.GONE, red.getVisibility());

        // A notification (shown by the push SDK itself) only marks the message centre.
        JPushInterface.deliverNotification(app, "家庭充值500沃豆", "{\"category\":\"4\"}");
        waitUntil(() -> row(main, "消息中心").findViewById(R.id.img_messagecenter_red).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A message, unlike the notification above, must raise the pop-up screen, and its extras
        // carry the article id that the pop-up's button passes on.
        JPushInterface.deliverMessage(app, "春季气候多变，注意防寒保暖。",
                "{\"category\":\"5\",\"type\":\"1\",\"article_id\":\"7002\"}");
        DialogNotifyCationActivity popUp = next(DialogNotifyCationActivity.class);
        assertTrue(texts(popUp).toString(), texts(popUp).contains("春季气候多变，注意防寒保暖。"));
        click(popUp, R.id.bt_defultdialog);
        WebViewActivity article = next(WebViewActivity.class);
        // 7002 is the article_id from the message extras, forwarded through the intent to the
        // article screen.
        assertEquals("imageandtext", article.getIntent().getStringExtra("type"));
        assertEquals("7002", article.getIntent().getStringExtra("id"));
        // The pop-up must finish itself once it has started the article.
        assertTrue(popUp.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private MainActivity main() {
        // Goes through the splash screen as a real launch would; next() returns the MainActivity
        // it starts.
        logInAsDemo();
        start(SplashActivity.class);
        return next(MainActivity.class);
    }

    /** Like next(), without letting the screen's requests finish: the started screen, created. */
    @SuppressWarnings("unchecked")
    private Activity opened(Class<?> cls) {
        // A one-element array lets the lambda hand back the intent it pulled, since lambdas may
        // only capture effectively final locals.
        final Intent[] found = new Intent[1];
        // getNextStartedActivity removes the intent it returns from the queue, so the queue is
        // polled until one appears and that intent is kept for building the screen.
        waitUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), found[0].getComponent().getClassName());
        // The screen is built from the very intent that was started so it receives the same
        // extras.
        Activity a = Robolectric.buildActivity((Class<Activity>) cls, found[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static byte[] greenPng() throws Exception {
        // An 8x8 all-green RGB image written as PNG with AWT, used as the avatar bytes the server
        // returns.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) image.setRGB(x, y, 0x00ff00);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static boolean isGreen(Drawable d) {
        if (!(d instanceof BitmapDrawable)) return false;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // Only the centre pixel is checked; an RGB PNG decodes opaque, so its 0x00ff00 pixels read
        // back as Color.GREEN, 0xFF00FF00.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == Color.GREEN;
    }

    /** The class of the tab fragment shown in main_fl (exactly one). */
    private static Class<?> shownTab(MainActivity main) {
        // Hidden sections stay attached to main_fl, so visibility rather than presence picks the
        // shown one; a second visible match fails the test, and null is returned if none is
        // visible.
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_fl && !f.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    private static Fragment tab(MainActivity main, Class<?> cls) {
        // Matches the exact class only, not subclasses, regardless of container or visibility, and
        // returns the first such fragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == cls) return f;
        }
        throw new AssertionError("no " + cls);
    }

    /** The home tab's menu button, then the drawer's slide animation. */
    private void openDrawer(MainActivity main) {
        tab(main, SummaryFragemnt.class).getView().findViewById(R.id.app_toolbar_menu).performClick();
        animate(main);
    }

    /** Runs the drawer's slide: it advances on drawn frames. */
    private static void animate(Activity a) {
        // Frames go into an off-screen bitmap the size of the configured window; 40 steps of 16 ms
        // give about 640 ms, idling the looper before each draw.
        Bitmap frame = Bitmap.createBitmap(360, 900, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            a.getWindow().getDecorView().draw(new Canvas(frame));
        }
    }

    private static void touch(View v, int action, float x) {
        // Both timestamps are the current uptime and y is fixed at 100, so a down and up sent back
        // to back read as a tap at x with no movement.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 100, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The drawer row whose title is text. */
    private static View row(MainActivity main, String text) {
        // find searches only inside the list, so climbing parents from the match reaches the
        // list's direct child, which is the whole row.
        View v = find(main.findViewById(R.id.main_left_recyclerview), text);
        assertNotNull("no row " + text, v);
        while (v.getParent() != main.findViewById(R.id.main_left_recyclerview)) v = (View) v.getParent();
        return v;
    }

    /** Clicks the clickable view that holds the visible text. */
    private static void tap(View root, String text) {
        // Labels are often plain TextViews inside a clickable row or tab, so the click goes to the
        // nearest clickable ancestor.
        View v = find(root, text);
        assertNotNull("no " + text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        // Invisible or gone subtrees are skipped, so hidden section pages never match; the search
        // is depth-first and returns the first whole-text match in child order.
        if (v.getVisibility() != View.VISIBLE) return null;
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
