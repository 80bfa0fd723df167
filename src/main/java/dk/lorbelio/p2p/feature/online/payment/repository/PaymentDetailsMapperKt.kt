/*
 * Turns the service result of fetching online payment details into a PaymentDetailsState. On
 * success it builds one OnlinePaymentDetails from the response and wraps it in the checkout or
 * classic success subtype, chosen by the response's isCheckoutFlow flag. On failure each error
 * kind maps to its own Failure subtype. Only Unknown keeps the service error, as Generic; the
 * other kinds become objects with no payload.
 */
package dk.lorbelio.p2p.feature.online.payment.repository

import dk.lorbelio.p2p.feature.online.payment.repository.model.OnlinePaymentDetails
import dk.lorbelio.p2p.feature.online.payment.service.model.GetOnlinePaymentDetailsError
import dk.lorbelio.p2p.feature.online.payment.service.model.GetOnlinePaymentDetailsResponse
import dk.lorbelio.p2p.service.model.ServiceResult

internal fun ServiceResult<GetOnlinePaymentDetailsResponse, GetOnlinePaymentDetailsError>.toPaymentDetailsState(): PaymentDetailsState {
    return when (this) {
        is ServiceResult.Success -> {
            // A missing merchantLogoUrl is replaced by an empty string, so OnlinePaymentDetails
            // never holds null for the logo; the other fields are copied as they are.
            val paymentDetails = OnlinePaymentDetails(
                    merchantName = this.data.merchantName,
                    merchantLogoUrl = this.data.merchantLogoUrl ?: "",
                    amount = this.data.amount,
                    currencyCode = this.data.currencyCode,
                    isCheckout = this.data.isCheckoutFlow,
                    deliveryAddressAllowed = this.data.deliveryAddressAllowed,
                    deliveryAddressDisallowedReasonCode = this.data.deliveryAddressDisallowedReasonCode,
                    pspName = this.data.pspName
            )
            // The same isCheckoutFlow flag is stored as isCheckout above, so the Success
            // subtype and the details always agree.
            if (data.isCheckoutFlow) {
                // For example, a response with isCheckoutFlow = true gives CheckoutPaymentSuccess
                // and false gives ClassicPaymentSuccess; both wrap the same paymentDetails object.
                PaymentDetailsState.Success.CheckoutPaymentSuccess(
                        paymentDetails = paymentDetails
                )
            } else {
                PaymentDetailsState.Success.ClassicPaymentSuccess(
                        paymentDetails = paymentDetails
                )
            }
        }
        is ServiceResult.Failure -> {
            // This when is used as a value with no else branch, so the compiler requires a branch
            // for every GetOnlinePaymentDetailsError subtype.
            when (this.error) {
                is GetOnlinePaymentDetailsError.Unknown -> {
                    PaymentDetailsState.Failure.Generic(
                            serviceError = this.error.serviceError
                    )
                }
                is GetOnlinePaymentDetailsError.OnlineNotActivated -> {
                    // The serviceError is dropped for this branch and the four below, so callers
                    // cannot recover it from these states.
                    PaymentDetailsState.Failure.OnlineNotActivated
                }
                is GetOnlinePaymentDetailsError.AuthorizationInProgress -> {
                    PaymentDetailsState.Failure.AuthorizationInProgress
                }
                is GetOnlinePaymentDetailsError.PaymentExpired -> {
                    PaymentDetailsState.Failure.PaymentExpired
                }
                is GetOnlinePaymentDetailsError.AuthorizationIsFinished -> {
                    PaymentDetailsState.Failure.AuthorizationIsFinished
                }
                is GetOnlinePaymentDetailsError.OutdatedApp -> {
                    PaymentDetailsState.Failure.OutdatedApp
                }
            }
        }
    }
}
