// Stand-in for com.google.android.gms.auth.api.Auth (Play services sign-in): holds the sign-in API.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {

    /** GoogleSignInApi */
    public static final GoogleSignInApi h = new GoogleSignInApi();

    private Auth() {
    }
}
