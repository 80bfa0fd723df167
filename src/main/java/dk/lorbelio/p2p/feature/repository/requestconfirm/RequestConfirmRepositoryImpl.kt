package dk.lorbelio.p2p.feature.repository.requestconfirm

import app.features.FeatureFlags
import dk.lorbelio.p2p.feature.util.extensions.isHighRiskActionAuthorizationError
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.MoneyService
import dk.lorbelio.p2p.service.backend.DbBackendException
import dk.lorbelio.p2p.service.model.PaymentWithDetails
import dk.lorbelio.p2p.ui.PaymentValidationService
import io.reactivex.Observable
import org.json.JSONObject

class RequestConfirmRepositoryImpl(
    private val features: FeatureFlags,
    val moneyService: MoneyService,
    private val countryHelper: RegionConfig
) : RequestConfirmRepository {
    override fun validatePayment(payKey: String, payType: String): Observable<RequestConfirm> {

        // Carries the fetched payment from the details step into the validation step. Both lambdas
        // write it.
        var paymentWithDetails: PaymentWithDetails? = null

        return moneyService.getDetails(countryHelper.sgCurrencyCode, payKey, payType)
            .flatMap { payment ->
                paymentWithDetails = payment.data.payment
                // Key and type come from the caller, not the details response, so later reject and
                // confirm calls use the key that was requested.
                paymentWithDetails?.key = payKey
                paymentWithDetails?.type = payType

                // Validation passes no card checksum, while reject and confirm each supply one.
                moneyService.handleRequest(
                    MoneyService.HandleRequestType.VALIDATE,
                    payKey,
                    payType,
                    payment.data.payment.alias,
                    payment.data.payment.aliasType,
                    payment.data.payment.amount,
                    null
                )
            }
            .switchMap {
                // Wraps the earlier payment with the fee and recipient name from the validation
                // response.
                paymentWithDetails = PaymentWithDetails(
                    paymentWithDetails,
                    it.data.feeAmountTransaction,
                    it.data.toName
                ).apply {
                    // Still the previous payment here; the assignment happens after apply.
                    this.key = paymentWithDetails?.key
                    this.defaultCardCheckSum = it.data.defaultCardCheckSum
                    this.payUserType = it.data.toUserType
                }

                // The variable was assigned just above, so it is non-null here.
                Observable.just<RequestConfirm>(RequestConfirm.ValidatePayment.Success(paymentWithDetails!!))
            }
            .onErrorReturn {
                return@onErrorReturn when {
                    it is DbBackendException -> {
                        when {
                            // This is checked before code 67 and the card callbacks. A match here
                            // never reaches them.
                            isLimitsError(it.reasonCode, it.reason, it.jsonResponse) -> {
                                RequestConfirm.Error.LimitsError(it)
                            }
                            // Code 67 skips the card callbacks and always yields a generic error.
                            it.reasonCode == 67 -> {
                                RequestConfirm.Error.GenericError(it)
                            }
                            else -> {
                                // This stays GenericError unless a card callback overrides it. In
                                // validation, the add-card case means the card picker is empty.
                                var result: RequestConfirm.Error = RequestConfirm.Error.GenericError(it)
                                PaymentValidationService.handleCardException(it, object : PaymentValidationService.PaymentCardExceptionCallback {
                                    override fun addCard() {
                                        result = RequestConfirm.Error.PaymentCardPickerIsEmpty
                                    }

                                    override fun replaceCard() {
                                        result = RequestConfirm.Error.ReplacePaymentCardError
                                    }
                                })
                                return@onErrorReturn result
                            }
                        }
                    }
                    else -> RequestConfirm.Error.GenericError(it)
                }
            }
    }

    /**
     * Reject payment
     * **/
    override fun rejectPayment(paymentWithDetails: PaymentWithDetails, paymentCardChecksum: String)
            : Observable<RequestConfirm> {
        return moneyService.handleRequest(
            MoneyService.HandleRequestType.REJECT,
            paymentWithDetails.key,
            paymentWithDetails.subType,
            paymentWithDetails.alias,
            paymentWithDetails.aliasType,
            paymentWithDetails.amount,
            paymentCardChecksum
        ).switchMap {
            Observable.just<RequestConfirm>(RequestConfirm.RejectPayment.Success(it.data))
        }.onErrorReturn {
            RequestConfirm.Error.GenericError(it)
        }
    }

    override fun confirmPayment(paymentWithDetails: PaymentWithDetails, paymentCardChecksum: String)
            : Observable<RequestConfirm> {
        return moneyService.handleRequest(
            MoneyService.HandleRequestType.ACCEPT,
            paymentWithDetails.key,
            paymentWithDetails.subType,
            paymentWithDetails.alias,
            paymentWithDetails.aliasType,
            paymentWithDetails.amount,
            paymentCardChecksum
        ).switchMap {
            Observable.just<RequestConfirm>(RequestConfirm.AcceptPayment.Success(it.data))
        }.onErrorReturn {
            var result: RequestConfirm.Error = RequestConfirm.Error.GenericError(it)
            // Order matters: a reauthorization error wins over every reason code below.
            if (it is DbBackendException && it.isHighRiskActionAuthorizationError()) {
                result = RequestConfirm.Error.ReauthorizationRequired
            } else if (it is DbBackendException &&
                (it.reasonCode == REASON_INSUFFICIENT_FUNDS || it.reasonCode == REASON_INVALID_CARD)) {
                // Funds and card-validity failures return at once without consulting the card
                // callbacks.
                return@onErrorReturn RequestConfirm.Error.PaymentSourceError
            } else {
                // Errors that are not backend errors are passed as null. If no callback fires, the
                // result stays GenericError.
                PaymentValidationService.handleCardException(it as? DbBackendException, object : PaymentValidationService.PaymentCardExceptionCallback {
                    override fun addCard() {
                        result = RequestConfirm.Error.AddPaymentCardError
                    }

                    override fun replaceCard() {
                        result = RequestConfirm.Error.ReplacePaymentCardError
                    }
                })
            }
            result
        }
    }

    // Limit errors are only reported for these reason codes with reason "04" and a JSON body.
    private fun isLimitsError(reasonCode: Int, reason: String, json: JSONObject?): Boolean {
        // The local face flag must also be on. When it is off, these codes fall through to the
        // other branches.
        return features.isLocalFaceEnabled &&
                (reasonCode == 4 || reasonCode == 5 || reasonCode == 6
                        || reasonCode == 68 || reasonCode == 69) &&
                "04" == reason &&
                json != null

    }

    companion object {
        /**
         * These backend reason codes map to PaymentSourceError in confirmPayment.
         */
        private const val REASON_INSUFFICIENT_FUNDS = 2
        private const val REASON_INVALID_CARD = 3
    }

}
