// Stand-in for com.google.android.gms.d.b_2, Play services' OnCompleteListener under its
// obfuscated name.
package com.google.android.gms.d;

public interface b_2<T> {
    void onComplete(f_2<T> task);
}
