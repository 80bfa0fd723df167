/*
 * Keeps a constraint root layout and a footer view for the regain access screen, with a protected
 * view model field. The constructor records both views and forwards the binding component, which
 * may be null, to ViewDataBinding.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.regainaccess.RegainAccessViewModel;

public abstract class RegainAccessBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final View footerView;
    protected RegainAccessViewModel mViewModel;

    protected RegainAccessBinding(@Nullable Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, View footerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.footerView = footerView;
    }
}
