/*
 * Converts the service's confirmation screen error into the repository error and keeps its service
 * error; with no else branch, each new screen error subtype needs its own branch.
 */
@file:JvmName("MerchantPaymentConfirmationDetailsErrorKt")

package dk.lorbelio.p2p.feature.merchant.payment.repository.model

import dk.lorbelio.p2p.feature.merchant.payment.service.model.MerchantPaymentConfirmationScreenDetailsError

fun MerchantPaymentConfirmationScreenDetailsError.toMerchantPaymentConfirmationDetailsError() =
    when (this) {
        is MerchantPaymentConfirmationScreenDetailsError.Unknown -> MerchantPaymentConfirmationDetailsError.Unknown(
            serviceError = serviceError,
        )
    }
