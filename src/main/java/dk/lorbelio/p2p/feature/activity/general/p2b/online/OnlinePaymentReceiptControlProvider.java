package dk.lorbelio.p2p.feature.activity.general.p2b.online;

import dk.lorbelio.p2p.feature.online.payment.receipt.ReceiptViewModel;

public final class OnlinePaymentReceiptControlProvider implements b8.a_2 {
  /**
   * Returns the ReceiptViewModel from the online payment receipt package, not the one in
   * receiptcontrol.
   */
  public static ReceiptViewModel provideReceiptControl(OnlinePaymentReceiptFragment fragment) {
    return q4.d_2.e(OnlinePaymentReceiptArgsKt.createReceiptControl(fragment));
  }
}
