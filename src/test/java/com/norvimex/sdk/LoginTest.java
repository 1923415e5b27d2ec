/*
 * Drives login end to end under Robolectric, against the local SdkServer and the real sign-in
 * pages. Before each test, setUp registers the recording listeners, starts the server for pub and
 * priv, clears Facebook's current token and starts the host. Each test then calls init and waits
 * for initSuccess. Every assert on Host.EVENTS takes exactly one callback, in the order the SDK
 * fires them.
 */
package com.norvimex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginPage;
import com.google.android.gms.auth.api.signin.SignInPage;
import com.norvimex.sdk.db.DBManager;
import com.norvimex.sdk.dialog.ChooseLoginDialog;
import com.norvimex.sdk.dialog.ChooseLoginWithGoogleDialog;
import com.norvimex.sdk.dialog.listener.ChooseLoginWithGoogleClickListener;
import com.norvimex.sdk.service.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import sdkserver.SdkServer;

/**
 * Login through the real chooser, sign-in pages and the SDK server stand-in. A login that succeeds
 * leaves the SDK logged in for the rest of this JVM, so the cases that need the chooser come first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginTest {
    private SdkServer server;
    private Host game;

    @Before
    public void setUp() throws Exception {
        // install runs first, so the listeners and an empty queue are in place before init fires
        // any callback.
        Host.install();
        server = Host.startServer();
        AccessToken.setCurrentAccessToken(null);
        game = Host.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A dev-mode start-up with no stored account; the chooser shows when the SDK is not logged in. */
    private void init(String privateKey) throws InterruptedException {
        // Passing !getIsLogin keeps a login left by an earlier test from opening the chooser
        // again.
        EgmSDK.me().init(game, "pub", privateKey, 7, "google-key", false, true, !EgmSDK.me().getIsLogin());
        // Runs the work init posted to the main looper before waiting for the callback.
        Host.idle();
        assertEquals("initSuccess", Host.EVENTS.next());
    }

    @Test
    public void a_facebookPageCancelledOrFailingIsReported() throws Exception {
        init("priv");
        ChooseLoginDialog.me().getView().findViewById(R.id.tv_Facebook).performClick();

        // A cancelled Facebook page with no data must come back on LoginManager's request code and
        // reach the game as userCancel, not as a failure.
        assertEquals(LoginManager.REQUEST_CODE, Host.answerPage(game, Activity.RESULT_CANCELED, null).requestCode);
        assertEquals("userCancel", Host.EVENTS.next());

        UserService.me().doFaceBookLogin();
        // An OK answer that carries an error extra must become login failure 30008.
        Host.answerPage(game, Activity.RESULT_OK, new Intent().putExtra(LoginPage.EXTRA_ERROR, "network down"));
        assertEquals("loginFail 30008 Login error on Facebook", Host.EVENTS.next());
    }

    @Test
    public void b_facebookButtonSignsInOnTheServerAndStoresTheAccount() throws Exception {
        init("priv");
        ChooseLoginDialog.me().getView().findViewById(R.id.tv_Facebook).performClick();
        Host.answerPage(game, Activity.RESULT_OK, Host.facebookAnswer("fb-1"));

        // The expected id and name come from the local server's reply.
        assertEquals("loginSuccess 10001 player10001", Host.EVENTS.next());
        Map<String, String> account = Host.storedAccount(null);
        assertEquals("10001", account.get("UserID"));
        assertEquals("fb-1", account.get("OpenID"));
        // Platform type 4 marks a Facebook account; test c expects 3 for Google.
        assertEquals("4", account.get("PlatformType"));
        assertTrue(EgmSDK.me().getIsLogin());
    }

    @Test
    public void c_googleButtonAndPageSignInAndACancelledPageFails() throws Exception {
        init("priv");
        // The Google chooser is set up by hand: its click listener is set, it is shown through the
        // Activity's fragment manager, and the looper is idled before its button is clicked.
        ChooseLoginWithGoogleDialog.me().setClickListener(new ChooseLoginWithGoogleClickListener());
        ChooseLoginWithGoogleDialog.me().show(game.getFragmentManager());
        Host.idle();
        ChooseLoginWithGoogleDialog.me().getView().findViewById(R.id.tv_Google).performClick();

        // The Google page uses request code 9001. Cancelling it reports failure 30003, unlike
        // Facebook, where a cancel reports userCancel.
        assertEquals(9001, Host.answerPage(game, Activity.RESULT_CANCELED, null).requestCode);
        assertEquals("loginFail 30003 Abnormal communication with Google authorization server", Host.EVENTS.next());

        UserService.me().doGoogleLogin();
        Host.answerPage(game, Activity.RESULT_OK, new Intent().putExtra(SignInPage.EXTRA_ID, "g-1").putExtra(SignInPage.EXTRA_ID_TOKEN, "g-token"));
        assertEquals("loginSuccess 10001 player10001", Host.EVENTS.next());
        assertEquals("3", Host.storedAccount(null).get("PlatformType"));
    }

    @Test
    public void d_aStoredAccountLogsInAgainOnItsPlatformWithoutTheChooser() throws Exception {
        init("priv");
        // The first token is kept so that storedAccount below waits for a newly written account
        // rather than returning this one.
        String firstToken = Host.logInWithFacebook(game, "fb-2").get("AccessToken");

        // The seven-argument init with a stored account must log in again: the next callback is
        // loginSuccess, and the account is rewritten with a new token on platform 4.
        EgmSDK.me().init(game, "pub", "priv", 7, "google-key", false, true);
        assertEquals("loginSuccess 10001 player10001", Host.EVENTS.next());
        assertEquals("4", Host.storedAccount(firstToken).get("PlatformType"));
        // No sign-in page was opened and no fragment tagged dialog exists, so the second login
        // used the stored account alone.
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertNull(game.getFragmentManager().findFragmentByTag("dialog"));

        // Asking for the chooser while logged in must also end in loginSuccess.
        EgmSDK.me().showLoginChoose();
        assertEquals("loginSuccess 10001 player10001", Host.EVENTS.next());
    }

    @Test
    public void e_aLoginTheServerRefusesOrCannotBeReachedIsReported() throws Exception {
        // The server expects priv, so a login signed with wrong-key must be refused as 30006 and
        // leave no stored account.
        init("wrong-key");
        UserService.me().doFaceBookLogin();
        Host.answerPage(game, Activity.RESULT_OK, Host.facebookAnswer("fb-3"));

        assertEquals("loginFail 30006 Abnormal communication with the SDK server", Host.EVENTS.next());
        assertFalse(DBManager.me().hasAccount());

        // Port 1 has no listener, so the request cannot connect. No page is answered this time,
        // and the failure carries the same 30006 code as a refusal.
        System.setProperty("egm.sdk.dev.domain", "http://127.0.0.1:1");
        UserService.me().doFaceBookLogin();
        assertEquals("loginFail 30006 Abnormal communication with the SDK server", Host.EVENTS.next());
    }
}
