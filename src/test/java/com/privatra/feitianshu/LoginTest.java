/*
 * Checks the login screen by typing into its two fields and tapping its buttons, then reading the
 * toast, the stored values and any activity it started. Each test gets a fresh activity from
 * open(), so nothing registered in one test is seen by another. The order of checks inside a test
 * matters: a refusal earlier in a test must not leave an activity started or a login flag set.
 */
package com.privatra.feitianshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.privatra.feitianshu.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Activity login;

    @Before
    public void open() {
        // Built anew before every test, so tests never share typed text, the checkbox state or
        // started intents.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types the pair, taps the button and gives the toast it shows, or null. */
    private String tap(String account, String password, int button) {
        ((EditText) login.findViewById(R.id.account)).setText(account);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // Reset first, so a tap that shows no toast gives null rather than the previous test's
        // toast.
        ShadowToast.reset();
        login.findViewById(button).performClick();
        // Runs the work the click posted to the main looper, so toasts shown after a post are
        // counted too.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerChecksTheEntryThenStoresIt() {
        // An empty password with a filled account is refused as an empty entry.
        assertEquals("请输入账号密码", tap("abcdef", "", R.id.register));
        // Five characters are refused, while six pass on the next line, so six is the least length
        // accepted.
        assertEquals("账号密码至少在6位数以上", tap("abcdef", "12345", R.id.register));
        assertNull(tap("abcdef", "secret", R.id.register));
        assertEquals("abcdef", Utils.storageGetString(login, "account"));
        assertEquals("secret", Utils.storageGetString(login, "password"));
    }

    @Test
    public void loginRefusesWithoutTheBoxAnEntryOrTheRightPair() {
        // The unchecked agreement box is tested first and refuses even a pair that logs in later
        // once the box is checked.
        assertEquals("请先同意用户协议和隐私政策", tap("123456", "123456", R.id.login));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        assertEquals("请输入账号密码", tap("", "123456", R.id.login));
        // This pair was never registered in this test, so it is refused as a wrong pair.
        assertEquals("账号密码错误", tap("abcdef", "123456", R.id.login));
        // None of the refusals above may have started an activity or set the login flag; a missing
        // flag reads as 0.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, Utils.storageGetInt(login, "is_login"));
    }

    @Test
    public void loginWithTheStoredPairOrTheBuiltInOneOpensHome() {
        tap("abcdef", "secret", R.id.register);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // The pair registered just before logs in without a toast, sets the flag and opens home.
        assertNull(tap("abcdef", "secret", R.id.login));
        assertEquals(1, Utils.storageGetInt(login, "is_login"));
        assertEquals(".HomeActivity", AppTest.started(login));
        // This pair is accepted although it differs from the one registered above.
        tap("123456", "123456", R.id.login);
        assertEquals(".HomeActivity", AppTest.started(login));
    }

    @Test
    public void privacyAndAgreementShowTheirPagesAndBackCloses() throws Exception {
        // Each row pairs the title a page must show with the asset file it must load, in the same
        // order as the view ids below.
        String[][] links = {{"隐私政策", "privacy.html"}, {"用户协议", "agreement.html"}};
        int[] ids = {R.id.text_privacy, R.id.text_agreement};
        for (int i = 0; i < ids.length; i++) {
            login.findViewById(ids[i]).performClick();
            Intent intent = shadowOf(login).getNextStartedActivity();
            // The page is built from the very intent the click started, so whatever the login
            // screen put in it decides the URL and title.
            Activity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            String url = shadowOf((WebView) page.findViewById(R.id.frame)).getLastLoadedUrl();
            assertEquals("file:///android_asset/" + links[i][1], url);
            assertEquals(links[i][0], ((TextView) page.findViewById(R.id.title)).getText().toString());
            try (InputStream asset = page.getAssets().open(links[i][1])) {
                // The \A delimiter makes next() return the whole asset, which must contain a
                // heading that begins with the same title.
                assertTrue(new Scanner(asset, "UTF-8").useDelimiter("\\A").next().contains("<h1>" + links[i][0]));
            }
            page.findViewById(R.id.back).performClick();
            assertTrue(page.isFinishing());
        }
    }
}
