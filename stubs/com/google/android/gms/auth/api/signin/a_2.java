// Stand-in for com.google.android.gms.auth.api.signin.a_2, Play services' GoogleSignIn under its
// obfuscated name; it answers as GoogleSignIn does, with the obfuscated client c_2.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Scope;

public final class a_2 {

    private a_2() {
    }

    /** getClient */
    public static c_2 a(Activity activity, GoogleSignInOptions options) {
        return new c_2(GoogleSignIn.a(activity, options));
    }

    /** getLastSignedInAccount */
    public static GoogleSignInAccount a(Context context) {
        return GoogleSignIn.a(context);
    }

    /** hasPermissions */
    public static boolean a(GoogleSignInAccount account, Scope... scopes) {
        return GoogleSignIn.a(account, scopes);
    }
}
