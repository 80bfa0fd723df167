/*
 * Holds typed references to the views of a status screen: a retry button, an icon, a title and
 * message inside a scroll view that fades its bottom edge, and their content layout. It also has a
 * slot for that screen's view model. The class is abstract and only stores the views a subclass
 * passes to its constructor.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.identification.fullid.healthcard.scanningunavailable.HealthCardScanningUnavailableViewModel;
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView;

public abstract class HealthCardUnavailableBinding extends ViewDataBinding {
    @NonNull
    public final Button retryButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final FadingBottomEdgeScrollView scrollView;
    /**
     * Never assigned here, so it remains null until a subclass or a class in this package writes
     * it.
     */
    protected HealthCardScanningUnavailableViewModel scanViewModel;

    protected HealthCardUnavailableBinding(Object bindingComponent, View root, int localFieldCount, Button retryButton, ImageView iconView, ConstraintLayout contentLayout, TextView titleView, TextView messageView, FadingBottomEdgeScrollView scrollView) {
        // titleView and messageView share a type and sit side by side, so a caller that swaps them
        // compiles without error and binds the wrong text.
        super(bindingComponent, root, localFieldCount);
        this.retryButton = retryButton;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.messageView = messageView;
        this.scrollView = scrollView;
    }
}
