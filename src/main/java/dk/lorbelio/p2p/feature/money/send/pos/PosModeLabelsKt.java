/*
 * Maps a ConnectionMethod to a short text label, for example Bluetooth to "BLE", and toLabel
 * simply delegates to the private switch.
 */
package dk.lorbelio.p2p.feature.money.send.pos;

import app.action.ConnectionMethod;
import kotlin.NoWhenBranchMatchedException;

public final class PosModeLabelsKt {

    private static final String labelOf(ConnectionMethod connectionMethod) {
        switch (connectionMethod) {
            case Qr:
                return "QR";
            case Nfc:
                return "NFC";
            case Bluetooth:
                return "BLE";
            default:
                // This branch is reached only by a ConnectionMethod constant that has no case
                // above. A null argument fails earlier, with a NullPointerException at the switch.
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final String toLabel(ConnectionMethod connectionMethod) {
        return labelOf(connectionMethod);
    }
}
