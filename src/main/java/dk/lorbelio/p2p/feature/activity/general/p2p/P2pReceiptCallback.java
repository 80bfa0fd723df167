/*
 * Callback with the single operation dismiss, returned by P2pReceiptCallbackProvider for a
 * P2pReceiptFragment.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p;

public interface P2pReceiptCallback {
    void dismiss();
}
