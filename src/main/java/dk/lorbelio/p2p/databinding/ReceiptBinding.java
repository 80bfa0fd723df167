/*
 * Abstract binding for an online payment receipt layout. It holds references to date, amount and
 * note text views, a spacer, the root layout, and two nested bindings for the header and footer
 * sections. A protected ReceiptViewModel is left for a subclass to bind.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

public abstract class ReceiptBinding extends ViewDataBinding {

    // views
    public final Space spacer;
    public final TextView dateView;
    public final TextView amountView;
    public final TextView noteView;
    /**
     * Nested binding of an included layout. Its views are reached through this object.
     */
    public final PaymentStatusBinding headerSection;
    public final SpaceDetailBinding footerSection;
    public final ConstraintLayout rootLayout;

    // variables
    protected dk.lorbelio.p2p.feature.online.payment.receipt.ReceiptViewModel receiptViewModel;

    protected ReceiptBinding(Object bindingComponent, View root, int localFieldCount, Space spacer, TextView dateView, TextView amountView, TextView noteView, PaymentStatusBinding headerSection, SpaceDetailBinding footerSection, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.spacer = spacer;
        this.dateView = dateView;
        this.amountView = amountView;
        this.noteView = noteView;
        this.headerSection = headerSection;
        this.footerSection = footerSection;
        this.rootLayout = rootLayout;
    }

}
