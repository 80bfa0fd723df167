/*
 * Lets switch statements over OperationStatus and MessageType branch on fixed small ints instead
 * of raw ordinals, so a switch does not depend on the enums' declaration order.
 */
package dk.lorbelio.pos.sdk;

import payment2.MessageType;
import payment2.OperationStatus;

// Ordinal lookup tables for switches over PaymentStatus and PaymentEvent.
public final class PaymentEventSwitchMap {
    /**
     * The array length is the enum's constant count. A constant given no slot below reads 0, which
     * matches no case, so the switch takes its default branch.
     */
    public static final int[] $SwitchMap$payment$PaymentStatus = new int[OperationStatus.values().length];
    public static final int[] $SwitchMap$payment$PaymentEvent;

    static {
        // A switch reads the slot at a value's ordinal: OK's slot holds 1 and Declined's holds 8.
        $SwitchMap$payment$PaymentStatus[OperationStatus.OK.ordinal()] = 1;
        $SwitchMap$payment$PaymentStatus[OperationStatus.InProgress.ordinal()] = 2;
        $SwitchMap$payment$PaymentStatus[OperationStatus.MerchantCancel.ordinal()] = 3;
        $SwitchMap$payment$PaymentStatus[OperationStatus.MerchantCancelled.ordinal()] = 4;
        $SwitchMap$payment$PaymentStatus[OperationStatus.CustomerCancelled.ordinal()] = 5;
        $SwitchMap$payment$PaymentStatus[OperationStatus.TechnicalError.ordinal()] = 6;
        $SwitchMap$payment$PaymentStatus[OperationStatus.Timeout.ordinal()] = 7;
        $SwitchMap$payment$PaymentStatus[OperationStatus.Declined.ordinal()] = 8;
        // Assigned in the static block because this final field has no initializer of its own; its
        // cases run 1 to 3.
        $SwitchMap$payment$PaymentEvent = new int[MessageType.values().length];
        $SwitchMap$payment$PaymentEvent[MessageType.Location.ordinal()] = 1;
        $SwitchMap$payment$PaymentEvent[MessageType.TerminalDataTransfer.ordinal()] = 2;
        $SwitchMap$payment$PaymentEvent[MessageType.TerminalStatusTransfer.ordinal()] = 3;
    }
}
