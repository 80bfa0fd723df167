/*
 * Holds a root layout and an overlay view, plus a view model slot that a subclass fills and binds.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.identification.fullid.FullIdViewModel;

public abstract class FullIdBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View overlayView;
    /**
     * Stays null until a subclass or a class in this package assigns it, since this class never
     * writes it.
     */
    protected FullIdViewModel fullIdViewModel;

    protected FullIdBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, View overlayView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.overlayView = overlayView;
    }
}
