/*
 * Exposes the root ConstraintLayout, a separator view and a FragmentContainerView of a limits
 * screen, together with a bindable limits view model. The constructor passes the root to
 * ViewDataBinding before storing the three views.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import dk.lorbelio.p2p.feature.limits.LimitsViewModel;

public abstract class LimitsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View separatorView;
    /**
     * A FragmentContainerView is meant to host a fragment, so content placed here comes from a
     * fragment rather than from views declared in this class.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @Bindable
    protected LimitsViewModel viewModel;

    protected LimitsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , View separatorView
        , FragmentContainerView fragmentContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.separatorView = separatorView;
        this.fragmentContainer = fragmentContainer;
    }

}
