/*
 * Builds a SubscriptionsOneOffPaymentViewModel, passing every argument to its constructor
 * unchanged and in the same order.
 */
package dk.lorbelio.p2p.feature.subscriptions.oneoffpayment;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.domain.subscriptions.LoadOneOffPaymentDetailsUseCase;

public final class SubscriptionsOneOffPaymentModelFactory {
  public static SubscriptionsOneOffPaymentViewModel createModel(TrackingManager tracker,
      LoadOneOffPaymentDetailsUseCase useCase, boolean enabled, String agreementId, String paymentId,
      boolean editable) {
    // The two Strings and the two booleans could be swapped without a compile error, so keep this
    // order.
    return new SubscriptionsOneOffPaymentViewModel(tracker, useCase, enabled, agreementId, paymentId, editable);
  }

}
