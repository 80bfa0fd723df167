/*
 * Declares the views of a gift greeting screen. These are an amount card holding a touch-aware
 * amount input with a currency label, a message card with a text input and a clear button, an icon
 * image, a confirm button and a custom keyboard, all in a root ConstraintLayout. A concrete
 * subclass supplies these views through the protected constructor. The constructor forwards the
 * binding arguments to ViewDataBinding and stores each view in a final field. The configuration
 * view model stays nullable for subclasses to fill.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.textview.CustomTouchEditText;

public abstract class GiftGreetingBinding extends ViewDataBinding {

    /**
     * Stores ten views in the order given, after ViewDataBinding has been set up with the
     * component, root and observed-field count.
     */
    protected GiftGreetingBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button confirmButton,
            CustomKeyboardView keyboard,
            CardView amountCard,
            CustomTouchEditText amountInput,
            TextView currencyText,
            EditText messageInput,
            ImageButton clearButton,
            ImageView iconImage,
            CardView messageCard,
            ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.keyboard = keyboard;
        this.amountCard = amountCard;
        this.amountInput = amountInput;
        this.currencyText = currencyText;
        this.messageInput = messageInput;
        this.clearButton = clearButton;
        this.iconImage = iconImage;
        this.messageCard = messageCard;
        this.rootLayout = rootLayout;
    }

    /**
     * Nullable until a subclass assigns it; nothing in this class writes it.
     */
    protected @Nullable GiftGreetingConfigurationViewModel viewModel;

    public final @NonNull Button confirmButton;

    public final @NonNull CustomKeyboardView keyboard;

    public final @NonNull CardView amountCard;

    /**
     * Typed as CustomTouchEditText rather than a plain EditText, so callers get that widget's own
     * API.
     */
    public final @NonNull CustomTouchEditText amountInput;

    public final @NonNull TextView currencyText;

    public final @NonNull EditText messageInput;

    public final @NonNull ImageButton clearButton;

    public final @NonNull ImageView iconImage;

    public final @NonNull CardView messageCard;

    public final @NonNull ConstraintLayout rootLayout;

}
