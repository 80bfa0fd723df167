/*
 * Holds the view references of one detail layout (two image views, twelve text views and a
 * constraint layout) and declares bindable values: five strings, two click listeners and a
 * Boolean. A concrete subclass implements the abstract setters, which are the only way in this
 * class to change those values. The constructor first passes the binding component, root view and
 * local field count to ViewDataBinding, then stores each view once. The view fields are final and
 * cannot change after construction; the value fields stay protected so the subclass can write
 * them.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AddressDetailBinding extends ViewDataBinding {

    public final ImageView cardIcon;
    public final ImageView deleteIcon;

    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView seventhLabel;
    public final TextView feeText;
    public final TextView ninthLabel;
    public final TextView tenthLabel;
    public final TextView eleventhLabel;
    public final TextView twelfthLabel;

    public final ConstraintLayout detailsContainer;

    protected String caption;
    protected String title;
    protected String amount;
    protected String date;
    protected String status;

    protected View.OnClickListener editClickListener;
    protected View.OnClickListener deleteClickListener;
    /**
     * The boxed Boolean lets this hold null as well as true or false, so code reading it must
     * handle the unset case.
     */
    protected Boolean editable;

    /**
     * Each view argument is stored in the matching field in the order given, so callers must pass
     * the views in exactly this parameter order.
     */
    protected AddressDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView cardIcon, ImageView deleteIcon,
                                   TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel,
                                   TextView fifthLabel, TextView sixthLabel, TextView seventhLabel, TextView feeText,
                                   TextView ninthLabel, TextView tenthLabel, TextView eleventhLabel, TextView twelfthLabel,
                                   ConstraintLayout detailsContainer) {
        // Java requires the super call first, so ViewDataBinding is set up before any view field
        // is assigned.
        super(_bindingComponent, _root, _localFieldCount);

        this.cardIcon = cardIcon;
        this.deleteIcon = deleteIcon;

        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.feeText = feeText;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
        this.eleventhLabel = eleventhLabel;
        this.twelfthLabel = twelfthLabel;

        this.detailsContainer = detailsContainer;
    }

    /**
     * The value setters are abstract: this class only fixes their signatures, and any behaviour
     * after a value changes comes from the subclass.
     */
    public abstract void setTitle(@Nullable String title);

    public abstract void setEditClickListener(@Nullable View.OnClickListener editClickListener);

    public abstract void setDeleteClickListener(@Nullable View.OnClickListener deleteClickListener);

    public abstract void setEditable(@Nullable Boolean editable);

    public abstract void setStatus(@Nullable String status);

    public abstract void setDate(@Nullable String date);

    public abstract void setAmount(@Nullable String amount);

    public abstract void setCaption(@Nullable String caption);
}
