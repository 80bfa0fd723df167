/*
 * Maps a set-address service result to a SetPaymentAddressResult. Any success becomes Success, and
 * any failure keeps only its serviceError, whatever its SetPaymentAddressError subtype.
 */
package dk.lorbelio.p2p.feature.online.payment.repository

import dk.lorbelio.p2p.feature.online.payment.service.model.SetPaymentAddressError
import dk.lorbelio.p2p.service.model.ServiceResult

fun ServiceResult<Unit, out SetPaymentAddressError>.toSetAddressResult(): SetPaymentAddressResult {
    return when (this) {
        is ServiceResult.Success -> SetPaymentAddressResult.Success
        is ServiceResult.Failure -> SetPaymentAddressResult.Error(error.serviceError)
    }
}
