// Stand-in for com.google.android.gms.auth.api.a_2, Play services' Auth under its obfuscated name.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class a_2 {

    /** GoogleSignInApi */
    public static final GoogleSignInApi h = Auth.h;

    private a_2() {
    }
}
