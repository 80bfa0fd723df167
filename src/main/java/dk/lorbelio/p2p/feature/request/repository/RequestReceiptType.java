/*
 * Names which side of a request a receipt is shown for: the requester or the payer.
 */
package dk.lorbelio.p2p.feature.request.repository;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming this enum and its constants.
 */
@Keep
public enum RequestReceiptType {
    Requester,
    Payer
}
