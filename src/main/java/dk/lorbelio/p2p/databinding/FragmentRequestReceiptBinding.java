package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views for the request receipt screen. receiptViewModel stays null until a subclass assigns it.
 */
public abstract class FragmentRequestReceiptBinding extends ViewDataBinding {
    public final com.galbeto.design.component.userreactions.UserReactionsComponent reactionsView;
    public final android.widget.ScrollView scrollView;
    protected dk.lorbelio.p2p.feature.request.ui.receipt.RequestReceiptViewModel receiptViewModel;
    public final android.widget.FrameLayout containerLayout;
    public final dk.lorbelio.p2p.feature.component.receipt.P2pReceiptView receiptView;

    /**
     * Every argument has a distinct type, so a misordered call fails to compile.
     */
    protected FragmentRequestReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount
        , dk.lorbelio.p2p.feature.component.receipt.P2pReceiptView receiptView
        , android.widget.FrameLayout containerLayout
        , android.widget.ScrollView scrollView
        , com.galbeto.design.component.userreactions.UserReactionsComponent reactionsView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reactionsView = reactionsView;
        this.scrollView = scrollView;
        this.containerLayout = containerLayout;
        this.receiptView = receiptView;
    }
}
