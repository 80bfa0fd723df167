/*
 * Enumerates four P2P receipt kinds, and @Keep stops Android code shrinking from removing or
 * renaming the constants.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm;

import androidx.annotation.Keep;

@Keep
public enum P2pReceiptType {
    Sender,
    Receiver,
    Reversal,
    MissingAccount
}
