package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.u5_2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the measurement service client (Play services measurement, not served by the
 * registry) that the app's analytics.MeasurementClient wraps, under the names the app's shrunk
 * build gave the class and its members: the library's own names are internal ones that change from
 * version to version, so there is no public name to mend to. It lets the app's code run and
 * reports nothing: it holds no user properties and sends no event.
 */
public final class i0_2 {

    /** setConditionalUserProperty */
    public void z(String origin, String name, Bundle bundle) {
    }

    /** getConditionalUserProperties */
    public List<Bundle> A(String origin, String prefix) {
        return Collections.emptyList();
    }

    /** getMaxUserProperties */
    public int d(String origin) {
        return 0;
    }

    /** getUserProperties */
    public Map<String, Object> b(String origin, String prefix, boolean includeInternal) {
        return Collections.emptyMap();
    }

    /** clearConditionalUserProperty */
    public void w(String name, String origin, Bundle bundle) {
    }

    /** registerEventListener */
    public void u(u5_2 listener) {
    }

    /** setDefaultEventParameters */
    public void y(Bundle bundle) {
    }

    /** setUserProperty */
    public void x(String origin, String name, Object value, boolean fromApp) {
    }

    /** setDataCollectionEnabled */
    public void e(boolean enabled) {
    }
}
