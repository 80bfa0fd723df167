/*
 * Abstract base binding for the receipt details card transaction layout, with static inflate
 * methods that create it from view_receipt_details_card_transaction detached from any parent. The
 * constructor stores the layout's views as public final fields. Subclasses bind three string
 * values through the abstract setters.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

public abstract class ReceiptDetailsCardBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final ConstraintLayout rootLayout;
    public final ImageView secondIconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView amountView;
    public final TextView dateView;
    public final TextView referenceView;
    public final TextView statusView;

    protected String title;
    protected String description;
    protected String amount;

    public static ReceiptDetailsCardBinding inflate(LayoutInflater inflater) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReceiptDetailsCardBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attachToParent false, the caller must add the returned root to a
        // view hierarchy itself. The cast relies on the layout being bound to a subclass of this
        // type.
        return (ReceiptDetailsCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_receipt_details_card_transaction, null, false, bindingComponent);
    }

    protected ReceiptDetailsCardBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView iconView,
            ImageView secondIconView,
            TextView titleView,
            TextView subtitleView,
            TextView amountView,
            TextView dateView,
            TextView referenceView,
            TextView statusView,
            ConstraintLayout rootLayout) {

        super(bindingComponent, root, localFieldCount);

        this.iconView = iconView;
        this.secondIconView = secondIconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.referenceView = referenceView;
        this.statusView = statusView;
        this.rootLayout = rootLayout;
    }

    /**
     * Parameter names do not follow setter names: this setter takes a transaction id named title,
     * and the next two setters take values named description and amount in the same way.
     */
    public abstract void setTransactionId(String title);

    public abstract void setMaskedCardNumber(String description);

    public abstract void setCardType(String amount);
}
