/*
 * Abstract binding for a layout with a single TextView. The constructor only stores that view, and
 * the protected label string is left for a subclass to bind into titleView.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelValueBinding extends ViewDataBinding {

    // views
    public final TextView titleView;

    // variables
    protected String label;

    protected LabelValueBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

}
