package com.zaldavik.doctorfamily;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldavik.doctorfamily.rong.ConversationActivity;
import com.zaldavik.doctorfamily.ui.SplashActivity;
import com.zaldavik.doctorfamily.ui.main.MainActivity;
import com.zaldavik.doctorfamily.ui.question.ConsultingAndMyDoctorFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import io.rong.imlib.RongStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D7-D14: online consultation, from the main screen's consulting tab. */
public class ConsultTest extends AppTest {

    private static final String REPLY = "请每天早晚各测一次血压并记录。";
    private static final String ASK = "最近血压偏高，早上头晕，需要调整用药吗？";

    private MainActivity main;

    @Before
    public void freshIm() {
        RongStubServer.reset();
    }

    /** D7: the questions left, the consultations, and a pull-down reload. */
    @Test
    public void consultingTabShowsQuestionsLeftAndConsultations() {
        View tab = openConsulting(DEMO_TEL);
        waitUntil(() -> texts(tab).contains(left(3)));
        List<String> t = texts(tab);
        assertTrue(t.toString(), t.contains(ASK));
        assertTrue(t.toString(), t.contains("刘医生"));
        assertTrue(t.toString(), t.contains(app.getString(R.string.Tobeevaluated)));

        synchronized (server.store()) {
            server.store().users.get("10001").questionsLeft = 5;
        }
        pull(tab.findViewById(R.id.sr_refresh));
        waitUntil(() -> texts(tab).contains(left(5)));
        assertFalse(((SwipeRefreshLayout) tab.findViewById(R.id.sr_refresh)).isRefreshing());
    }

    /** D7 empty state, and no questions left: the quick-question button only says so. */
    @Test
    public void noConsultationsShowsEmptyStateAndNoQuestionsLeft() {
        View tab = openConsulting("13600000003");
        waitUntil(() -> texts(tab).contains(app.getString(R.string.Noongoingservices)));
        assertTrue(texts(tab).toString(), texts(tab).contains(left(0)));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tapText(tab, left(0));
        assertEquals("您没有提问次数", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** D8: a doctor's reply marks the consultation unread; opening it marks it read and shows the chat. */
    @Test
    public void openingAConsultationMarksItReadAndShowsItsConversation() {
        View tab = openConsulting(DEMO_TEL);
        waitUntil(() -> texts(tab).contains(ASK));
        View dot = main.findViewById(R.id.iv_cy_notify);
        assertFalse(dot.isShown());

        assertNotNull(BackendServer.doctorReply("62001", REPLY));
        waitUntil(() -> dot.getVisibility() == View.VISIBLE);
        RecyclerView list = tab.findViewById(R.id.rc_consulting);
        waitUntil(() -> list.getChildAt(0).findViewById(R.id.iv_red).getVisibility() == View.VISIBLE);

        tapText(tab, ASK);
        ConversationActivity chat = nextChat("C62001");
        waitUntil(() -> texts(chat).contains(REPLY));
        waitUntil(() -> server.store().questions.get("62001").read);
        waitUntil(() -> dot.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_red).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    private String left(int n) {
        return app.getString(R.string.Quickquestionchange, String.valueOf(n));
    }

    /** Starts logged in and taps the consulting tab; returns the tab's view. */
    private View openConsulting(String tel) {
        logInAs(tel);
        start(SplashActivity.class);
        main = next(MainActivity.class);
        tapText(main.getWindow().getDecorView(), main.getString(R.string.ui_tab_consulting));
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConsultingAndMyDoctorFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no consulting tab");
    }

    /**
     * The conversation screen the app opened through the IM kit: an implicit VIEW intent that the
     * system resolves through the manifest's intent filter, checked, resolved and started.
     */
    private ConversationActivity nextChat(String targetId) {
        final Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(targetId, found[0].getData().getQueryParameter("targetId"));
        ResolveInfo r = app.getPackageManager().resolveActivity(found[0], 0);
        assertNotNull("no activity for " + found[0], r);
        assertEquals(ConversationActivity.class.getName(), r.activityInfo.name);
        return start(ConversationActivity.class, new Intent(found[0]).setClassName(app, r.activityInfo.name));
    }

    /**
     * Drags a pull-to-refresh layout down by a finger. The layout then spins and, once its spinner
     * has moved in (an animation that needs drawn frames, which do not run here), tells its
     * listener; that last step is done here.
     */
    private static void pull(View v) {
        SwipeRefreshLayout srl = (SwipeRefreshLayout) v;
        float x = v.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 800; y += 20) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, 800, 0));
        assertTrue("the pull did not start a refresh", srl.isRefreshing());
        try {
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the clickable view that holds the visible text. */
    private static void tapText(View root, String text) {
        List<View> all = new ArrayList<>();
        find(root, TextView.class, all);
        for (View v : all) {
            if (v.isShown() && text.contentEquals(((TextView) v).getText())) {
                View c = v;
                while (c != null && !c.hasOnClickListeners()) {
                    c = c.getParent() instanceof View ? (View) c.getParent() : null;
                }
                if (c != null) {
                    c.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("nothing to tap with " + text + " in " + texts(root));
    }

    private static void find(View v, Class<?> cls, List<View> out) {
        if (cls.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), cls, out);
        }
    }
}
