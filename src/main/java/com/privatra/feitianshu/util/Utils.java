/*
 * Gathers app-wide static helpers: values in one private SharedPreferences file named "storage",
 * toasts posted to the main thread, JSON requests to the backend on a background thread, a root
 * check, per-process WebView data directory setup, and clipboard copy. The request path reads the
 * bearer token through getToken, which caches it in a static field and falls back to storage. A
 * token in a successful response overwrites both copies, and a 401 clears both. Each request's
 * result reaches the caller's RequestCallback on the main looper.
 */
package com.privatra.feitianshu.util;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.privatra.feitianshu.LoginActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class Utils {
  /**
   * Base URL used by request; if it is still null when a request runs, a built-in default is
   * assigned and kept for later calls.
   */
  public static String domain;
  /**
   * Both methods run on the main thread via a Handler; success gets the whole parsed response map,
   * fail gets a message string.
   */
  public interface RequestCallback {
    void success(Map<String, Object> body);
    void fail(String message);
  }
  /**
   * In-memory copy of the stored token; null means not yet loaded or cleared, so getToken rereads
   * storage.
   */
  private static String _token;
  /**
   * Returns null when the key is absent; the int and long readers return 0 instead, so a stored 0
   * and a missing key look the same.
   */
  public static String storageGetString(Context context, String key) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
    return sharedPreferences.getString(key, null);
  }
  public static int storageGetInt(Context context, String key) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
    return sharedPreferences.getInt(key, 0);
  }
  public static Long storageGetLong(Context context, String key) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
    return sharedPreferences.getLong(key, 0);
  }
  /**
   * commit writes synchronously and blocks the calling thread until the value is saved; a null
   * value removes the key, which request relies on after a 401.
   */
  public static void storagePut(Context context, String key, String value) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString(key, value);
    editor.commit();
  }
  public static void storagePut(Context context, String key, long value) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putLong(key, value);
    editor.commit();
  }
  public static void storagePut(Context context, String key, int value) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putInt(key, value);
    editor.commit();
  }
  /**
   * The toast is made and shown on the main looper, so the call returns at once from any thread.
   */
  public static void showToast(Context context, String message) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.show();
      }
    });
  }
  /**
   * Once a token is cached, later calls skip storage, so a token written through storagePut alone
   * is not seen until _token changes.
   */
  public static String getToken(Context context) {
    if (_token != null) return _token;
    _token = Utils.storageGetString(context, "token");
    return _token;
  }
  /**
   * router is appended after the base URL and a fixed path segment, e.g. "/login" gives domain +
   * "/daily-money/login". A non-null body makes the call a JSON POST; a null body sends a GET.
   */
  public static void request(Context context, String router, Map<String, Object> body, RequestCallback callback) {
    final Handler handler = new Handler(Looper.getMainLooper());
    new Thread(new Runnable() {
      @Override
      public void run() {
        if (domain == null) domain = "https://www.app-server.example";
        Response response = null;
        try {
          OkHttpClient client = new OkHttpClient();
          Request.Builder requestBuilder = new Request.Builder().url(domain + "/daily-money" + router);
          String token = getToken(context);
          if (token != null) requestBuilder.addHeader("Authorization", "Bearer " + token);
          if (body != null) {
            Log.e("__Request", new JSONObject(body).toString());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new JSONObject(body).toString());
            requestBuilder.post(requestBody);
          }
          Request request = requestBuilder.build();
          response = client.newCall(request).execute();
          String res = response.body().string();
          int code = response.code();
          Log.e("__Request", String.valueOf(response.code()));
          // On HTTP 200 the body must be a JSON object with an integer "code" field; 0 means
          // success, any other value passes "message" to fail and also shows it as a toast.
          if (code == 200) {
            Map<String, Object> map = JSON.parseObject(res);
            // A token in any 200 response replaces the stored and cached ones, so the next request
            // sends it.
            String newToken = (String) map.get("token");
            if (newToken != null) {
              storagePut(context, "token", newToken);
              _token = newToken;
            }
            if ((Integer) map.get("code") == 0) handler.post(new Runnable() {
              @Override
              public void run() {
                callback.success(map);
              }
            });
            else {
              handler.post(new Runnable() {
                @Override
                public void run() {
                  callback.fail((String) map.get("message"));
                }
              });
              showToast(context, (String) map.get("message"));
            }
          } else if (code == 401) {
            // An unauthorized reply clears the token and opens the login screen; context is cast
            // to Activity so it can be finished, and the callback is not called on this path.
            storagePut(context, "token", null);
            _token = null;
            showToast(context, "登录超时");
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            ((Activity) context).finish();
          } else {
            // Any other status shows a toast and reports the status code through fail.
            showToast(context, "网络错误：" + code);
            handler.post(new Runnable() {
              @Override
              public void run() {
                callback.fail("网络错误：" + code);
              }
            });
          }
        } catch (Exception e) {
          // Network failures, a body that is not a JSON object, or a missing "code" field all end
          // up here.
          showToast(context, "网络错误：请求失败");
          handler.post(new Runnable() {
            @Override
            public void run() {
              callback.fail("网络错误：请求失败");
            }
          });
          Log.e("__Request", e.toString());
          e.printStackTrace();
        } finally {
          // Closing the response releases its connection whichever path ran above.
          if (response != null) {
            try {
              response.close();
            } catch (Exception e) {
              showToast(context, "网络错误：关闭连接失败");
              handler.post(new Runnable() {
                @Override
                public void run() {
                  callback.fail("网络错误：关闭连接失败");
                }
              });
              e.printStackTrace();
            }
          }
        }
      }
    }).start();
  }
  /**
   * Reports root if any path in rootRelatedDirs exists, stopping at the first match, or if the
   * build tags contain "test-keys".
   */
  public static boolean hasRootPrivilege() {
    boolean hasRoot = false;
    for (String rootRelatedDir : rootRelatedDirs) {
      File rootRelatedFile = new File(rootRelatedDir);
      if (rootRelatedFile.exists()) {
        hasRoot = true;
        break;
      }
    }
    if (Build.TAGS != null && Build.TAGS.contains("test-keys")) hasRoot = true;
    return hasRoot;
  }
  private static final String[] rootRelatedDirs = {
    "/su",
    "/su/bin/su",
    "/sbin/su",
    "/data/local/xbin/su",
    "/data/local/bin/su",
    "/data/local/su",
    "/system/xbin/su",
    "/system/bin/su",
    "/system/sd/xbin/su",
    "/system/bin/failsafe/su",
    "/system/bin/cufsdosck",
    "/system/xbin/cufsdosck",
    "/system/bin/cufsmgr",
    "/system/xbin/cufsmgr",
    "/system/bin/cufaevdd",
    "/system/xbin/cufaevdd",
    "/system/bin/conbb",
    "/system/xbin/conbb"
  };
  /**
   * On Android 9 and later, any process other than the app's main one gets its own WebView data
   * directory suffix, since WebView does not allow processes to share one directory; this must run
   * before a WebView is used in that process.
   */
  public static void handleWebViewDir(Context context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
    try {
      String suffix = "";
      String processName = Application.getProcessName();
      Log.e("Utils", context.getPackageName() + " " + processName);
      if (processName != null && processName.equals(context.getPackageName())) {
        // Default process, do nothing
      } else {
        // A null process name falls back to the package name, so the suffix becomes e.g.
        // "_com.privatra.feitianshu".
        if (processName == null) processName = context.getPackageName();
        WebView.setDataDirectorySuffix(processName);
        suffix = "_" + processName;
      }
      // The main process passes an empty suffix, so the lock file checked sits directly under
      // "app_webview".
      tryLockOrRecreateFile(context, suffix);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Acts only if the lock file already exists. A successful tryLock means no other holder, so the
   * lock is released and the file kept; null means another process holds it, so the file is
   * deleted and recreated.
   */
  private static void tryLockOrRecreateFile(Context context, String suffix) {
    // Get the path to the webview directory
    String dir = context.getDataDir().getAbsolutePath() + "/app_webview" + suffix;
    File file = new File(dir + "/webview_data.lock");
    if (file.exists()) {
      try (FileChannel channel = new RandomAccessFile(file, "rw").getChannel()) {
        FileLock lock = channel.tryLock();
        if (lock != null) lock.close();
        else {
          boolean deleted = file.delete();
          createFile(file, deleted);
        }
      } catch (Exception e) {
        // On any error the file is deleted if present, and recreated only when that deletion
        // succeeded.
        e.printStackTrace();
        boolean deleted = file.exists() ? file.delete() : false;
        createFile(file, deleted);
      }
    }
  }
  /**
   * Does nothing when canCreate is false or the file already exists; errors are printed and
   * swallowed.
   */
  private static void createFile(File file, boolean canCreate) {
    // Recreate now
    try {
      if (canCreate) if (!file.exists()) file.createNewFile();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * The clip carries a fixed label, and text replaces whatever the current primary clip holds.
   */
  public static void setClipboard(Activity activity, String text) {
    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
    ClipData clipData = ClipData.newPlainText("Label", text);
    clipboardManager.setPrimaryClip(clipData);
  }
}
