/*
 * Holds a payment receipt and a payment status string and exposes them through getters only.
 */
package dk.lorbelio.p2p.service.model;

public class AdditionalReceiptDetails {

	private ReceiptOfPayment receiptOfPayment;
	private String StatusOfPayment;

	public ReceiptOfPayment getReceiptOfPayment() {
		return receiptOfPayment;
	}

	public String getStatusOfPayment() {
		return StatusOfPayment;
	}
}
