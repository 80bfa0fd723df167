package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbeto.design.component.giftcard.GiftCardComponent;

import dk.lorbelio.p2p.feature.gifts.GiftsAnimationView;
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Base for the gift greeting layout. It holds 34 views plus greetingModel, which starts null until
 * assigned. Every view field is final and set once here.
 */
public abstract class FragmentGiftGreetingBinding extends ViewDataBinding {

    public final Button backButton;
    public final Button nextButton;
    public final Button cancelButton;
    public final Barrier barrier;
    public final GiftCardComponent giftCardView;
    public final CardView cardPreview;
    public final CardView cardMessage;
    public final EditText messageInput;
    public final Group previewGroup;
    public final Group editGroup;
    public final GiftsAnimationView animationView;
    public final Toolbar toolbar;
    public final ImageView imageView;
    public final RoundedImageView avatarImage;
    public final LoadingView loadingView;
    public final CoordinatorLayout coordinatorLayout;
    public final Space spacer;
    public final NestedScrollView scrollContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView recipientText;
    public final TextView senderText;
    public final TextView amountText;
    public final TextView dateText;
    public final TextView codeText;
    public final TextView expiryText;
    public final TextView noteText;
    public final TextView greetingText;
    public final TextView labelText;
    public final TextView hintText;
    public final TextView footerText;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final LinearLayout buttonRow;
    public final AppBarLayout appBar;
    protected GiftGreetingViewModel greetingModel;

    /**
     * Thirteen TextViews, three Buttons, two CardViews and two Groups arrive back to back. A
     * swapped pair still compiles and only shows up at runtime as text or visibility landing on
     * the wrong view. The parameter order must stay exactly as the subclass passes its views, and
     * the field assignments below copy them one to one.
     */
    protected FragmentGiftGreetingBinding(Object bindingComponent, View root, int localFieldCount, Button backButton, Button nextButton, Button cancelButton, Barrier barrier, GiftCardComponent giftCardView, CardView cardPreview, CardView cardMessage, EditText messageInput, Group previewGroup, Group editGroup, GiftsAnimationView animationView, Toolbar toolbar, ImageView imageView, RoundedImageView avatarImage, LoadingView loadingView, CoordinatorLayout coordinatorLayout, Space spacer, NestedScrollView scrollContainer, TextView titleText, TextView subtitleText, TextView recipientText, TextView senderText, TextView amountText, TextView dateText, TextView codeText, TextView expiryText, TextView noteText, TextView greetingText, TextView labelText, TextView hintText, TextView footerText, CollapsingToolbarLayout collapsingToolbar, LinearLayout buttonRow, AppBarLayout appBar) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.cancelButton = cancelButton;
        this.barrier = barrier;
        this.giftCardView = giftCardView;
        this.cardPreview = cardPreview;
        this.cardMessage = cardMessage;
        this.messageInput = messageInput;
        this.previewGroup = previewGroup;
        this.editGroup = editGroup;
        this.animationView = animationView;
        this.toolbar = toolbar;
        this.imageView = imageView;
        this.avatarImage = avatarImage;
        this.loadingView = loadingView;
        this.coordinatorLayout = coordinatorLayout;
        this.spacer = spacer;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recipientText = recipientText;
        this.senderText = senderText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.codeText = codeText;
        this.expiryText = expiryText;
        this.noteText = noteText;
        this.greetingText = greetingText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.footerText = footerText;
        this.collapsingToolbar = collapsingToolbar;
        this.buttonRow = buttonRow;
        this.appBar = appBar;
    }

}
