// Stand-in for Google Sign-In (not served by a reachable registry): reads the answer of the stand-in SignInPage.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    private static GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() {
    }

    /**
     * The options are ignored here, unlike the real client, which asks for what they request, such
     * as the email.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(SignInPage.EXTRA_ID);
        if (id == null) {
            return Task.forFailure(new ApiException("sign-in failed or cancelled"));
        }
        lastSignedInAccount = new GoogleSignInAccount(id, data.getStringExtra(SignInPage.EXTRA_ID_TOKEN));
        return Task.forResult(lastSignedInAccount);
    }
}
