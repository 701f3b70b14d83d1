/*
 * Exercises the utility helpers under Robolectric: the HTTP request helper against a local mock
 * server, root detection from build tags, the clipboard setter, and how the application starts up
 * with a WebView lock file. The request test shares one server, one domain setting and one
 * activity across its steps, so their order matters. The token stored from the first reply is sent
 * with the second, and the 401 step finishes the activity, which is why the last step builds a
 * fresh one.
 */
package com.privatra.feitianshu.util;

import static com.privatra.feitianshu.StartApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;

import com.privatra.feitianshu.App;
import com.privatra.feitianshu.AppTest;
import com.privatra.feitianshu.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Holds the answers of the callbacks given to call(). It is cleared before each request, so
     * only that request's answer is read.
     */
    private final List<String> results = new ArrayList<>();

    /** Makes the request as an activity would and gives the callback's answer, or null. */
    private String call(Activity activity, Map<String, Object> body) {
        results.clear();
        ShadowToast.reset();
        Utils.request(activity, "/user", body, new Utils.RequestCallback() {
            @Override
            public void success(Map<String, Object> reply) {
                results.add("success " + reply.get("data"));
            }

            @Override
            public void fail(String message) {
                results.add("fail " + message);
            }
        });
        // Runs the main looper for up to five seconds. Finishing counts as done because a 401
        // reply ends the activity without calling either callback.
        await(() -> !results.isEmpty() || activity.isFinishing(), 5000);
        return results.isEmpty() ? null : results.get(0);
    }

    @Test
    public void requestAnswersEachReplyOfTheServer() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        // Strips the trailing slash from the server URL. The recorded path below shows the helper
        // adds its own prefix before the path it is given.
        Utils.domain = server.url("").toString().replaceAll("/$", "");
        Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":\"ok\",\"token\":\"t1\"}"));
        assertEquals("success ok", call(activity, Collections.singletonMap("name", "a")));
        RecordedRequest sent = server.takeRequest();
        // A non-null body goes out as a JSON POST. No token is stored yet, so there is no
        // Authorization header.
        assertEquals("POST /daily-money/user", sent.getMethod() + " " + sent.getPath());
        assertEquals("{\"name\":\"a\"}", sent.getBody().readUtf8());
        assertNull(sent.getHeader("Authorization"));
        assertEquals("t1", Utils.storageGetString(activity, "token"));

        server.enqueue(new MockResponse().setBody("{\"code\":2,\"message\":\"余额不足\"}"));
        // A null body makes a GET. Code 2 in the reply fails with the reply's message, which is
        // also shown as a toast.
        assertEquals("fail 余额不足", call(activity, null));
        sent = server.takeRequest();
        // The token saved from the first reply is now sent as a bearer header.
        assertEquals("GET Bearer t1", sent.getMethod() + " " + sent.getHeader("Authorization"));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

        server.enqueue(new MockResponse().setResponseCode(500));
        // An HTTP 500 fails with a network error message that carries the status code.
        assertEquals("fail 网络错误：500", call(activity, null));
        assertEquals("网络错误：500", ShadowToast.getTextOfLatestToast());

        server.enqueue(new MockResponse().setResponseCode(401));
        // A 401 calls neither callback. It clears the stored token, shows a toast and opens login,
        // finishing the activity.
        assertNull(call(activity, null));
        assertTrue(activity.isFinishing());
        assertEquals(".LoginActivity", AppTest.started(activity));
        assertNull(Utils.storageGetString(activity, "token"));
        assertEquals("登录超时", ShadowToast.getTextOfLatestToast());

        server.shutdown();
        // With the server shut down the connection fails. A fresh activity is needed because the
        // previous one is finishing.
        assertEquals("fail 网络错误：请求失败", call(Robolectric.buildActivity(HomeActivity.class).setup().get(), null));
        assertEquals("网络错误：请求失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rootIsToldByTestKeys() {
        // Release keys read as no root, while tags that include test-keys read as root.
        ShadowBuild.setTags("release-keys");
        assertFalse(Utils.hasRootPrivilege());
        ShadowBuild.setTags("dev-keys,test-keys");
        assertTrue(Utils.hasRootPrivilege());
    }

    @Test
    public void setClipboardMakesThePrimaryClip() {
        Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Utils.setClipboard(activity, "妙趣味测试");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("妙趣味测试", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void appStartRenewsTheStaleWebViewLockOfItsProcess() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // Giving the process a :web suffix places the lock file in a directory named after this
        // process under the data directory, as the path below is built.
        ShadowApplication.setProcessName(app.getPackageName() + ":web");
        File lock = new File(app.getDataDir(), "app_webview_" + app.getPackageName() + ":web/webview_data.lock");
        lock.getParentFile().mkdirs();
        Files.write(lock.toPath(), "stale".getBytes());
        // The file holds stale content and stays locked by this test while onCreate runs.
        // Afterwards it must still exist but be empty.
        try (FileChannel holder = FileChannel.open(lock.toPath(), StandardOpenOption.WRITE); FileLock held = holder.lock()) {
            app.onCreate();
        }
        assertTrue(lock.exists());
        assertEquals(0, lock.length());
    }
}
