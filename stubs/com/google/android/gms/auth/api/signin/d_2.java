// Stand-in for com.google.android.gms.auth.api.signin.d_2, Play services' GoogleSignInResult under
// its obfuscated name: the account signed in, if any, and the status.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class d_2 {

    private final GoogleSignInAccount account;
    private final Status status;

    d_2(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    /** isSuccess */
    public boolean c() {
        return account != null;
    }

    /** getSignInAccount */
    public GoogleSignInAccount a() {
        return account;
    }

    /** getStatus */
    public Status b() {
        return status;
    }
}
