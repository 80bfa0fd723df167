/*
 * Abstract data-binding base for a delivery options layout, holding a continue button, a
 * RecursiveRadioGroup of options, a date label, two cards and a scroll view as final public
 * fields. The constructor passes the binding component, root and field count up to ViewDataBinding
 * before it stores each view. The protected view model field is not assigned in this class.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.component.recursiveradiogroup.RecursiveRadioGroup;
import dk.lorbelio.p2p.feature.gifts.deliveryoptions.DeliveryOptionsViewModel;

public abstract class DeliveryOptionsBinding extends ViewDataBinding {
    /**
     * Stays null until something outside this class assigns it.
     */
    protected DeliveryOptionsViewModel deliveryOptionsModel;

    public final Button continueButton;
    public final RecursiveRadioGroup deliveryOptionsGroup;
    public final TextView deliveryDateText;
    public final CardView firstCard;
    public final ScrollView scrollView;
    public final CardView secondCard;


    protected DeliveryOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button continueButton
        , RecursiveRadioGroup deliveryOptionsGroup
        , TextView deliveryDateText
        , CardView firstCard
        , ScrollView scrollView
        , CardView secondCard
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.deliveryOptionsGroup = deliveryOptionsGroup;
        this.deliveryDateText = deliveryDateText;
        this.firstCard = firstCard;
        this.scrollView = scrollView;
        this.secondCard = secondCard;
    }

}
