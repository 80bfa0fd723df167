package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views for the gift greeting screen. greetingViewModel is a protected variable that is null until
 * a subclass sets it.
 */
public abstract class FragmentGiftGreetingCardBinding extends ViewDataBinding {
    public final androidx.cardview.widget.CardView previewCard;
    public final android.widget.EditText messageInput;
    public final android.widget.ImageView imagePreview;
    public final androidx.cardview.widget.CardView cardContainer;
    public final android.widget.TextView titleText;
    protected dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationViewModel greetingViewModel;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final com.galbeto.design.component.giftcard.GiftCardComponent giftCardView;
    public final android.widget.Button continueButton;

    /**
     * cardContainer and previewCard are both CardView and arrive in the opposite order to their
     * fields. Only argument position tells them apart.
     */
    protected FragmentGiftGreetingCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button continueButton
        , com.galbeto.design.component.giftcard.GiftCardComponent giftCardView
        , androidx.cardview.widget.CardView cardContainer
        , android.widget.EditText messageInput
        , android.widget.ImageView imagePreview
        , android.widget.TextView titleText
        , androidx.cardview.widget.CardView previewCard
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewCard = previewCard;
        this.messageInput = messageInput;
        this.imagePreview = imagePreview;
        this.cardContainer = cardContainer;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.giftCardView = giftCardView;
        this.continueButton = continueButton;
    }
}
