package dk.lorbelio.p2p.feature.merchant.payment.service

import dk.lorbelio.p2p.feature.merchant.payment.service.model.MerchantPaymentConfirmationScreenDetailsError
import dk.lorbelio.p2p.feature.merchant.payment.service.model.MerchantPaymentConfirmationScreenDetailsResponse
import dk.lorbelio.p2p.feature.merchant.payment.service.model.MerchantPaymentReservationServiceError
import dk.lorbelio.p2p.service.model.ServiceResult

interface MerchantPaymentService {
    suspend fun getConfirmationScreenDetails(paymentId: String): ServiceResult<MerchantPaymentConfirmationScreenDetailsResponse, MerchantPaymentConfirmationScreenDetailsError>

    /**
     * Success carries only Unit, and failures carry a typed reservation error.
     */
    suspend fun reserveMerchantPayment(paymentId: String, paymentSourceId: String): ServiceResult<Unit, MerchantPaymentReservationServiceError>
}
