// Stand-in for com.google.android.gms.drive.a_2, Play services' Drive under its obfuscated name:
// only its app-folder scope is used.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

public final class a_2 {

    /** SCOPE_APPFOLDER */
    public static final Scope c = new Scope("https://www.googleapis.com/auth/drive.appdata");

    private a_2() {
    }
}
