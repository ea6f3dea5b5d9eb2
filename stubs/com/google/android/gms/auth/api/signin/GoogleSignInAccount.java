// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Play services
// sign-in). Nobody signs in with the stand-ins, so no account is ever made.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {

    private GoogleSignInAccount() {
    }
}
