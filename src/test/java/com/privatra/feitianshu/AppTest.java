/*
 * Drives the entry and navigation screens under Robolectric: the splash routing, the home item and
 * the result report button. Each test builds its activity with setup(), performs a click or waits,
 * and then reads the intent the activity started from its shadow. It also checks whether the
 * activity finished. The started() helper is shared with the other test classes.
 */
package com.privatra.feitianshu;

import static com.privatra.feitianshu.StartApp.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.privatra.feitianshu.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Takes the next intent the activity started from its shadow and gives the short class name of
     * its target, for example ".HomeActivity", so callers compare the name only.
     */
    public static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void splashOpensLoginAfterItsDelayOnAFreshInstall() {
        // Wall-clock time is taken before setup so the check below can prove the splash waited for
        // real time and did not jump ahead.
        long created = System.currentTimeMillis();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash, 5000);
        assertTrue(System.currentTimeMillis() - created >= 2000);
        assertEquals(".LoginActivity", next.getComponent().getShortClassName());
    }

    @Test
    public void splashOpensHomeWhenLoggedIn() {
        // Storing the login flag before the splash is built switches its choice from login to
        // home. Without this step the storage is empty, as in the fresh-install test.
        Utils.storagePut(RuntimeEnvironment.getApplication(), "is_login", 1);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(".HomeActivity", nextStarted(splash, 4000).getComponent().getShortClassName());
    }

    @Test
    public void homeItemOpensIntroAndHomeStays() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.item).performClick();
        assertEquals(".IntroActivity", started(home));
        // Home must still be running after the click, unlike the result screen tested below.
        assertFalse(home.isFinishing());
    }

    @Test
    public void resultReportOpensReportAndFinishes() {
        Activity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
        result.findViewById(R.id.report).performClick();
        assertEquals(".ReportActivity", started(result));
        assertTrue(result.isFinishing());
    }
}
