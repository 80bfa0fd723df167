/*
 * Implements the shop payment repository. It turns service results into receipt, confirmation and
 * validation outcomes, and stores reconciled receipts in app preferences. Validating a payment
 * takes two steps: the alias is first resolved to a user id through the alias lookup service, and
 * only then is the amount sent with the region's currency for validation. Alias lookup outcomes
 * are sorted by a private sealed result, so a not-found response or an empty match becomes an
 * unknown-user error and any other failure an unknown error. Preference reads and writes run on
 * the injected IO dispatcher.
 */
package dk.lorbelio.p2p.feature.myshop.repository

import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.myshop.repository.model.toMyShopReceipt
import dk.lorbelio.p2p.feature.myshop.service.MyShopService
import dk.lorbelio.p2p.feature.myshop.service.model.ConfirmPaymentRequest
import dk.lorbelio.p2p.feature.myshop.service.model.MyShopPaymentError
import dk.lorbelio.p2p.feature.myshop.service.model.PaymentConfirmation
import dk.lorbelio.p2p.feature.myshop.service.model.ReceiptData
import dk.lorbelio.p2p.feature.myshop.service.model.ValidatePayment
import dk.lorbelio.p2p.feature.myshop.service.model.toMyShopPaymentError
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.alias.AliasLookupService
import dk.lorbelio.p2p.service.alias.model.LookUpAliasErrorResponse
import dk.lorbelio.p2p.service.alias.model.getFirstAliasId
import dk.lorbelio.p2p.service.model.ReconciledReceipt
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import dk.lorbelio.p2p.utils.AppPreferences as PersistentState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.math.BigDecimal

class MyShopPaymentsRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val myShopPaymentsService: MyShopService,
    private val aliasService: AliasLookupService
) : MyShopRepository {
    /**
     * Read from the region config on every access rather than cached, so each validation uses the
     * value current at call time.
     */
    private val currencyCode: String
        get() = RegionConfig.getInstance().sgCurrencyCode

    override suspend fun getReceiptData(paymentId: String): ReceiptData {
        return when (val serviceResult = myShopPaymentsService.getMyShopReceipt(paymentId)) {
            is ServiceResult.Success ->
                ReceiptData.Success(serviceResult.data.toMyShopReceipt())
            is ServiceResult.Failure ->
                ReceiptData.Error(serviceResult.error)
        }
    }

    /**
     * On success only the payment id is kept from the service data; failures are converted with
     * toMyShopPaymentError.
     */
    override suspend fun confirmPayment(request: ConfirmPaymentRequest): PaymentConfirmation {
        return when (val serviceResult = myShopPaymentsService.confirmPayment(request)) {
            is ServiceResult.Success -> PaymentConfirmation.Success(serviceResult.data.paymentId)
            is ServiceResult.Failure ->
                PaymentConfirmation.Error(serviceResult.error.toMyShopPaymentError())
        }
    }

    /**
     * Nothing is fetched here: a new receipt is built from the id, added to persistent preferences
     * on the IO dispatcher, and then returned to the caller.
     */
    override suspend fun getReconciledReceipt(paymentId: String): ReconciledReceipt {
        return withContext(ioDispatcher) {
            val receipt = ReconciledReceipt(paymentId)
            PersistentState.getInstance().addReconciledReceipt(receipt)
            receipt
        }
    }

    /**
     * Resolves the alias before any validation request. For example, if the lookup answers
     * NotFound, the result is an UnknownUser error and the validation service is never called.
     */
    override suspend fun validatePayment(
        amount: BigDecimal,
        alias: Alias
    ): ValidatePayment {
        return when (val result = lookUpAlias(alias)) {
            is AliasLookupResult.Success -> {
                validatePayment(result.userId, amount)
            }
            is AliasLookupResult.Error ->
                ValidatePayment.Error(MyShopPaymentError.Unknown(result.serviceError))
            is AliasLookupResult.UnknownUser ->
                ValidatePayment.Error(MyShopPaymentError.UnknownUser(result.serviceError))
        }
    }

    /**
     * Returns whatever list the preferences hold, read on the IO dispatcher.
     */
    override suspend fun getReconciledReceipts(): List<ReconciledReceipt> {
        return withContext(ioDispatcher) {
            PersistentState.getInstance().reconciledReceipts
        }
    }

    /**
     * Private overload reached only after a successful alias lookup; it is told apart from the
     * public method by its parameter types.
     */
    private suspend fun validatePayment(
        userId: String,
        amount: BigDecimal
    ): ValidatePayment {
        return when (val result = myShopPaymentsService
            .validatePayment(userId, amount, currencyCode)) {
            is ServiceResult.Success -> ValidatePayment.Success(result.data)
            is ServiceResult.Failure -> ValidatePayment.Error(result.error.toMyShopPaymentError())
        }
    }

    private suspend fun lookUpAlias(alias: Alias): AliasLookupResult {
        // Sends a single alias with its country prefix, and only the first returned alias id is
        // used.
        return when (val aliasResult = aliasService.lookUpAliases(arrayOf(alias.withCountryPrefix))) {
            is ServiceResult.Success -> {
                val userId = aliasResult.data.getFirstAliasId()

                if (userId != null) {
                    AliasLookupResult.Success(userId)
                } else {
                    // A successful lookup with no alias id is treated like a not-found user, with
                    // a locally built service error.
                    AliasLookupResult.UnknownUser(Exception("User not found").toServiceError())
                }
            }
            is ServiceResult.Failure -> {
                // Only NotFound counts as an unknown user; every other lookup error becomes a
                // generic error carrying its service error.
                when (aliasResult.error) {
                    is LookUpAliasErrorResponse.NotFound -> {
                        AliasLookupResult.UnknownUser(aliasResult.error.serviceError)
                    }
                    else -> AliasLookupResult.Error(aliasResult.error.serviceError)
                }
            }
        }
    }

    /**
     * Three outcomes, so that the public validatePayment can map them to separate
     * MyShopPaymentError variants.
     */
    private sealed class AliasLookupResult {
        data class Success(val userId: String) : AliasLookupResult()
        data class UnknownUser(val serviceError: ServiceError) : AliasLookupResult()
        data class Error(val serviceError: ServiceError) : AliasLookupResult()
    }
}
