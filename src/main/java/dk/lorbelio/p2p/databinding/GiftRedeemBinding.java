/*
 * Declares the views of a gift redeem screen: a card-number input, a redeem card with its button
 * text, title and description texts in a content layout, and a loading view inside its own
 * FrameLayout container. A concrete subclass passes these views to the protected constructor,
 * which initialises ViewDataBinding and stores them in final fields. The redeem view model is
 * nullable and assigned by subclasses.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.gifts.redeem.GiftsRedeemViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class GiftRedeemBinding extends ViewDataBinding {

    /**
     * Keeps the views exactly as passed; all are annotated non-null, so a subclass must supply
     * every one.
     */
    protected GiftRedeemBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            EditText cardNumberInput,
            LoadingView loadingView,
            ConstraintLayout contentLayout,
            TextView titleText,
            TextView descriptionText,
            TextView buttonText,
            CardView redeemCard,
            FrameLayout loadingContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardNumberInput = cardNumberInput;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.buttonText = buttonText;
        this.redeemCard = redeemCard;
        this.loadingContainer = loadingContainer;
    }

    /**
     * Nullable, so anything bound from it must tolerate its absence.
     */
    protected @Nullable GiftsRedeemViewModel viewModel;

    public final @NonNull EditText cardNumberInput;

    public final @NonNull LoadingView loadingView;

    public final @NonNull ConstraintLayout contentLayout;

    public final @NonNull TextView titleText;

    public final @NonNull TextView descriptionText;

    public final @NonNull TextView buttonText;

    public final @NonNull CardView redeemCard;

    /**
     * Holds the loading view's container separately from loadingView, so the two can be shown or
     * hidden independently.
     */
    public final @NonNull FrameLayout loadingContainer;

}
