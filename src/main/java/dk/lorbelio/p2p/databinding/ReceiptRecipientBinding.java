/*
 * Abstract binding for a receipt recipient view with a logo, a title and subtitle, and a
 * LinearLayout container. Subclasses implement the three abstract string setters. The static
 * inflate methods create an instance from the view_receipt_recipient layout.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.mobilepay.R;

public abstract class ReceiptRecipientBinding extends ViewDataBinding {

    // views
    public final Barrier barrier;
    public final RoundedImageView logoImage;
    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayout container;
    public final ConstraintLayout rootLayout;

    // variables
    protected String headerText;
    protected String nameText;
    protected String addressText;
    protected String phoneText;

    public abstract void setAlias(String headerText);

    public abstract void setName(String nameText);

    public abstract void setProfileId(String addressText);

    protected ReceiptRecipientBinding(Object bindingComponent, View root, int localFieldCount, Barrier barrier, RoundedImageView logoImage, TextView titleView, TextView subtitleView, LinearLayout container, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.logoImage = logoImage;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
        this.rootLayout = rootLayout;
    }

    public static ReceiptRecipientBinding inflate(LayoutInflater inflater) {
        // Delegates using DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReceiptRecipientBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and without attaching. The root's layout params are
        // therefore not resolved against any parent, and the caller must add the returned root
        // view to a hierarchy itself.
        return (ReceiptRecipientBinding) inflateInternal(inflater, R.layout.view_receipt_recipient,
                null, false, component);
    }

}
