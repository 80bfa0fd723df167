package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.component.recursiveradiogroup.RecursiveRadioGroup;
import dk.lorbelio.p2p.feature.identification.missingaddress.info.MissingAddressInfoViewModel;
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView;

/**
 * Holds a continue button, a radio group, two cards and a title inside a scroll view that fades at
 * its bottom edge.
 */
public abstract class FragmentMissingAddressInfoBinding extends ViewDataBinding {

    @NonNull
    public final Button continueButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecursiveRadioGroup radioGroup;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CardView firstCard;
    @NonNull
    public final CardView secondCard;
    @NonNull
    public final FadingBottomEdgeScrollView scrollView;
    /**
     * The MissingAddressInfoViewModel bound here. Only subclasses write it, and it is null until
     * bound.
     */
    protected MissingAddressInfoViewModel mViewModel;

    /**
     * The argument order must match the parameter list. The two CardViews share a type, so
     * swapping them would still compile.
     */
    protected FragmentMissingAddressInfoBinding(Object bindingComponent, View root, int localFieldCount
            , Button continueButton
            , ConstraintLayout contentLayout
            , RecursiveRadioGroup radioGroup
            , TextView titleText
            , CardView firstCard
            , CardView secondCard
            , FadingBottomEdgeScrollView scrollView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.continueButton = continueButton;
        this.contentLayout = contentLayout;
        this.radioGroup = radioGroup;
        this.titleText = titleText;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.scrollView = scrollView;
    }
}
