/*
 * Holds a LoadingView and a FragmentContainerView for one layout. There is no view-model field, so
 * the constructor just forwards the binding basics to ViewDataBinding and stores both views.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class LoadingFragmentBinding extends ViewDataBinding {

    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final FragmentContainerView fragmentContainer;

    protected LoadingFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , LoadingView loadingView
            , FragmentContainerView fragmentContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.fragmentContainer = fragmentContainer;
    }
}
