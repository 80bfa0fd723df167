package dk.lorbelio.p2p.feature.myshop.repository

import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.myshop.service.model.ConfirmPaymentRequest
import dk.lorbelio.p2p.feature.myshop.service.model.PaymentConfirmation
import dk.lorbelio.p2p.feature.myshop.service.model.ReceiptData
import dk.lorbelio.p2p.feature.myshop.service.model.ValidatePayment
import dk.lorbelio.p2p.service.model.ReconciledReceipt
import java.math.BigDecimal

interface MyShopRepository {
    suspend fun confirmPayment(request: ConfirmPaymentRequest): PaymentConfirmation

    suspend fun getReceiptData(paymentId: String): ReceiptData

    suspend fun getReconciledReceipt(paymentId: String): ReconciledReceipt

    suspend fun getReconciledReceipts(): List<ReconciledReceipt>

    /**
     * Takes an Alias, while MyShopService.validatePayment takes the receiver id and a currency code.
     */
    suspend fun validatePayment(amount: BigDecimal, alias: Alias): ValidatePayment
}
