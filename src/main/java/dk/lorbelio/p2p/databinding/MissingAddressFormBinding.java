/*
 * Abstract data-binding base that stores a ConstraintLayout root and one plain content View as
 * final fields after ViewDataBinding receives the binding component, root and local field count;
 * the protected address view model is not assigned here.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.identification.missingaddress.MissingAddressViewModel;

public abstract class MissingAddressFormBinding extends ViewDataBinding {
    protected MissingAddressViewModel missingAddressModel;

    public final ConstraintLayout rootLayout;
    public final View contentView;


    protected MissingAddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , View contentView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentView = contentView;
    }

}
