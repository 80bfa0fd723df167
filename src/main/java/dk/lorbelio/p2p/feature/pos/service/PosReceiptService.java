package dk.lorbelio.p2p.feature.pos.service;

import dk.lorbelio.p2p.service.model.ServiceResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Provides functionality for retrieving receipts for POS payments.
 */
public interface PosReceiptService {
	/**
	 * Fetches a POS receipt.
	 */
	Object fetchReceipt(
			@NotNull String receiptId,
			@NotNull Continuation<? super ServiceResult<PosReceipt, ? extends PosReceiptError>> completion
	);
}
