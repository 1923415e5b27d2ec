/*
 * Stand-in for the Google sign-in page. GoogleSignInClient.getSignInIntent() opens it; the game
 * starts it for a result and forwards the answer to GoogleSignIn.getSignedInAccountFromIntent:
 *   the extras "id" and "id_token" -> signed in as that account,
 *   no "id" (or no data)           -> sign-in failed (ApiException).
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public class SignInPage extends Activity {
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_ID_TOKEN = "id_token";
}
