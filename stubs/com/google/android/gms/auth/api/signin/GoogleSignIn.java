// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Play services sign-in):
// nobody is signed in, so there is no last account and no account holds any scope.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Scope;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    /** getClient */
    public static GoogleSignInClient a(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** getLastSignedInAccount */
    public static GoogleSignInAccount a(Context context) {
        return getLastSignedInAccount(context);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    /** hasPermissions: no account exists, so none has been granted the scopes. */
    public static boolean a(GoogleSignInAccount account, Scope... scopes) {
        return false;
    }
}
