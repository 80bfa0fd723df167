/*
 * Abstract binding for a layout with cancel and confirm buttons and a message TextView. It
 * declares no variables, and the constructor only stores the three view references it is given.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBinding extends ViewDataBinding {

    // views
    public final Button cancelButton;
    public final Button confirmButton;
    public final TextView messageView;

    protected TwoButtonBinding(Object bindingComponent, View root, int localFieldCount, Button cancelButton, Button confirmButton, TextView messageView) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.messageView = messageView;
    }

}
