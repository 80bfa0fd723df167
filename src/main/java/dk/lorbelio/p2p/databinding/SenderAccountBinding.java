/*
 * Abstract base binding for a sender account block. It keeps the layout's avatar, text views,
 * details layout and root as public final fields. Binding a sender name and a
 * TransactionDetails.SenderAccount is left to subclasses through two abstract setters.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.receipt.model.TransactionDetails;

public abstract class SenderAccountBinding extends ViewDataBinding {

    public final ImageView avatar;

    public final ConstraintLayout rootLayout;

    public final TextView nameView;

    public final TextView ibanView;

    public final TextView typeView;

    public final TextView typeLabelView;

    public final LinearLayout detailsLayout;

    /**
     * Protected fields for subclasses; this class declares them but never assigns them.
     */
    protected String senderName;

    protected TransactionDetails.SenderAccount senderAccount;


    protected SenderAccountBinding(Object bindingComponent,
                                   View root,
                                   int localFieldCount,
                                   ImageView avatar,
                                   TextView nameView,
                                   TextView ibanView,
                                   TextView typeLabelView,
                                   TextView typeView,
                                   LinearLayout detailsLayout,
                                   ConstraintLayout rootLayout) {
        // The constructor takes ibanView before typeLabelView and typeView, unlike the field
        // declaration order, so callers must pass views in parameter order.
        super(bindingComponent, root, localFieldCount);

        this.avatar = avatar;
        this.nameView = nameView;
        this.ibanView = ibanView;
        this.typeLabelView = typeLabelView;
        this.typeView = typeView;
        this.detailsLayout = detailsLayout;
        this.rootLayout = rootLayout;
    }


    /**
     * Sets the sender account
     * @param senderAccount The sender account
     */
    public abstract void setSenderAccount(TransactionDetails.SenderAccount senderAccount);

    /**
     * Sets the sender name
     * @param senderName The sender name
     */
    public abstract void setSenderName(String senderName);

}
