/*
 * Holds a receipt component, its frame container and the scroll view around them, plus a view
 * model slot. Being abstract, the class leaves setting and binding that view model to a subclass.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.activity.general.p2b.box.BoxPayInReceiptViewModel;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;

public abstract class ReceiptBoxBinding extends ViewDataBinding {
    @NonNull
    public final Receipt receipt;
    @NonNull
    public final FrameLayout receiptContainer;
    @NonNull
    public final ScrollView scrollView;
    /**
     * This class never assigns it, so it remains null until a subclass or a class in this package
     * writes it.
     */
    protected BoxPayInReceiptViewModel viewModel;

    protected ReceiptBoxBinding(Object bindingComponent, View root, int localFieldCount, Receipt receipt, FrameLayout receiptContainer, ScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.receipt = receipt;
        this.receiptContainer = receiptContainer;
        this.scrollView = scrollView;
    }
}
