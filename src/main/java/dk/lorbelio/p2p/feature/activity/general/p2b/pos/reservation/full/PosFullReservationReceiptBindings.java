/*
 * Writes the given ReceiptControl straight into the full-reservation receipt fragment's
 * receiptControl field.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full;

public final class PosFullReservationReceiptBindings {
  public static void setReceiptControl(PosFullReservationReceiptFragment targetFragment,
      ReceiptControl receiptControl) {
    targetFragment.receiptControl = receiptControl;
  }
}
