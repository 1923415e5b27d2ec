/*
 * Tests SDK start-up under Robolectric. It covers init success and its failure codes, the login
 * chooser dialog in each orientation and locale, the policy checkbox that gates Facebook login,
 * ActivityHandle forwarding lifecycle calls, and CrashHandler. Each test starts a fresh Host
 * activity and reads results in order from Host.EVENTS. ChooseLoginDialog is reached through me(),
 * and closeChooser dismisses it after each test while it is attached and not already being
 * removed.
 */
package com.norvimex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvimex.sdk.constant.EgmSDKConstant;
import com.norvimex.sdk.constant.ResponseCode;
import com.norvimex.sdk.dialog.ChooseLoginDialog;
import com.norvimex.sdk.exception.CrashHandler;
import com.norvimex.sdk.handle.ActivityHandle;
import com.facebook.login.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    private Host game;

    @Before
    public void setUp() {
        Host.install();
        game = Host.start();
    }

    @After
    public void closeChooser() {
        if (ChooseLoginDialog.me().isAdded() && !ChooseLoginDialog.me().isRemoving()) {
            ChooseLoginDialog.me().dismiss();
            Host.idle();
        }
    }

    @Test
    public void initSucceedsAndShowsTheChooser() throws Exception {
        // The five-argument init is expected to leave toasts off and show a vertical chooser with
        // the English policy text and the box checked.
        EgmSDK.me().init(game, "pub", "priv", 7, "google-key");
        Host.idle();

        assertEquals("initSuccess", Host.EVENTS.next());
        assertTrue(ChooseLoginDialog.me().getDialog().isShowing());
        View chooser = new View(ChooseLoginDialog.me());
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) chooser.facebook.getParent()).getOrientation());
        assertEquals(game.getString(R.string.policyText_en), chooser.policy.getText().toString());
        assertTrue(chooser.checkbox.isChecked());
        assertFalse(EgmSDK.me().isEnableToast());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void eachMissingValueFailsInitWithItsCodeAndMessageInTheInitLocale() throws Exception {
        // A null second argument fails with 10008, with its message taken from the map for the
        // locale the SDK already holds.
        EgmSDK.me().init(game, null);
        assertEquals("initFail 10008 " + ResponseCode.Mapping.getLocaleMap(EgmSDK.me().getLocale()).get(10008), Host.EVENTS.next());

        int zhTw = EgmSDKConstant.Locale.TRADITIONAL_CHINESE;
        // Each of these inits asks for Traditional Chinese and leaves out one value in turn: an
        // empty first string, a null second string, a zero number, then an empty last string. They
        // are expected as 10001, 10002, 10003 and 10009, in that order.
        EgmSDK.me().init(game, "", "priv", 7, "google-key", false, false, zhTw);
        EgmSDK.me().init(game, "pub", null, 7, "google-key", false, false, zhTw);
        EgmSDK.me().init(game, "pub", "priv", 0, "google-key", false, false, zhTw);
        EgmSDK.me().init(game, "pub", "priv", 7, "", false, false, zhTw);
        for (int code : new int[]{10001, 10002, 10003, 10009}) {
            assertEquals("initFail " + code + " " + ResponseCode.Mapping.ZH_TW_MAPPING.get(code), Host.EVENTS.next());
        }
        assertTrue(EgmSDK.me().checkSDKInit());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeChooserUsesTheLandscapeLayoutAndTheLocalePolicyAndToastsWhenAsked() throws Exception {
        // The first boolean turns toasts on, so a toast of the init message is expected; the last
        // argument picks the Simplified Chinese policy text.
        EgmSDK.me().init(game, "pub", "priv", 7, "google-key", true, false, EgmSDKConstant.Locale.SIMPLIFIED_CHINESE);
        Host.idle();

        assertEquals("initSuccess", Host.EVENTS.next());
        assertTrue(EgmSDK.me().isEnableToast());
        assertEquals("EgmSDK初始化完成...", ShadowToast.getTextOfLatestToast());
        View chooser = new View(ChooseLoginDialog.me());
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) chooser.facebook.getParent()).getOrientation());
        assertEquals(game.getString(R.string.policyText_zh_cn), chooser.policy.getText().toString());
    }

    @Test
    public void aClickWithThePolicyClearedReportsItAndOpensNoPage() throws Exception {
        EgmSDK.me().init(game, "pub", "priv", 7, "google-key");
        Host.idle();
        assertEquals("initSuccess", Host.EVENTS.next());

        View chooser = new View(ChooseLoginDialog.me());
        // With the box cleared, a click reports 30002, starts no activity and leaves the chooser
        // open. Checking the box again lets the same click start the Facebook login request.
        chooser.checkbox.setChecked(false);
        chooser.facebook.performClick();

        assertEquals("loginFail 30002 User agreement not selected", Host.EVENTS.next());
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertTrue(ChooseLoginDialog.me().getDialog().isShowing());

        chooser.checkbox.setChecked(true);
        chooser.facebook.performClick();
        assertEquals(LoginManager.REQUEST_CODE, shadowOf(game).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void activityEventsReachTheGamesListener() throws Exception {
        // Each call is expected to give one event in the same order, with the activity result
        // carrying its request code 5.
        ActivityHandle.onPause();
        ActivityHandle.onResume();
        ActivityHandle.onActivityResult(5, 0, null);
        ActivityHandle.onNewIntent(new Intent());
        ActivityHandle.onBackPressed();
        ActivityHandle.onStop();
        ActivityHandle.onRestart();
        ActivityHandle.onDestroy();

        for (String event : new String[]{"pause", "resume", "activityResult 5", "newIntent", "backPressed", "stop", "restart", "destroy"}) {
            assertEquals(event, Host.EVENTS.next());
        }
    }

    @Test
    public void anUncaughtExceptionIsWrittenToACrashFileAndHandedOnOnce() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        // A default handler is set first so CrashHandler has one to hand the crash on to; the list
        // records each hand-over.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
        CrashHandler.me().init(game);
        // init runs twice, yet the test expects one hand-over and one crash file.
        CrashHandler.me().init(game);

        RuntimeException crash = new RuntimeException("boom in the game loop");
        // The installed default handler is called directly instead of throwing, so the test thread
        // itself does not die.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        assertEquals(List.of(crash), handedOn);
        File[] files = new File(game.getFilesDir(), "crash").listFiles();
        assertEquals(1, files.length);
        assertTrue(Files.readString(files[0].toPath()).contains("boom in the game loop"));
    }

    /** The chooser's views. */
    private static class View {
        final TextView facebook;
        final TextView policy;
        final CheckBox checkbox;

        View(ChooseLoginDialog dialog) {
            facebook = dialog.getView().findViewById(R.id.tv_Facebook);
            policy = dialog.getView().findViewById(R.id.checkbox_text);
            checkbox = dialog.getView().findViewById(R.id.checkbox);
        }
    }
}
