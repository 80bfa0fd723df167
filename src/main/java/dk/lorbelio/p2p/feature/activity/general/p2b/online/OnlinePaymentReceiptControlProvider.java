/*
 * Creates the online.payment.receipt ReceiptViewModel for the fragment with
 * OnlinePaymentReceiptArgs.createReceiptControl, and throws a NullPointerException on a null
 * result.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online;

import dk.lorbelio.p2p.feature.online.payment.receipt.ReceiptViewModel;

public final class OnlinePaymentReceiptControlProvider {
  public static ReceiptViewModel provideReceiptControl(OnlinePaymentReceiptFragment fragment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(OnlinePaymentReceiptArgs.createReceiptControl(fragment));
  }
}
