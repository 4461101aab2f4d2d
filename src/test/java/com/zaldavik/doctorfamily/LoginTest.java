package com.zaldavik.doctorfamily;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldavik.doctorfamily.ui.SplashActivity;
import com.zaldavik.doctorfamily.ui.YinsiActivity;
import com.zaldavik.doctorfamily.ui.login.LoginActivity;
import com.zaldavik.doctorfamily.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A3-A9: log in, SMS log in, register, complete the profile, reset the password, agreements, forced logout. */
public class LoginTest extends AppTest {

    /** Each test is a fresh process: no subscribers left from activities of earlier tests. */
    @Before
    public void freshEventBus() throws Exception {
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void passwordLoginStoresSessionConnectsImAndOpensMain() {
        LoginActivity login = openLogin();
        type(login, R.id.et_login_phone, DEMO_TEL);
        type(login, R.id.et_login_pw, PASSWORD);
        tap(login, R.id.cb_check);
        tap(login, R.id.bt_login);
        next(MainActivity.class);

        SharedPreferences sp = prefs();
        assertTrue(sp.getBoolean("login", false));
        assertEquals("10001", sp.getString("userId", null));
        assertEquals("10001", server.store().tokens.get(sp.getString("token", "")));
        String imId = "M10001";
        assertEquals(imId, sp.getString("jpush_id", null));
        assertEquals(imId, RongIM.getInstance().getCurrentUserId());
        waitUntil(() -> imId.equals(JPushInterface.getAlias()));
        assertTrue(JPushInterface.getTags().contains("admin"));
        // LoginEvent closes the login screen
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLoginRefusals() {
        LoginActivity login = openLogin();
        // agreement not ticked
        type(login, R.id.et_login_phone, DEMO_TEL);
        type(login, R.id.et_login_pw, PASSWORD);
        tap(login, R.id.bt_login);
        assertEquals("请同意协议!", toast());
        tap(login, R.id.cb_check);
        // empty fields: caught before any request
        type(login, R.id.et_login_phone, "");
        tap(login, R.id.bt_login);
        assertEquals(login.getString(R.string.Pleaseenterthecellphonenumber), toast());
        type(login, R.id.et_login_phone, DEMO_TEL);
        type(login, R.id.et_login_pw, "");
        tap(login, R.id.bt_login);
        assertEquals(login.getString(R.string.Pleaseinputapassword), toast());
        assertTrue(server.store().tokens.isEmpty());
        // wrong password and unknown phone: the server's refusals
        type(login, R.id.et_login_pw, "654321");
        tap(login, R.id.bt_login);
        waitUntil(() -> "账号或密码错误".equals(toast()));
        type(login, R.id.et_login_phone, "13912345678");
        type(login, R.id.et_login_pw, PASSWORD);
        tap(login, R.id.bt_login);
        waitUntil(() -> "手机号还未注册".equals(toast()));
        assertTrue(server.store().tokens.isEmpty());
        assertFalse(prefs().getBoolean("login", false));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity login = openLogin();
        tap(login, R.id.tv_smslogin);
        assertTrue(texts(login).contains(login.getString(R.string.Loginwiththeaccountpassword)));
        type(login, R.id.et_login_phone, DEMO_TEL);
        tap(login, R.id.bt_login_getverificationcode);
        waitUntil(() -> BackendServer.lastCode(DEMO_TEL, "1") != null);
        // the 150 s countdown runs on the button
        waitUntil(() -> text(login, R.id.bt_login_getverificationcode).equals(login.getString(R.string.Alreadyobtain) + "(150)"));
        // a wrong code is refused
        type(login, R.id.et_login_verificationcode, "000000".equals(BackendServer.lastCode(DEMO_TEL, "1")) ? "111111" : "000000");
        tap(login, R.id.bt_login);
        waitUntil(() -> "验证码错误".equals(toast()));
        assertTrue(server.store().tokens.isEmpty());
        // the issued code logs in (no agreement box in SMS mode)
        type(login, R.id.et_login_verificationcode, BackendServer.lastCode(DEMO_TEL, "1"));
        tap(login, R.id.bt_login);
        next(MainActivity.class);
        assertEquals("10001", server.store().tokens.get(prefs().getString("token", "")));
        assertEquals("M10001", RongIM.getInstance().getCurrentUserId());
    }

    // ---------------------------------------------------------------- helpers

    /** The way the app shows the login screen on a first launch: splash, privacy consent, login. */
    private LoginActivity openLogin() {
        start(SplashActivity.class);
        click(next(YinsiActivity.class), R.id.agree);
        return next(LoginActivity.class);
    }

    /** A tap, then the posted work it starts (ButterKnife takes no second tap before that). */
    private static void tap(Activity a, int id) {
        click(a, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("config", Context.MODE_PRIVATE);
    }
}
