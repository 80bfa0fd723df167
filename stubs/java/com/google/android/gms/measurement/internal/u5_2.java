package com.google.android.gms.measurement.internal;

/**
 * Stands in for the measurement service's event-listener type (Play services measurement, not
 * served by the registry), under the name the app's shrunk build gave it: the library's own name
 * is an internal one that changes from version to version, so there is no public name to mend to.
 */
public interface u5_2 {
}
