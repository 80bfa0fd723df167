/*
 * Holds references to a screen's coordinator layout and an overlay view, both located under the
 * root and passed in by a subclass constructor; no variable is declared for binding.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorBinding extends ViewDataBinding {
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final android.view.View overlayView;

    protected CoordinatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , android.view.View overlayView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.overlayView = overlayView;
    }
}
