/*
 * Drives the login, SMS login, registration, profile, password-reset, agreement and forced-logout
 * flows through the real screens under Robolectric, against the in-process backend and IM stub
 * inherited from AppTest. Most tests begin with openLogin, which goes through splash and privacy
 * consent as a first launch does. They then fill fields with type, press with tap and move on with
 * next, which returns the activity of the expected class. Results are checked on both sides:
 * toasts and views in the app, and the server's Store, the "config" preferences, the RongIM
 * current user and the JPush alias. Refusals caught in the app are read right after tap, while
 * replies from the server are awaited with waitUntil.
 */
package com.zaldavik.doctorfamily;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.PhotoPicker.PhotoPickerActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.ReceivingaddressActivity;
import com.zaldavik.doctorfamily.ui.SplashActivity;
import com.zaldavik.doctorfamily.ui.YinsiActivity;
import com.zaldavik.doctorfamily.ui.login.LoginActivity;
import com.zaldavik.doctorfamily.ui.login.PerfectInfoActivity;
import com.zaldavik.doctorfamily.ui.login.RegegistrAndForgetActivity;
import com.zaldavik.doctorfamily.ui.login.UserAgreementActivity;
import com.zaldavik.doctorfamily.ui.login.XieYiActivity;
import com.zaldavik.doctorfamily.ui.login.ZhengceActivity;
import com.zaldavik.doctorfamily.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import backend.BackendServer;
import backend.Store;
import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A3-A9: log in, SMS log in, register, complete the profile, reset the password, agreements, forced logout. */
public class LoginTest extends AppTest {

    @Test
    public void passwordLoginStoresSessionConnectsImAndOpensMain() {
        LoginActivity login = openLogin();
        type(login, R.id.et_login_phone, DEMO_TEL);
        type(login, R.id.et_login_pw, PASSWORD);
        // Password login is refused until this box is ticked, as passwordLoginRefusals shows
        // first.
        tap(login, R.id.cb_check);
        tap(login, R.id.bt_login);
        next(MainActivity.class);

        SharedPreferences sp = prefs();
        assertTrue(sp.getBoolean("login", false));
        assertEquals("10001", sp.getString("userId", null));
        // The value saved under "token" is a key in the server's token map, and the lookup returns
        // the id of the user it was issued to, so a forged or stale token would give null here.
        assertEquals("10001", server.store().tokens.get(sp.getString("token", "")));
        String imId = "M10001";
        assertEquals(imId, sp.getString("jpush_id", null));
        assertEquals(imId, RongIM.getInstance().getCurrentUserId());
        // The alias is set asynchronously after login, so it is polled rather than asserted at
        // once.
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
        // This toast comes from the app's own check, shown during the tap's looper idle, so it can
        // be read without waiting.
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
        // No token has been issued, so none of the refused attempts so far produced a session.
        assertTrue(server.store().tokens.isEmpty());
        // wrong password and unknown phone: the server's refusals
        type(login, R.id.et_login_pw, "654321");
        tap(login, R.id.bt_login);
        // This refusal comes back from the server, so the test waits for the exact text instead of
        // reading the latest toast at once.
        waitUntil(() -> "账号或密码错误".equals(toast()));
        type(login, R.id.et_login_phone, "13912345678");
        type(login, R.id.et_login_pw, PASSWORD);
        tap(login, R.id.bt_login);
        waitUntil(() -> "手机号还未注册".equals(toast()));
        assertTrue(server.store().tokens.isEmpty());
        assertFalse(prefs().getBoolean("login", false));
        // Null shows that none of the refused attempts opened another screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity login = openLogin();
        // The get-code text is absent before the switch, so the later contains checks prove that
        // the mode change added it.
        assertFalse(texts(login).contains(login.getString(R.string.ui_get_code)));
        tap(login, R.id.tv_smslogin);
        // the code row replaces the password field
        assertTrue(texts(login).contains(login.getString(R.string.Loginwiththeaccountpassword)));
        assertTrue(texts(login).contains(login.getString(R.string.ui_get_code)));
        assertEquals(View.GONE, login.findViewById(R.id.et_login_pw).getVisibility());
        type(login, R.id.et_login_phone, DEMO_TEL);
        String code = requestCode(login, R.id.bt_login_getverificationcode, DEMO_TEL, "1");
        // the 150 s countdown runs on the button
        assertEquals(login.getString(R.string.Alreadyobtain) + "(150)", text(login, R.id.bt_login_getverificationcode));
        // a wrong code is refused
        type(login, R.id.et_login_verificationcode, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.bt_login);
        waitUntil(() -> "验证码错误".equals(toast()));
        assertTrue(server.store().tokens.isEmpty());
        // the issued code logs in (no agreement box in SMS mode)
        type(login, R.id.et_login_verificationcode, code);
        tap(login, R.id.bt_login);
        next(MainActivity.class);
        assertEquals("10001", server.store().tokens.get(prefs().getString("token", "")));
        assertEquals("M10001", RongIM.getInstance().getCurrentUserId());
    }

