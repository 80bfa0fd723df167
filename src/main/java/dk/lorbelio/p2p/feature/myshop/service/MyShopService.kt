package dk.lorbelio.p2p.feature.myshop.service

import dk.lorbelio.p2p.feature.myshop.service.model.ConfirmPaymentRequest
import dk.lorbelio.p2p.feature.myshop.service.model.ConfirmPaymentResponse
import dk.lorbelio.p2p.feature.myshop.service.model.GetMyShopReceiptResponse
import dk.lorbelio.p2p.feature.myshop.service.model.GetShopNameErrorResponse
import dk.lorbelio.p2p.feature.myshop.service.model.GetShopNameResponse
import dk.lorbelio.p2p.feature.myshop.service.model.MyShopPaymentErrorResponse
import dk.lorbelio.p2p.feature.myshop.service.model.MyShopPaymentValidationResponse
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import java.math.BigDecimal

/**
 * Each call resolves to a ServiceResult holding either the response or an error type.
 * confirmPayment and validatePayment share MyShopPaymentErrorResponse as their error type,
 * while getMyShopReceipt reports a plain ServiceError.
 */
interface MyShopService {
    suspend fun confirmPayment(payment: ConfirmPaymentRequest): ServiceResult<ConfirmPaymentResponse, MyShopPaymentErrorResponse>

    suspend fun getMyShopReceipt(id: String): ServiceResult<GetMyShopReceiptResponse, ServiceError>

    suspend fun getShopName(id: String): ServiceResult<GetShopNameResponse, GetShopNameErrorResponse>

    suspend fun validatePayment(receiverId: String, amount: BigDecimal, currencyCode: String): ServiceResult<MyShopPaymentValidationResponse, MyShopPaymentErrorResponse>
}
