/*
 * Binds a gift refund receipt screen by holding its Receipt view, a FrameLayout and a ScrollView
 * as final, non-null fields. It also declares a bindable, protected field for the refund receipt
 * view model.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.component.receipt.Receipt;
import dk.lorbelio.p2p.feature.gifts.receipt.refund.GiftsRefundReceiptViewModel;

public abstract class GiftRefundReceiptBinding extends ViewDataBinding {

    @NonNull
    public final Receipt receiptView;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ScrollView scrollView;
    @Bindable
    protected GiftsRefundReceiptViewModel viewModel;

    protected GiftRefundReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Receipt receiptView
        , FrameLayout frameContainer
        , ScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.receiptView = receiptView;
        this.frameContainer = frameContainer;
        this.scrollView = scrollView;
    }

}
