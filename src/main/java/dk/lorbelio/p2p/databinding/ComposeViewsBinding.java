/*
 * Abstract data-binding base that keeps a ConstraintLayout root and two ComposeView hosts as final
 * public fields, each set once by the constructor after ViewDataBinding has taken the binding
 * component, root and local field count.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeViewsBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    /**
     * Both Compose hosts are public, so callers reach them directly to give them content.
     */
    public final ComposeView firstComposeView;
    public final ComposeView secondComposeView;


    protected ComposeViewsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ComposeView firstComposeView
        , ComposeView secondComposeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstComposeView = firstComposeView;
        this.secondComposeView = secondComposeView;
    }

}
