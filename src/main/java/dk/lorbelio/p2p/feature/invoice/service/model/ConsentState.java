/*
 * Three consent states. @Keep stops code shrinking from removing or renaming the constants.
 */
package dk.lorbelio.p2p.feature.invoice.service.model;

import androidx.annotation.Keep;

@Keep
public enum ConsentState {
    Pending,
    Granted,
    Denied
}
