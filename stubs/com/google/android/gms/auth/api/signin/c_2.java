// Stand-in for com.google.android.gms.auth.api.signin.c_2, Play services' GoogleSignInClient under
// its obfuscated name, whose tasks are com.google.android.gms.d.f_2.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.d.f_2;

public class c_2 {

    private final GoogleSignInClient client;

    c_2(GoogleSignInClient client) {
        this.client = client;
    }

    /** silentSignIn */
    public f_2<GoogleSignInAccount> b() {
        return new f_2<>(new Exception("No account is signed in"));
    }

    /** getSignInIntent */
    public Intent a() {
        return client.a();
    }
}
