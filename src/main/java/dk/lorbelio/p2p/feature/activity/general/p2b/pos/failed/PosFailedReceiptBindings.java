/*
 * Stores a PosFailedReceiptControl into the failed POS receipt fragment's receiptControl field by
 * direct assignment.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed;

public final class PosFailedReceiptBindings {
  public static void setReceiptControl(PosFailedReceiptFragment targetFragment,
      PosFailedReceiptControl control) {
    targetFragment.receiptControl = control;
  }
}
