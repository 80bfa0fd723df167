/*
 * Hands a PosReceiptControl to a PosPartialReservationReceiptFragment by writing it straight into
 * the fragment's receiptControl field, replacing any earlier value.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial;

/**
 * Assigns the injected fields of {@link PosPartialReservationReceiptFragment}.
 */
public final class PosPartialReservationReceiptInjector {
    public static void setReceiptControl(
            PosPartialReservationReceiptFragment instance, PosReceiptControl param) {
        instance.receiptControl = param;
    }
}
