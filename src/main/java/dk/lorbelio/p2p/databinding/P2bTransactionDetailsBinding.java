/*
 * Abstract base binding for a transaction details card. The constructor receives the layout's
 * views and an included SenderAccountBinding and keeps them as public final fields. The protected
 * fields hold the texts, click listeners, details flag and sender account that subclasses bind
 * through the abstract setters.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.receipt.model.TransactionDetails;

public abstract class P2bTransactionDetailsBinding extends ViewDataBinding {

    public final ImageView secondImageView;
    public final ConstraintLayout secondLayout;
    public final TextView actionView;
    public final ImageView avatarView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView amountView;
    public final TextView dateView;
    /**
     * Holds a TextView, not a binding.
     */
    public final TextView footerBinding;
    public final TextView statusView;
    /**
     * Binding of an included layout, so the sender block is bound through its own setters rather
     * than through this class's fields.
     */
    public final SenderAccountBinding senderAccountBinding;

    protected String primaryText;
    protected String secondaryText;
    protected String transactionId;
    protected String statusText;
    protected String dateText;
    protected View.OnClickListener primaryClickListener;
    protected View.OnClickListener secondaryClickListener;
    protected Boolean showDetails;
    /**
     * No setter in this class takes a sender account; subclasses decide how it is filled.
     */
    protected TransactionDetails.SenderAccount senderAccount;

    protected P2bTransactionDetailsBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView secondImageView,
            ImageView avatarView,
            TextView titleView,
            TextView subtitleView,
            TextView amountView,
            TextView dateView,
            TextView footerBinding,
            TextView statusView,
            TextView actionView,
            SenderAccountBinding include,
            ConstraintLayout secondLayout) {
        super(bindingComponent, root, localFieldCount);

        this.secondImageView = secondImageView;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.footerBinding = footerBinding;
        this.statusView = statusView;
        this.actionView = actionView;
        // The include parameter is stored here. The constructor's parameter order differs from the
        // field declaration order, so callers must pass views in parameter order.
        this.senderAccountBinding = include;
        this.secondLayout = secondLayout;
    }


    public abstract void setPrimaryText(String primaryText);
    public abstract void setSecondaryText(String secondaryText);
    public abstract void setPrimaryClickListener(View.OnClickListener primaryClickListener);
    public abstract void setSecondaryClickListener(View.OnClickListener secondaryClickListener);
    /**
     * A boxed Boolean, so null is a possible value distinct from false.
     */
    public abstract void setShowDetails(Boolean showDetails);
    public abstract void setDateText(String dateText);
    public abstract void setStatusText(String statusText);
    /**
     * Takes the transaction id, matching the transactionId field rather than a reference field.
     */
    public abstract void setReferenceText(String transactionId);
}
