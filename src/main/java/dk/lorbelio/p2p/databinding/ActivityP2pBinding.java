/*
 * Abstract data-binding base for a screen layout. The constructor hands the binding component,
 * root view and local field count to ViewDataBinding, then stores four child views as final public
 * fields; the protected receipt view model field is not assigned here.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.activity.general.p2p.P2pReceiptViewModel;

public abstract class ActivityP2pBinding extends ViewDataBinding {
    /**
     * Starts null; nothing in this class assigns it.
     */
    protected P2pReceiptViewModel activityModel;

    public final View headerView;
    public final ConstraintLayout rootLayout;
    public final ScrollView scrollContainer;
    public final FrameLayout contentFrame;


    protected ActivityP2pBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View headerView
        , ConstraintLayout rootLayout
        , ScrollView scrollContainer
        , FrameLayout contentFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.rootLayout = rootLayout;
        this.scrollContainer = scrollContainer;
        this.contentFrame = contentFrame;
    }

}
