package com.google.android.gms.safetynet;

import android.content.Context;

/**
 * Stands in for SafetyNet (Play services safetynet, not served by the registry): hands out a
 * {@link SafetyNetClient} whose every request fails, since no SafetyNet service is there to answer.
 */
public final class SafetyNet {

    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient();
    }
}
