/*
 * Holds a frame layout and a placeholder view supplied by a subclass constructor, with a protected
 * ReceiveGiftViewModel slot for the subclass to bind; the frame layout is passed first.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ReceiveGiftBinding extends ViewDataBinding {
    public final android.widget.FrameLayout frameLayout;
    protected dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftViewModel viewModel;
    public final android.view.View placeholderView;

    protected ReceiveGiftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameLayout
        , android.view.View placeholderView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.placeholderView = placeholderView;
    }
}
