/*
 * Abstract binding with no view fields. It holds only a protected value string for a subclass to
 * bind into its layout.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ValueBinding extends ViewDataBinding {

    // variables
    protected String value;

    protected ValueBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
