/*
 * Checks logout against the local SdkServer. setUp registers the listeners, starts the server and
 * the host, calls init with the chooser off and waits for initSuccess. One test logs in with
 * Facebook and then logs out. The other logs out with no session first.
 */
package com.norvimex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.norvimex.sdk.db.DBManager;
import com.norvimex.sdk.dialog.ChooseLoginDialog;
import com.norvimex.sdk.service.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private SdkServer server;
    private Host game;

    @Before
    public void setUp() throws Exception {
        Host.install();
        server = Host.startServer();
        game = Host.start();
        // The false last argument keeps the chooser from showing, so the Facebook login below
        // starts from a plain screen.
        EgmSDK.me().init(game, "pub", "priv", 7, "google-key", false, true, false);
        assertEquals("initSuccess", Host.EVENTS.next());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void logoutEndsTheSessionAndTheNextStartShowsTheChooser() throws Exception {
        Host.logInWithFacebook(game, "fb-1");

        UserService.doLogout();

        // A successful logout must give the logout callback and an empty account store, with
        // getIsLogin false.
        assertEquals("logout", Host.EVENTS.next());
        assertFalse(DBManager.me().hasAccount());
        assertFalse(EgmSDK.me().getIsLogin());
        // With no stored account, the seven-argument init must show the chooser again after
        // initSuccess.
        EgmSDK.me().init(game, "pub", "priv", 7, "google-key", false, true);
        Host.idle();
        assertEquals("initSuccess", Host.EVENTS.next());
        assertTrue(ChooseLoginDialog.me().getDialog().isShowing());
    }

    @Test
    public void aLogoutTheServerRefusesIsReported() throws Exception {
        // With no login first, the reply must come back through the login-fail callback with 30006
        // rather than as logout.
        UserService.doLogout();

        assertEquals("loginFail 30006 Abnormal communication with the SDK server", Host.EVENTS.next());
    }
}
