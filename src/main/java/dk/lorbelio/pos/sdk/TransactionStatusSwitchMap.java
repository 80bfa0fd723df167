/*
 * Gives case numbers 1 to 12 to TransactionStatus constants through their ordinals. A switch reads
 * the int at a value's ordinal and branches on it, independent of enum order.
 */
package dk.lorbelio.pos.sdk;

import transaction.TransactionStatus;

// Ordinal lookup table for switches over TransactionStatus.
public final class TransactionStatusSwitchMap {
    /**
     * Length equals the number of TransactionStatus constants. A constant not assigned below reads
     * 0, which matches no case, so the switch takes its default branch.
     */
    public static final int[] $SwitchMap$transaction$TransactionStatus = new int[TransactionStatus.values().length];

    static {
        // The order of these lines sets the case numbers. CheckInOk is 1 and OtherError is 12, so
        // moving a line changes which case a status reaches.
        $SwitchMap$transaction$TransactionStatus[TransactionStatus.CheckInOk.ordinal()] = 1;
        $SwitchMap$transaction$TransactionStatus[TransactionStatus.NoTransaction.ordinal()] = 2;
        $SwitchMap$transaction$TransactionStatus[TransactionStatus.PaymentIssued.ordinal()] = 3;
        $SwitchMap$transaction$TransactionStatus[TransactionStatus.AwaitingCheckIn.ordinal()] = 4;
        $SwitchMap$transaction$TransactionStatus[TransactionStatus.PaymentCancelled.ordinal()] = 5;
        $SwitchMap$transaction$TransactionStatus[TransactionStatus.InvalidCurrency.ordinal()] = 6;
        $SwitchMap$transaction$TransactionStatus[TransactionStatus.InvalidAmount.ordinal()] = 7;
        $SwitchMap$transaction$TransactionStatus[TransactionStatus.InvalidTransactionType.ordinal()] = 8;
        $SwitchMap$transaction$TransactionStatus[TransactionStatus.FormatError.ordinal()] = 9;
        $SwitchMap$transaction$TransactionStatus[TransactionStatus.PaymentAccepted.ordinal()] = 10;
        $SwitchMap$transaction$TransactionStatus[TransactionStatus.Done.ordinal()] = 11;
        $SwitchMap$transaction$TransactionStatus[TransactionStatus.OtherError.ordinal()] = 12;
    }
}
