// Stand-in for com.google.android.gms.d.c_2, Play services' OnFailureListener under its obfuscated
// name.
package com.google.android.gms.d;

public interface c_2 {
    void onFailure(Exception e);
}
