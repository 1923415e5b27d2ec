package com.norvimex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.facebook.login.LoginPage;
import com.norvimex.sdk.db.DBManager;
import com.norvimex.sdk.listener.IActivityListener;
import com.norvimex.sdk.listener.IPayListener;
import com.norvimex.sdk.listener.ISDKListener;
import com.norvimex.sdk.listener.IUserListener;
import com.norvimex.sdk.service.UserService;
import com.norvimex.sdk.vo.login.LoginResultVo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import sdkserver.SdkServer;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The game's part in the tests: its Activity forwards onActivityResult to the SDK, and one recorder
 * takes every SDK callback. The SDK's handles read the listeners once, so install() runs before
 * the SDK's first use in each test class.
 */
public class Host extends Activity {
    /**
     * One recorder serves every test in the JVM, so install() clears what earlier tests left
     * behind.
     */
    static final Recorder EVENTS = new Recorder();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called after super, as a real game would do, so the SDK receives each sign-in page's
        // answer.
        EgmSDK.me().onActivityResult(requestCode, resultCode, data);
    }

    static void install() {
        EgmSDK.me().setSDKListener(EVENTS);
        EgmSDK.me().setUserListener(EVENTS);
        EgmSDK.me().setPayListener(EVENTS);
        EgmSDK.me().setActivityListener(EVENTS);
        // Without this clear, a late event from an earlier test would be the first thing next()
        // returns.
        EVENTS.queue.clear();
    }

    /** A started game Activity on a device that has an ANDROID_ID. */
    static Host start() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Set before any test calls init, which happens after start() returns.
        Settings.System.putString(host.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        return host;
    }

    /** The SDK server stand-in for the keys "pub" and "priv", with the SDK's dev domain pointed at it. */
    static SdkServer startServer() throws IOException {
        // The keys "pub" and "priv" must match those the tests pass to init. LoginTest passes
        // "wrong-key" to get a refusal.
        SdkServer server = new SdkServer(0, "pub", "priv");
        System.setProperty("egm.sdk.dev.domain", "http://127.0.0.1:" + server.getPort());
        return server;
    }

    /** The Facebook page's answer when the person signs in. */
    static Intent facebookAnswer(String userId) {
        // The token follows the id, so "fb-1" gets "fb-token-fb-1".
        return new Intent().putExtra(LoginPage.EXTRA_USER_ID, userId).putExtra(LoginPage.EXTRA_TOKEN, "fb-token-" + userId);
    }

    /** Signs in on the Facebook page that doFaceBookLogin opens; returns the account the SDK stores. */
    static Map<String, String> logInWithFacebook(Host game, String userId) throws Exception {
        UserService.me().doFaceBookLogin();
        answerPage(game, Activity.RESULT_OK, facebookAnswer(userId));
        // The server answers every login with user 10001, "player10001", whatever the Facebook id.
        assertEquals("loginSuccess 10001 player10001", EVENTS.next());
        return storedAccount(null);
    }

    /** The stored account, once the SDK has written one with another access token than the given one. */
    static Map<String, String> storedAccount(String previousToken) throws InterruptedException {
        Map<String, String> account = DBManager.me().findFirst();
        // The account is written after the callback. This polls up to 100 × 50 ms = 5 s, then
        // returns whatever is stored, possibly an empty map or the old row. A null previousToken
        // waits only for a non-empty map.
        for (int i = 0; i < 100 && (account.isEmpty() || account.get("AccessToken").equals(previousToken)); i++) {
            Thread.sleep(50);
            account = DBManager.me().findFirst();
        }
        return account;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The person's answer on the sign-in page that the SDK opened last. */
    static ShadowActivity.IntentForResult answerPage(Activity game, int resultCode, Intent answer) {
        // Each call consumes one started page, so a second call sees the next one, or null.
        ShadowActivity.IntentForResult page = shadowOf(game).getNextStartedActivityForResult();
        assertNotNull("no sign-in page was opened", page);
        // Delivered through Host.onActivityResult, which forwards it to the SDK.
        shadowOf(game).receiveResult(page.intent, resultCode, answer);
        return page;
    }

    static class Recorder implements ISDKListener, IUserListener, IPayListener, IActivityListener {
        /**
         * Callbacks can arrive from worker threads, and the blocking queue lets next() wait for
         * them.
         */
        final BlockingQueue<String> queue = new LinkedBlockingQueue<>();

        /** The next callback, waiting at most ten seconds. */
        String next() throws InterruptedException {
            // A timeout becomes readable text, so a failed assertEquals shows what was missing
            // rather than null.
            String event = queue.poll(10, TimeUnit.SECONDS);
            return event == null ? "nothing within 10 s" : event;
        }

        public void onSDKInitSuccess() { queue.add("initSuccess"); }
        public void onSDKInitFail(int code, String errorMsg) { queue.add("initFail " + code + " " + errorMsg); }
        public void onLoginSuccess(LoginResultVo vo) { queue.add("loginSuccess " + vo.getUserId() + " " + vo.getUsername()); }
        public void onLoginFail(int code, String errorMsg) { queue.add("loginFail " + code + " " + errorMsg); }
        public void onUserCancel() { queue.add("userCancel"); }
        public void onLogoutResult() { queue.add("logout"); }
        public void onPaidSuccess() { queue.add("paidSuccess"); }
        public void onPaidFail(int code, String errorMsg) { queue.add("paidFail " + code + " " + errorMsg); }
        public void onUserCanceled() { queue.add("payCanceled"); }
        public void onConsumeSuccess() { queue.add("consumeSuccess"); }
        public void onConsumeFail() { queue.add("consumeFail"); }
        /**
         * Only the request code is recorded.
         */
        public void onActivityResult(int requestCode, int resultCode, Intent data) { queue.add("activityResult " + requestCode); }
        public void onBackPressed() { queue.add("backPressed"); }
        public void onPause() { queue.add("pause"); }
        public void onResume() { queue.add("resume"); }
        public void onNewIntent(Intent intent) { queue.add("newIntent"); }
        public void onStop() { queue.add("stop"); }
        public void onDestroy() { queue.add("destroy"); }
        public void onRestart() { queue.add("restart"); }
    }
}
