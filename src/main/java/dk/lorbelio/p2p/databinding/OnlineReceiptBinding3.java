/*
 * Holds a receipt component and its frame container, plus a view model slot for a subclass to fill
 * and bind.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlinePaymentReceiptViewModel;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;

public abstract class OnlineReceiptBinding3 extends ViewDataBinding {
    @NonNull
    public final Receipt receipt;
    @NonNull
    public final FrameLayout receiptContainer;
    /**
     * Unassigned here, so it stays null until a subclass or a class in this package writes it.
     */
    protected OnlinePaymentReceiptViewModel onlineViewModel;

    protected OnlineReceiptBinding3(Object bindingComponent, View root, int localFieldCount, Receipt receipt, FrameLayout receiptContainer) {
        super(bindingComponent, root, localFieldCount);
        this.receipt = receipt;
        this.receiptContainer = receiptContainer;
    }
}
