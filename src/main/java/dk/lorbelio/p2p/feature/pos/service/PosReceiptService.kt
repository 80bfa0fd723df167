package dk.lorbelio.p2p.feature.pos.service

import dk.lorbelio.p2p.service.model.ServiceResult

/**
 * Provides functionality for retrieving receipts for POS payments.
 */
interface PosReceiptService {
    /**
     * Fetches a POS receipt.
     */
    suspend fun fetchReceipt(receiptId: String): ServiceResult<PosReceipt, PosReceiptError>
}
