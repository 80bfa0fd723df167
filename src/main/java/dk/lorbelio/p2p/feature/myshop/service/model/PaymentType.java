/*
 * Two-value enum separating payments from refunds; @Keep stops code shrinking from removing or
 * renaming it.
 */
package dk.lorbelio.p2p.feature.myshop.service.model;

import androidx.annotation.Keep;

@Keep
public enum PaymentType {
    Payment,
    Refund
}
