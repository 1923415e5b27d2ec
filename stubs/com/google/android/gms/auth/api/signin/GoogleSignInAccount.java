// Stand-in for Google Sign-In's account.
package com.google.android.gms.auth.api.signin;

/**
 * Holds only an id and an ID token; the real account also carries email and names.
 */
public final class GoogleSignInAccount {
    private final String id;
    private final String idToken;

    GoogleSignInAccount(String id, String idToken) {
        this.id = id;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }
}
