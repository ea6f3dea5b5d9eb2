// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInApi (Play services sign-in):
// reads the result the sign-in screen returns. No screen signs anyone in, so every result is a
// failure with no message.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {

    public GoogleSignInApi() {
    }

    /** getSignInResultFromIntent */
    public GoogleSignInResult a(Intent data) {
        return new GoogleSignInResult(null, new Status(""));
    }
}
