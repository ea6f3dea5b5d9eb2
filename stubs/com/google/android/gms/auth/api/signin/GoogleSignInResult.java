// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInResult (Play services sign-in);
// it is also the obfuscated d_2, so one API object serves both names.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public final class GoogleSignInResult extends d_2 {

    GoogleSignInResult(GoogleSignInAccount account, Status status) {
        super(account, status);
    }
}
