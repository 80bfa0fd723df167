/*
 * Adapts MerchantPaymentService calls into Flows of repository Result values, one flow per
 * operation. Each method hands load three things: a service call, a mapper that turns
 * ServiceResult success or failure into Result.Success or Result.Error with a feature-specific
 * error type, and a handler that turns a thrown exception into an error value through
 * toServiceError. Loading confirmation details differs from reservation because its mapper can
 * make a second service call when the first one fails.
 */
package dk.lorbelio.p2p.feature.merchant.payment.repository

import dk.lorbelio.p2p.feature.merchant.payment.repository.model.MerchantPaymentConfirmationDetails
import dk.lorbelio.p2p.feature.merchant.payment.repository.model.MerchantPaymentConfirmationDetailsError
import dk.lorbelio.p2p.feature.merchant.payment.repository.model.MerchantPaymentReservationError
import dk.lorbelio.p2p.feature.merchant.payment.repository.model.toMerchantPaymentConfirmationDetails
import dk.lorbelio.p2p.feature.merchant.payment.repository.model.toMerchantPaymentConfirmationDetailsError
import dk.lorbelio.p2p.feature.merchant.payment.repository.model.toMerchantPaymentReservationError
import dk.lorbelio.p2p.feature.merchant.payment.service.MerchantPaymentService
import dk.lorbelio.p2p.feature.repository.Result
import dk.lorbelio.p2p.feature.repository.load
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import kotlinx.coroutines.flow.Flow

internal class MerchantPaymentRepositoryImpl(
    private val merchantPaymentService: MerchantPaymentService
) : MerchantPaymentRepository {

    /**
     * Confirmation details are fetched at most twice. Service failures map through
     * toMerchantPaymentConfirmationDetailsError, while the exception passed to onException maps to
     * Unknown.
     */
    override fun getConfirmationDetails(paymentId: String): Flow<Result<MerchantPaymentConfirmationDetails, MerchantPaymentConfirmationDetailsError>> {
        // The call lambda and the mapper both capture paymentId, so the retry inside mapResult
        // asks for the same payment as the first fetch.
        return load(
            call = { merchantPaymentService.getConfirmationScreenDetails(paymentId) },
            mapResult = { resultFetchedRemotely ->
                // A failed first fetch is retried once before mapping the result
                val finalResult = if (resultFetchedRemotely is ServiceResult.Success) {
                    resultFetchedRemotely
                } else {
                    // The retry result replaces the first failure outright, so only the second
                    // attempt's error reaches the mapping below; for example, a first Failure
                    // followed by a Success yields Result.Success.
                    merchantPaymentService.getConfirmationScreenDetails(paymentId)
                }
                when (finalResult) {
                    is ServiceResult.Success ->
                        Result.Success(finalResult.data.toMerchantPaymentConfirmationDetails())
                    is ServiceResult.Failure ->
                        Result.Error(finalResult.error.toMerchantPaymentConfirmationDetailsError())
                }
            },
            onException = { exception ->
                MerchantPaymentConfirmationDetailsError.Unknown(exception.toServiceError())
            }
        )
    }

    /**
     * Reservation is not retried here: a ServiceResult.Success collapses to Result.Success(Unit),
     * dropping any payload, and a Failure maps through toMerchantPaymentReservationError.
     */
    override fun reserveMerchantPayment(
        paymentId: String,
        paymentSourceId: String
    ): Flow<Result<Unit, MerchantPaymentReservationError>> {
        return load(
            call = { merchantPaymentService.reserveMerchantPayment(paymentId, paymentSourceId) },
            mapResult = { serviceResult ->
                when (serviceResult) {
                    is ServiceResult.Success -> Result.Success(Unit)
                    is ServiceResult.Failure ->
                        Result.Error(serviceResult.error.toMerchantPaymentReservationError())
                }
            },
            onException = { exception ->
                MerchantPaymentReservationError.GenericError(exception.toServiceError(), "")
            }
        )
    }
}
