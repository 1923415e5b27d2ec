/*
 * Stand-in for the Facebook sign-in page. LoginManager starts it for a result (request code
 * LoginManager.REQUEST_CODE); the person's answer comes back to the game's onActivityResult:
 *   RESULT_OK with the extras "user_id" and "token"  -> signed in,
 *   any result with the extra "error" (a message)     -> Facebook error,
 *   RESULT_CANCELED                                   -> cancelled.
 */
package com.facebook.login;

import android.app.Activity;

public class LoginPage extends Activity {
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_ERROR = "error";
}
