package dk.lorbelio.pos.sdk;

import payment.PaymentEvent;
import payment.PaymentStatus;

// Ordinal lookup tables for switches over PaymentStatus and PaymentEvent.
public final class PaymentEventSwitchMap {
    /**
     * Unlisted PaymentStatus values keep 0 and fall to the default branch.
     */
    public static final int[] $SwitchMap$payment$PaymentStatus = new int[PaymentStatus.values().length];
    public static final int[] $SwitchMap$payment$PaymentEvent;

    static {
        $SwitchMap$payment$PaymentStatus[PaymentStatus.OK.ordinal()] = 1;
        $SwitchMap$payment$PaymentStatus[PaymentStatus.InProgress.ordinal()] = 2;
        $SwitchMap$payment$PaymentStatus[PaymentStatus.MerchantCancel.ordinal()] = 3;
        $SwitchMap$payment$PaymentStatus[PaymentStatus.MerchantCancelled.ordinal()] = 4;
        $SwitchMap$payment$PaymentStatus[PaymentStatus.CustomerCancelled.ordinal()] = 5;
        $SwitchMap$payment$PaymentStatus[PaymentStatus.TechnicalError.ordinal()] = 6;
        $SwitchMap$payment$PaymentStatus[PaymentStatus.Timeout.ordinal()] = 7;
        $SwitchMap$payment$PaymentStatus[PaymentStatus.Declined.ordinal()] = 8;
        // Allocated only after the PaymentStatus table is filled. Both tables are sized from their
        // enum's value count, so new constants never index out of range.
        $SwitchMap$payment$PaymentEvent = new int[PaymentEvent.values().length];
        $SwitchMap$payment$PaymentEvent[PaymentEvent.Location.ordinal()] = 1;
        $SwitchMap$payment$PaymentEvent[PaymentEvent.TerminalDataTransfer.ordinal()] = 2;
        $SwitchMap$payment$PaymentEvent[PaymentEvent.TerminalStatusTransfer.ordinal()] = 3;
    }
}
