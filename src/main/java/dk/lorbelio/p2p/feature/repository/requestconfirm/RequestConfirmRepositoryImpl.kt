/*
 * Loads a payment request's details, validates it with the money service, and turns replies and
 * backend errors into RequestConfirmResult values for the caller. getRequestConfirm chains a
 * details lookup into a VALIDATE request and returns an enriched PaymentWithDetails. rejectPayment
 * and confirmPayment send REJECT or ACCEPT for such an object with a card checksum. Upstream
 * errors are caught by onErrorReturn and emitted as ReceiptResult values instead of stream errors,
 * and card errors are sorted through RaiseLimitPresenter.handleCardError callbacks.
 */
package dk.lorbelio.p2p.feature.repository.requestconfirm

import app.features.FeatureFlags
import dk.lorbelio.p2p.feature.util.extensions.isHighRiskError
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.MoneyService
import dk.lorbelio.p2p.service.backend.DbBackendException
import dk.lorbelio.p2p.service.model.PaymentWithDetails
import dk.lorbelio.p2p.ui.RaiseLimitPresenter
import io.reactivex.Observable
import org.json.JSONObject

class RequestConfirmRepositoryImpl(
    private val features: FeatureFlags,
    val moneyService: MoneyService,
    private val countryHelper: RegionConfig
) : RequestConfirmRepository {
    override fun getRequestConfirm(payKey: String, payType: String): Observable<RequestConfirmResult> {

        // Captured by both lambdas so the fetched details can be merged with the validation reply;
        // being local, each call gets its own copy.
        var paymentWithDetails: PaymentWithDetails? = null

        return moneyService.getDetails(countryHelper.sgCurrencyCode, payKey, payType)
            .flatMap { payment ->
                paymentWithDetails = payment.data.payment
                // Overwritten with this call's own arguments so the object carries the identifiers
                // it was requested with.
                paymentWithDetails?.key = payKey
                paymentWithDetails?.type = payType

                // Alias, alias type and amount come from the fetched payment, and null is passed
                // as the checksum argument.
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
                // Wraps the earlier payment together with the fee and recipient name from the
                // validation reply.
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

                // The variable was assigned a new object just above, so it is non-null at this
                // point.
                Observable.just<RequestConfirmResult>(RequestConfirmResult.PaymentResult.Success(paymentWithDetails!!))
            }
            .onErrorReturn {
                // Backend errors are checked in order: limit errors first, then code 67 as a plain
                // GenericError, then the card error callbacks; any other exception is a
                // GenericError.
                return@onErrorReturn when {
                    it is DbBackendException -> {
                        when {
                            isLimitsError(it.code, it.reason, it.json) -> {
                                RequestConfirmResult.ReceiptResult.LimitsError(it)
                            }
                            it.code == 67 -> {
                                RequestConfirmResult.ReceiptResult.GenericError(it)
                            }
                            else -> {
                                // Stays GenericError if neither callback fires; result is read
                                // straight after the call, so only callbacks invoked before
                                // handleCardError returns can change it.
                                var result: RequestConfirmResult.ReceiptResult = RequestConfirmResult.ReceiptResult.GenericError(it)
                                RaiseLimitPresenter.handleCardError(it, object : RaiseLimitPresenter.CardErrorCallback {
                                    override fun onDefault() {
                                        result = RequestConfirmResult.ReceiptResult.NoReceipt
                                    }

                                    override fun onLimitReached() {
                                        result = RequestConfirmResult.ReceiptResult.Unavailable
                                    }
                                })
                                return@onErrorReturn result
                            }
                        }
                    }
                    else -> RequestConfirmResult.ReceiptResult.GenericError(it)
                }
            }
    }

    /**
     * Reject payment
     * **/
    override fun rejectPayment(paymentWithDetails: PaymentWithDetails, paymentCardChecksum: String)
            : Observable<RequestConfirmResult> {
        // Sends the payment's subType, not its type, as the type argument; every failure becomes
        // GenericError.
        return moneyService.handleRequest(
            MoneyService.HandleRequestType.REJECT,
            paymentWithDetails.key,
            paymentWithDetails.subType,
            paymentWithDetails.alias,
            paymentWithDetails.aliasType,
            paymentWithDetails.amount,
            paymentCardChecksum
        ).switchMap {
            Observable.just<RequestConfirmResult>(RequestConfirmResult.RejectResult.Success(it.data))
        }.onErrorReturn {
            RequestConfirmResult.ReceiptResult.GenericError(it)
        }
    }

    override fun confirmPayment(paymentWithDetails: PaymentWithDetails, paymentCardChecksum: String)
            : Observable<RequestConfirmResult> {
        return moneyService.handleRequest(
            MoneyService.HandleRequestType.ACCEPT,
            paymentWithDetails.key,
            paymentWithDetails.subType,
            paymentWithDetails.alias,
            paymentWithDetails.aliasType,
            paymentWithDetails.amount,
            paymentCardChecksum
        ).switchMap {
            Observable.just<RequestConfirmResult>(RequestConfirmResult.ConfirmResult.Success(it.data))
        }.onErrorReturn {
            var result: RequestConfirmResult.ReceiptResult = RequestConfirmResult.ReceiptResult.GenericError(it)
            // A high-risk backend error gives Expired, codes 2 and 3 give Declined, and anything
            // else goes through the card error callbacks starting from GenericError.
            if (it is DbBackendException && it.isHighRiskError()) {
                result = RequestConfirmResult.ReceiptResult.Expired
            } else if (it is DbBackendException &&
                (it.code == REASON_INSUFFICIENT_FUNDS || it.code == REASON_INVALID_CARD)) {
                return@onErrorReturn RequestConfirmResult.ReceiptResult.Declined
            } else {
                // A non-backend exception reaches handleCardError as null through the safe cast.
                RaiseLimitPresenter.handleCardError(it as? DbBackendException, object : RaiseLimitPresenter.CardErrorCallback {
                    override fun onDefault() {
                        result = RequestConfirmResult.ReceiptResult.NoReceipt
                    }

                    override fun onLimitReached() {
                        result = RequestConfirmResult.ReceiptResult.Unavailable
                    }
                })
            }
            result
        }
    }

    // Limit errors are only reported for these reason codes with reason "04" and a JSON body.
    private fun isLimitsError(reasonCode: Int, reason: String, json: JSONObject?): Boolean {
        // All four conditions must hold: for example, code 5 with reason "04" and a JSON body
        // counts only while isLocalFaceEnabled is on, and code 5 with reason "05" falls through to
        // the later checks.
        return features.isLocalFaceEnabled &&
                (reasonCode == 4 || reasonCode == 5 || reasonCode == 6
                        || reasonCode == 68 || reasonCode == 69) &&
                "04" == reason &&
                json != null

    }

    companion object {
        /**
         * These backend reason codes map to Declined in confirmPayment.
         */
        private const val REASON_INSUFFICIENT_FUNDS = 2
        private const val REASON_INVALID_CARD = 3
    }

}
