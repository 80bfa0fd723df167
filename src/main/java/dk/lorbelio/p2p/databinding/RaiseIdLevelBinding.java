/*
 * Keeps the FrameLayout and ConstraintLayout of a raise-ID-level screen as final, non-null fields
 * and declares a bindable RaiseIdLevelViewModel field. The constructor forwards the binding
 * component, root and field count to ViewDataBinding, then stores both views.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.identification.raiseidlevel.RaiseIdLevelViewModel;

public abstract class RaiseIdLevelBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ConstraintLayout contentLayout;
    @Bindable
    protected RaiseIdLevelViewModel raiseIdLevelViewModel;

    protected RaiseIdLevelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameContainer
        , ConstraintLayout contentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.contentLayout = contentLayout;
    }

}
