package dk.lorbelio.p2p.feature.myshop.service.model

import dk.lorbelio.p2p.feature.myshop.repository.model.MyShopReceipt
import dk.lorbelio.p2p.service.model.ServiceError

sealed class ReceiptData {
    data class Success(val data: MyShopReceipt) : ReceiptData()
    data class Error(val serviceError: ServiceError) : ReceiptData()
}
