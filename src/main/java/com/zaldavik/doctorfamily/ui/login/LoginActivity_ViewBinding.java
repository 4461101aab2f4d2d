/*
 * Binds LoginActivity's view fields and click handlers in the ButterKnife style. The one-argument
 * constructor binds against the window's decor view, and the two-argument constructor looks up
 * each required view, casts it into the activity's field, and gives the five clickable views
 * debouncing listeners that forward to onViewClicked. unbind clears every field, detaches the
 * listeners, and refuses to run twice.
 */
package com.zaldavik.doctorfamily.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Only the views with listeners are kept, so that unbind can remove those listeners later.
     */
    private View view7f090067;
    private View view7f0900b6;
    private View view7f090228;
    private View view7f090230;
    private View view7f090231;

    /**
     * The decor view is the window's root, so every id in the activity's layout can be found from
     * it.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Input fields get no listener; the presenter reads them through the activity's getters.
        target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
        target.etLoginPw = Utils.findRequiredViewAsType(source, R.id.et_login_pw, "field 'etLoginPw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_smslogin, "field 'tvSmslogin' and method 'onViewClicked'");
        target.tvSmslogin = Utils.castView(view, R.id.tv_smslogin, "field 'tvSmslogin'", TextView.class);
        view7f090228 = view;
        // Debouncing suppresses a rapid repeat tap, so a double tap on the mode switch toggles the
        // login mode only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
        view7f090067 = view;
        // The login tap reaches onViewClicked, where the agreement check and the choice of login
        // path happen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_rgus, "field 'tvLoginRgus' and method 'onViewClicked'");
        target.tvLoginRgus = Utils.castView(view, R.id.tv_login_rgus, "field 'tvLoginRgus'", TextView.class);
        view7f090230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_unpw, "field 'tvLoginUnpw' and method 'onViewClicked'");
        target.tvLoginUnpw = Utils.castView(view, R.id.tv_login_unpw, "field 'tvLoginUnpw'", TextView.class);
        view7f090231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The verification-code field is bound without a listener; only its text is read, through
        // getVerificationCode.
        target.etLoginVerificationcode = Utils.findRequiredViewAsType(source, R.id.et_login_verificationcode, "field 'etLoginVerificationcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_login_getverificationcode, "field 'btLoginGetverificationcode' and method 'onViewClicked'");
        target.btLoginGetverificationcode = Utils.castView(view, R.id.bt_login_getverificationcode, "field 'btLoginGetverificationcode'", Button.class);
        view7f0900b6 = view;
        // This button asks the presenter to request a verification code.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The SMS container, the checkbox and the agreement text have no listeners. tvXieyi is
        // also reassigned in init through findViewById.
        target.linearlayoutLoginSmslogin = Utils.findRequiredViewAsType(source, R.id.linearlayout_login_smslogin, "field 'linearlayoutLoginSmslogin'", LinearLayout.class);
        target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
        target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.etLoginPhone = null;
        target.etLoginPw = null;
        target.tvSmslogin = null;
        target.btLogin = null;
        target.tvLoginRgus = null;
        target.tvLoginUnpw = null;
        target.etLoginVerificationcode = null;
        target.btLoginGetverificationcode = null;
        target.linearlayoutLoginSmslogin = null;
        target.cbCheck = null;
        target.tvXieyi = null;

        // Detaching the listeners releases the anonymous listeners, which hold the activity as
        // target.
        view7f090228.setOnClickListener(null);
        view7f090228 = null;
        view7f090067.setOnClickListener(null);
        view7f090067 = null;
        view7f090230.setOnClickListener(null);
        view7f090230 = null;
        view7f090231.setOnClickListener(null);
        view7f090231 = null;
        view7f0900b6.setOnClickListener(null);
        view7f0900b6 = null;
    }
}
