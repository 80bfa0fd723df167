package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.identification.missingaddressflow.MissingAddressFlowViewModel;

/**
 * Holds the root ConstraintLayout and the MissingAddressFlowViewModel variable. A concrete
 * subclass does the binding.
 */
public abstract class ActivityMissingAddressFlowBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    protected MissingAddressFlowViewModel viewModel;

    protected ActivityMissingAddressFlowBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
