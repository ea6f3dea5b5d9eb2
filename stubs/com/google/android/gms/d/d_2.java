// Stand-in for com.google.android.gms.d.d_2, Play services' OnSuccessListener under its obfuscated
// name.
package com.google.android.gms.d;

public interface d_2<T> {
    void onSuccess(T result);
}
