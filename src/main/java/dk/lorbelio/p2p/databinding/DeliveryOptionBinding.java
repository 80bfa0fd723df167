/*
 * Abstract base binding for one delivery option row. Subclasses pass the view references in
 * through the constructor, which keeps them as public final fields for callers. Subclasses also
 * bind a DeliveryOptionsViewModel, supplied through setDeliveryOption, to those views.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.gifts.deliveryoptions.DeliveryOptionsViewModel;

public abstract class DeliveryOptionBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Group, so one visibility change applies to every view it references.
     */
    public final Group optionsGroup;

    public final ImageView iconView;

    /**
     * Public so callers can read or drive the selection state directly.
     */
    public final RadioButton radioButton;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView priceView;

    public final TextView dateView;

    public final TextView detailView;

    public final TextView footerView;

    /**
     * This class never reads or writes this field; that is left to setDeliveryOption
     * implementations.
     */
    protected DeliveryOptionsViewModel deliveryOption;

    protected DeliveryOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    Group optionsGroup,
                                    ImageView iconView,
                                    RadioButton radioButton,
                                    TextView titleView,
                                    TextView subtitleView,
                                    TextView priceView,
                                    TextView dateView,
                                    TextView detailView,
                                    TextView footerView) {

        // The local field count tells the base class how many observable values a subclass will
        // track.
        super(_bindingComponent, _root, _localFieldCount);

        this.optionsGroup = optionsGroup;
        this.iconView = iconView;
        this.radioButton = radioButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.dateView = dateView;
        this.detailView = detailView;
        this.footerView = footerView;
    }

    public abstract void setDeliveryOption(DeliveryOptionsViewModel deliveryOption);

}
