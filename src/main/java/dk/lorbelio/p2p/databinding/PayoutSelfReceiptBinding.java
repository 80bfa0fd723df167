/*
 * Holds a receipt component and its frame container, plus a view model slot for a subclass to fill
 * and bind.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.component.receipt.Receipt;
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.self.GiftPayOutSelfReceiptViewModel;

public abstract class PayoutSelfReceiptBinding extends ViewDataBinding {
    @NonNull
    public final Receipt receipt;
    @NonNull
    public final FrameLayout receiptContainer;
    /**
     * No code in this class writes it, so it remains null until a subclass or a class in this
     * package does.
     */
    protected GiftPayOutSelfReceiptViewModel payoutViewModel;

    protected PayoutSelfReceiptBinding(Object bindingComponent, View root, int localFieldCount, Receipt receipt, FrameLayout receiptContainer) {
        super(bindingComponent, root, localFieldCount);
        this.receipt = receipt;
        this.receiptContainer = receiptContainer;
    }
}
