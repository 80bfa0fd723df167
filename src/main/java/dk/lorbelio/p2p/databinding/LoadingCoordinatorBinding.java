/*
 * Holds a LoadingView and a CoordinatorLayout for a layout whose view-model slot is typed
 * AddNewSendingAccountViewModel, a type the class name does not reflect. The constructor forwards
 * the binding basics to ViewDataBinding and stores both views, and the view-model field is left
 * for a subclass.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.AddNewSendingAccountViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class LoadingCoordinatorBinding extends ViewDataBinding {

    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    protected AddNewSendingAccountViewModel mViewModel;

    protected LoadingCoordinatorBinding(Object bindingComponent, View root, int localFieldCount
            , LoadingView loadingView
            , CoordinatorLayout coordinatorLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.coordinatorLayout = coordinatorLayout;
    }
}
