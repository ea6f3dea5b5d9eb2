// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Play services sign-in):
// silent sign-in fails, as no account is signed in; the sign-in intent opens no screen that
// signs anyone in.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    /** silentSignIn */
    public Task<GoogleSignInAccount> b() {
        return Tasks.forException(new Exception("No account is signed in"));
    }

    /** getSignInIntent */
    public Intent a() {
        return new Intent("com.google.android.gms.auth.api.signin.SIGN_IN");
    }
}
