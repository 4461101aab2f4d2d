package com.zaldavik.doctorfamily;

import android.app.Activity;
import android.content.Intent;

import com.zaldavik.doctorfamily.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: the backend replacement runs (AppTest), Robolectric creates MyApp, the
 * launcher activity starts, and each screen reached is printed with its visible texts. On the
 * privacy screen it taps Agree, as a first-time user would. Run it alone:
 * {@code mvn -B test -Dtest=Launch}; the normal test run leaves it out.
 */
public class Launch extends AppTest {

    @Test
    public void run() {
        Activity screen = start(SplashActivity.class);
        print(screen);
        for (int i = 0; i < 5; i++) {
            Intent next = null;
            long end = System.currentTimeMillis() + 5000;
            while (next == null && System.currentTimeMillis() < end) {
                settle();
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null) break;
            screen = startIntent(next);
            print(screen);
            if (screen.findViewById(R.id.agree) != null && screen.findViewById(R.id.agree).isShown()) {
                System.out.println("  [tap] Agree");
                click(screen, R.id.agree);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Activity startIntent(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start((Class<Activity>) cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(Activity a) {
        System.out.println("== Screen: " + a.getClass().getSimpleName());
        for (String t : texts(a)) System.out.println("  " + t.replace('\n', ' '));
    }
}
