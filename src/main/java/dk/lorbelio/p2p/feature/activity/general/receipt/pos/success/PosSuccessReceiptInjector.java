package dk.lorbelio.p2p.feature.activity.general.receipt.pos.success;

/**
 * Assigns the injected fields of {@link PosSuccessReceiptFragment}.
 */
public final class PosSuccessReceiptInjector {
    /**
     * Plain assignment without a null check, so a later call replaces the earlier control.
     */
    public static void setReceiptControl(PosSuccessReceiptFragment instance, ReceiptControl param) {
        instance.receiptControl = param;
    }
}
