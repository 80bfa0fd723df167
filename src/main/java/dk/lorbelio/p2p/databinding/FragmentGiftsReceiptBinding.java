package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.component.receipt.Receipt;
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.GiftsReceiptViewModel;

/**
 * Holds a Receipt view inside a frame and a scroll view, bound to a GiftsReceiptViewModel.
 */
public abstract class FragmentGiftsReceiptBinding extends ViewDataBinding {

    @NonNull
    public final Receipt receiptView;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ScrollView scrollView;
    /**
     * Written only by subclasses. It is null until a view model is bound.
     */
    protected GiftsReceiptViewModel mViewModel;

    protected FragmentGiftsReceiptBinding(Object bindingComponent, View root, int localFieldCount
            , Receipt receiptView
            , FrameLayout contentFrame
            , ScrollView scrollView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.receiptView = receiptView;
        this.contentFrame = contentFrame;
        this.scrollView = scrollView;
    }
}