    @Test
    public void registerWithSmsCodeOpensProfileForm() {
        LoginActivity login = openLogin();
        tap(login, R.id.tv_login_rgus);
        // The same activity class serves registration and password reset; the title text checked
        // next tells which mode it opened in.
        RegegistrAndForgetActivity reg = next(RegegistrAndForgetActivity.class);
        assertTrue(texts(reg).contains(reg.getString(R.string.ui_register)));
        PerfectInfoActivity profile = register(reg, NEW_TEL, "abc123");
        assertTrue(texts(profile).contains(NEW_TEL));
        // The server records the phone as verified once the code check passes, the step before the
        // profile form.
        assertTrue(server.store().verifiedForRegistration.containsKey(NEW_TEL));
        assertTrue(reg.isFinishing());
    }

    @Test
    public void registerRefusals() {
        LoginActivity login = openLogin();
        tap(login, R.id.tv_login_rgus);
        RegegistrAndForgetActivity reg = next(RegegistrAndForgetActivity.class);
        // a registered phone gets no code
        type(reg, R.id.et_regegistr_phone, DEMO_TEL);
        tap(reg, R.id.bt_regegistr_getverification);
        waitUntil(() -> "手机号已注册".equals(toast()));
        // No code was issued for a phone that is already registered.
        assertNull(BackendServer.lastCode(DEMO_TEL));
        type(reg, R.id.et_regegistr_phone, NEW_TEL);
        // Type "3" is the kind used for registration codes, as in register below.
        String code = requestCode(reg, R.id.bt_regegistr_getverification, NEW_TEL, "3");
        type(reg, R.id.et_regegistr_verification, code);
        type(reg, R.id.et_regegistr_password, "abc123");
        type(reg, R.id.et_regegistr_confirmpassword, "abc124");
        // agreement not ticked, then the passwords differ: caught before any request
        tap(reg, R.id.bt_regegistr_submit);
        assertEquals(reg.getString(R.string.Pleasechecktheuseragreement), toast());
        // The agreement is ticked only after its toast is seen, so the next submit reaches the
        // password comparison, which runs after the agreement check.
        tap(reg, R.id.cb_regegistr_agreement);
        tap(reg, R.id.bt_regegistr_submit);
        assertEquals(reg.getString(R.string.Twoinconsistenciesincipherinput), toast());
        // a wrong code is refused by the server
        type(reg, R.id.et_regegistr_confirmpassword, "abc123");
        type(reg, R.id.et_regegistr_verification, code.equals("000000") ? "111111" : "000000");
        tap(reg, R.id.bt_regegistr_submit);
        waitUntil(() -> "验证码错误".equals(toast()));
        // A refused code leaves no verified entry, and the form stays open for another attempt.
        assertFalse(server.store().verifiedForRegistration.containsKey(NEW_TEL));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void completeProfileCreatesAccountAndEntersApp() throws Exception {
        LoginActivity login = openLogin();
        tap(login, R.id.tv_login_rgus);
        PerfectInfoActivity profile = register(next(RegegistrAndForgetActivity.class), NEW_TEL, "abc123");
        // an unfilled form is not sent
        tap(profile, R.id.bt_save);
        assertEquals("请完善信息", toast());

        fillInDialog(profile, R.id.rl_name, "小明");
        fillInDialog(profile, R.id.rl_my_sheight, "175");
        fillInDialog(profile, R.id.rl_bodyweight, "70.5");
        fillInDialog(profile, R.id.rl_waist, "82");
        tap(profile, R.id.rl_sex);
        // The latest dialog is the one this row's tap just opened, so each pick must directly
        // follow its own tap.
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.bt_man).performClick();
        sex.findViewById(R.id.bt_sexSelect_left).performClick();
        tap(profile, R.id.rl_birthday);
        Dialog birthday = ShadowDialog.getLatestDialog();
        ((DatePicker) birthday.findViewById(R.id.dp_birthdayselect)).updateDate(1990, 2, 7);
        birthday.findViewById(R.id.bt_birthdayselect_left).performClick();

        // address: picked from the address data in the address screen, handed back as its result
        tap(profile, R.id.rl_Receivingaddress);
        ReceivingaddressActivity address = next(ReceivingaddressActivity.class);
        tap(address, R.id.rl_Theareainwhichitislocated);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_selectaddress_left).performClick();
        type(address, R.id.et_Detailedaddress, "长安街1号");
        tap(address, R.id.bt_Preservation);
        assertTrue(address.isFinishing());
        // Robolectric does not deliver a finished activity's result to its caller, so the test
        // passes the address screen's result code and intent to the profile screen itself.
        shadowOf(profile).receiveResult(new Intent(profile, ReceivingaddressActivity.class),
                shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());

