/*
 * Checks the app's two ways of starting from the splash screen. Without a stored login it shows
 * the privacy page, which opens login on consent. With a stored login it connects the IM client
 * and opens the main screen.
 */
package com.zaldavik.doctorfamily;

import com.zaldavik.doctorfamily.ui.SplashActivity;
import com.zaldavik.doctorfamily.ui.YinsiActivity;
import com.zaldavik.doctorfamily.ui.login.LoginActivity;
import com.zaldavik.doctorfamily.ui.main.MainActivity;

import org.junit.Test;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertTrue;

/** A1, A2: the app's start. */
public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsPrivacyThenLoginOnConsent() {
        start(SplashActivity.class);
        YinsiActivity privacy = next(YinsiActivity.class);
        assertTrue(texts(privacy).toString(), texts(privacy).contains("Agree"));
        click(privacy, R.id.agree);
        next(LoginActivity.class);
        // Agreeing also closes the privacy page.
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void storedLoginConnectsImAndOpensMainScreen() {
        logInAsDemo();
        start(SplashActivity.class);
        next(MainActivity.class);
        // Connecting is asynchronous, so the test waits until the IM client reports a current
        // user.
        waitUntil(() -> RongIM.getInstance().getCurrentUserId() != null);
    }
}
