package com.norvimex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.facebook.login.LoginPage;
import com.norvimex.sdk.EgmSDK;
import com.norvimex.sdk.R;
import com.norvimex.sdk.dialog.ChooseLoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import sdkserver.SdkServer;

/**
 * Runs ExampleGame on a Robolectric device against the SDK server stand-in, then plays the person:
 * presses the chooser's Facebook button and signs in on the Facebook page.
 * Run: mvn -q test -Dtest=RunExample
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {
    @Test
    public void run() throws Exception {
        // Port 0 lets the server take any free port. The keys must match the ones the game passes
        // to init, or the server refuses the login.
        SdkServer server = new SdkServer(0, ExampleGame.PUBLIC_KEY, ExampleGame.PRIVATE_KEY);
        System.setProperty("egm.sdk.dev.domain", "http://127.0.0.1:" + server.getPort());
        // The device has an ANDROID_ID, as a real one does.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "example-device");

        ExampleGame game = Robolectric.buildActivity(ExampleGame.class).setup().get();
        // Runs the work init posted to the main thread, which includes showing the chooser.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("device: login chooser showing: " + ChooseLoginDialog.me().getDialog().isShowing());

        ChooseLoginDialog.me().getView().findViewById(R.id.tv_Facebook).performClick();
        // The Facebook button starts the sign-in page for a result; the shadow hands back that
        // request.
        ShadowActivity.IntentForResult page = shadowOf(game).getNextStartedActivityForResult();
        System.out.println("device: the person signs in on " + page.intent.getComponent().getShortClassName());
        shadowOf(game).receiveResult(page.intent, Activity.RESULT_OK,
                new Intent().putExtra(LoginPage.EXTRA_USER_ID, "reader").putExtra(LoginPage.EXTRA_TOKEN, "reader-token"));

        // Login finishes on a background thread. This waits at most 100 × 50 ms = 5 s, and stops
        // the server whether or not login happened.
        for (int i = 0; i < 100 && !EgmSDK.me().getIsLogin(); i++) {
            Thread.sleep(50);
        }
        server.stop();
    }
}
