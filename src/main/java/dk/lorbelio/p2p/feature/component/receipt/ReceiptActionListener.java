/*
 * Close and share callbacks for a receipt, with canShare as a boolean query.
 */
package dk.lorbelio.p2p.feature.component.receipt;

public interface ReceiptActionListener {

	void onClose();

	void onShare();

	boolean canShare();
}
