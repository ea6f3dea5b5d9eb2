// Stand-in for com.google.android.gms.ads.AdRequest (Play services ads), with its Builder.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdRequest extends d_2 {

    /** The error a failed load reports: no ad to fill the space. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest(List<String> testDevices, Map<Class<?>, Bundle> networkExtras) {
        super(testDevices, networkExtras);
    }

    public static final class Builder {

        private final List<String> testDevices = new ArrayList<>();
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder() {
        }

        /** addTestDevice */
        public Builder b(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            networkExtras.put(adapter, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<>(testDevices), new HashMap<>(networkExtras));
        }
    }
}
