/*
 * Display contract for the receipts list: show receipt contacts, receipts not shared, or an empty
 * state.
 */
package dk.lorbelio.p2p.ui.receipts;

import dk.lorbelio.p2p.service.model.ReceiptContact;
import dk.lorbelio.p2p.service.model.ReceiptNotShared;

import java.util.List;

public interface ReceiptsListView {
    void showContacts(List<ReceiptContact> contacts);

    void showNotSharedReceipts(List<ReceiptNotShared> notShared);

    void showEmpty();
}
