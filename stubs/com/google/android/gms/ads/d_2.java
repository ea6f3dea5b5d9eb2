// Stand-in for com.google.android.gms.ads.d_2, Play services' AdRequest under its obfuscated name:
// the test devices and network extras a request carries. AdRequest extends it.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public class d_2 {

    final List<String> testDevices;
    final Map<Class<?>, Bundle> networkExtras;

    d_2(List<String> testDevices, Map<Class<?>, Bundle> networkExtras) {
        this.testDevices = testDevices;
        this.networkExtras = networkExtras;
    }
}
