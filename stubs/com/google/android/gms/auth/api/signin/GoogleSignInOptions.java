// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (Play services sign-in):
// the scopes a sign-in asks for, with its builder under both the real and the obfuscated name.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GoogleSignInOptions {

    /** DEFAULT_GAMES_SIGN_IN: no scopes of its own; builders add them. */
    public static final GoogleSignInOptions g = new GoogleSignInOptions(new ArrayList<Scope>());

    private final List<Scope> scopes;

    private GoogleSignInOptions(List<Scope> scopes) {
        this.scopes = scopes;
    }

    /** The requested scopes. */
    public Scope[] b() {
        return scopes.toArray(new Scope[0]);
    }

    public static class Builder {

        private final List<Scope> scopes;

        public Builder(GoogleSignInOptions options) {
            scopes = new ArrayList<>(options.scopes);
        }

        /** requestScopes */
        public Builder a(Scope scope, Scope... more) {
            scopes.add(scope);
            scopes.addAll(Arrays.asList(more));
            return this;
        }

        /** build */
        public GoogleSignInOptions c() {
            return new GoogleSignInOptions(new ArrayList<>(scopes));
        }
    }

    /** Builder under its obfuscated name. */
    public static final class a_2 extends Builder {

        public a_2(GoogleSignInOptions options) {
            super(options);
        }
    }
}