        // head photo: picked from the device's pictures
        putPictureInGallery();
        tap(profile, R.id.ci_headpic);
        PhotoPickerActivity picker = next(PhotoPickerActivity.class);
        RecyclerView grid = picker.findViewById(R.id.rc_photopicker);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The picker closes itself once a picture is picked.
        assertTrue(picker.isFinishing());

        // The first eight visible texts in form order: name, sex, birthday, height, weight, waist,
        // the address joined by dashes as province-city-area-detail, and the phone.
        assertEquals(Arrays.asList("小明", "男", "1990-03-07", "175", "70.5", "82", "北京市-北京市-东城区-长安街1号", NEW_TEL),
                texts(profile).subList(0, 8));
        tap(profile, R.id.bt_save);
        next(MainActivity.class);

        // Looked up by phone because the new user's id is assigned by the server.
        Store.User u = account(NEW_TEL);
        assertEquals("abc123", u.password);
        assertEquals("小明", u.name);
        // The sex shown on the form as "男" is stored as "1".
        assertEquals("1", u.sex);
        assertEquals("1990/3/7", u.birthYear + "/" + u.birthMonth + "/" + u.birthDay);
        assertEquals("175/70.5/82", u.height + "/" + u.weight + "/" + u.waist);
        assertEquals("110000/110100/110101", u.provinceId + "/" + u.cityId + "/" + u.areaId);
        assertEquals("长安街1号", u.address);
        // The picked photo was uploaded, so its URL lies under the test server's upload path;
        // passing the URL as the message shows the actual value on failure.
        assertTrue(u.headimg, u.headimg.startsWith(server.getBaseUrl() + "/upload/"));
        SharedPreferences sp = prefs();
        assertTrue(sp.getBoolean("login", false));
        assertEquals(u.id, server.store().tokens.get(sp.getString("token", "")));
        assertEquals(u.rongId, RongIM.getInstance().getCurrentUserId());
        waitUntil(() -> u.rongId.equals(JPushInterface.getAlias()));
    }

    @Test
    public void resetForgottenPassword() {
        LoginActivity login = openLogin();
        tap(login, R.id.tv_login_unpw);
        RegegistrAndForgetActivity forget = next(RegegistrAndForgetActivity.class);
        assertTrue(texts(forget).contains(forget.getString(R.string.ui_forget_password)));
        type(forget, R.id.et_regegistr_phone, DEMO_TEL);
        // requestCode is evaluated first, so the code field is filled only after the countdown
        // shows a type "2" reset code was sent.
        type(forget, R.id.et_regegistr_verification, requestCode(forget, R.id.bt_regegistr_getverification, DEMO_TEL, "2"));
        type(forget, R.id.et_regegistr_password, "654321");
        type(forget, R.id.et_regegistr_confirmpassword, "654321");
        tap(forget, R.id.bt_regegistr_submit);
        // The reset screen finishes itself when the server accepts the reset.
        waitUntil(forget::isFinishing);
        assertEquals(forget.getString(R.string.resetsuccess), toast());
        assertEquals("654321", server.store().users.get("10001").password);
        // the login screen is filled in with the new password
        assertEquals(DEMO_TEL, text(login, R.id.et_login_phone));
        assertEquals("654321", text(login, R.id.et_login_pw));
        tap(login, R.id.cb_check);
        // The old password is now refused, so the reset replaced it.
        type(login, R.id.et_login_pw, PASSWORD);
        tap(login, R.id.bt_login);
        waitUntil(() -> "账号或密码错误".equals(toast()));
        type(login, R.id.et_login_pw, "654321");
        tap(login, R.id.bt_login);
        next(MainActivity.class);
        assertEquals("10001", prefs().getString("userId", null));
    }

    @Test
    public void agreementsOpenFromTheirLinks() throws Exception {
        // Cleared before first use so the HttpManager singleton is built fresh for this test.
        restartHttpManager();
        LoginActivity login = openLogin();
        // The agreement line carries two clickable spans: the first opens the user agreement, the
        // second the privacy policy.
        ClickableSpan[] links = spans(login.findViewById(R.id.tv_xieyi));
        assertEquals(2, links.length);
        links[0].onClick(login.findViewById(R.id.tv_xieyi));
        XieYiActivity agreement = next(XieYiActivity.class);
        waitUntil(() -> text(agreement, R.id.tv_agreement_content).startsWith("用户协议"));
        assertTrue(texts(agreement).contains(agreement.getString(R.string.ui_user_agreement)));

        links[1].onClick(login.findViewById(R.id.tv_xieyi));
        ZhengceActivity privacy = next(ZhengceActivity.class);
        assertTrue(texts(privacy).contains(privacy.getString(R.string.privacy_policy)));
        // Reached from the login screen, the privacy policy shows no Agree button, unlike the
        // first-launch consent.
        assertFalse(texts(privacy).contains(privacy.getString(R.string.agree)));

        tap(login, R.id.tv_login_rgus);
        RegegistrAndForgetActivity reg = next(RegegistrAndForgetActivity.class);
        tap(reg, R.id.tv_regegistr_agreement);
        // The registration screen's link opens a different activity class that uses the same
        // content view id.
        UserAgreementActivity fromRegister = next(UserAgreementActivity.class);
        waitUntil(() -> text(fromRegister, R.id.tv_agreement_content).startsWith("用户协议"));

        // after a restart the agreement is read back from the copy the cache keeps on disk
        server.store().agreement = "用户协议（新版）";
        restartHttpManager();
        links[0].onClick(login.findViewById(R.id.tv_xieyi));
        XieYiActivity again = next(XieYiActivity.class);
        waitUntil(() -> text(again, R.id.tv_agreement_content).startsWith("用户协议"));
        // Both the old and the changed server text start with "用户协议", so the wait above passes
        // either way; only this clause, absent from the changed text, shows that the cached copy
        // was displayed.
        assertTrue(text(again, R.id.tv_agreement_content).contains("一、本服务由家庭医生平台提供。"));
    }

    /** A new HttpManager, as in a new process: its cache starts from this test's files. */
    private static void restartHttpManager() throws Exception {
        // getDeclaredField throws NoSuchFieldException if the field is renamed, failing the test.
        Field instance = HttpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so null is passed as the target object.
        instance.set(null, null);
    }

    @Test
    public void sessionTakenOverElsewhereLogsOut() {
        logInAsDemo();
        // the account logs in on another device before the app is opened: the stored token is stale
        BackendServer.session(DEMO_TEL);
        // With the stale token the splash still opens the main screen, and the server's refusal
        // then sends the app on to login.
        start(SplashActivity.class);
        next(MainActivity.class);
        next(LoginActivity.class);
        assertEquals("您的账号在其它设备登录", toast());
        assertLoggedOut();
    }

    @Test
    public void imKickOffLogsOut() {
        logInAsDemo();
        start(SplashActivity.class);
        next(MainActivity.class);
        // The kick is sent only once IM is connected, so it reaches a live session.
        waitUntil(() -> "M10001".equals(RongIM.getInstance().getCurrentUserId()));
        RongStubServer.kick("M10001");
        next(LoginActivity.class);
        assertLoggedOut();
    }

    // ---------------------------------------------------------------- helpers

    private static final String NEW_TEL = "13912345678";

    /** Taps a get-code button, waits for its countdown (the code was sent) and returns the code issued. */
    private String requestCode(Activity a, int button, String tel, String type) {
        tap(a, button);
        // The button text changes only after the code request succeeds, so the code read next has
        // been issued.
        waitUntil(() -> text(a, button).startsWith(a.getString(R.string.Alreadyobtain)));
        // The type argument picks the code kind: "1" for SMS login, "2" for password reset, "3"
        // for registration.
        return BackendServer.lastCode(tel, type);
    }

    /** Registration form: code, password twice, agreement, next step; returns the profile form. */
    private PerfectInfoActivity register(RegegistrAndForgetActivity reg, String tel, String password) {
        type(reg, R.id.et_regegistr_phone, tel);
        type(reg, R.id.et_regegistr_verification, requestCode(reg, R.id.bt_regegistr_getverification, tel, "3"));
        type(reg, R.id.et_regegistr_password, password);
        type(reg, R.id.et_regegistr_confirmpassword, password);
        tap(reg, R.id.cb_regegistr_agreement);
        tap(reg, R.id.bt_regegistr_submit);
        PerfectInfoActivity profile = next(PerfectInfoActivity.class);
        // it asks for the runtime permissions on opening: the system's dialog, not a screen here
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, i.getAction());
        }
        return profile;
    }

    /** Taps a profile row and enters the value in the dialog it opens. */
    private static void fillInDialog(Activity a, int row, String value) {
        tap(a, row);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.defult_edittext)).setText(value);
        d.findViewById(R.id.bt_defultdialog_left).performClick();
        // The left button must both accept the value and dismiss the dialog.
        assertFalse(d.isShowing());
    }

    private Store.User account(String tel) {
        for (Store.User u : server.store().users.values()) {
            if (tel.equals(u.tel)) return u;
        }
        // Failing with the phone in the message shows which account was missing.
        throw new AssertionError("no account for " + tel);
    }

    private static ClickableSpan[] spans(TextView tv) {
        Spanned text = (Spanned) tv.getText();
        // Covers the whole text; the cast fails if the view holds plain text without spans.
        return text.getSpans(0, text.length(), ClickableSpan.class);
    }

    private void assertLoggedOut() {
        assertFalse(prefs().getBoolean("login", false));
        assertNull(prefs().getString("token", null));
        assertNull(RongIM.getInstance().getCurrentUserId());
        // Logout sets the alias to an empty string rather than null.
        waitUntil(() -> "".equals(JPushInterface.getAlias()));
    }

    /** The way the app shows the login screen on a first launch: splash, privacy consent, login. */
    private LoginActivity openLogin() {
        start(SplashActivity.class);
        // Agree on the privacy consent screen leads on to login.
        click(next(YinsiActivity.class), R.id.agree);
        return next(LoginActivity.class);
    }

    /** A tap, then the posted work it starts (ButterKnife takes no second tap before that). */
    private static void tap(Activity a, int id) {
        click(a, id);
        // Runs every task posted to the main looper, including the UI work the click queued, so
        // local toasts and views are current when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Returns the latest toast of the whole test, so if a tap shows none, a check right after
        // it sees the previous toast.
        return ShadowToast.getTextOfLatestToast();
    }

    private SharedPreferences prefs() {
        // The preferences file where the app keeps the login flag, userId, token and jpush_id that
        // the assertions read.
        return app.getSharedPreferences("config", Context.MODE_PRIVATE);
    }
}
