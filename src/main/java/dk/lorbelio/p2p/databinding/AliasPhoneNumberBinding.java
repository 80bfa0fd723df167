/*
 * Declares the typed view handles for a phone-number alias screen: a custom keyboard, a
 * phone-number input without a prefix, a loading view, and title, description and submit texts
 * inside content and button layouts. A concrete subclass passes each view to the protected
 * constructor. The constructor forwards the binding component, root and observed-field count to
 * ViewDataBinding and stores the views in final fields. The view model field is nullable and is
 * left for subclasses to assign.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.settings.alias.alias.AliasChangeViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.progress.LoadingView;
import dk.lorbelio.p2p.widget.textview.PhoneNumberNoPrefixEditText;

public abstract class AliasPhoneNumberBinding extends ViewDataBinding {

    /**
     * Stores each view argument as given, so the fields cannot change after construction.
     * localFieldCount tells the base class how many observable fields the subclass will register.
     */
    protected AliasPhoneNumberBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            CustomKeyboardView keyboard,
            PhoneNumberNoPrefixEditText phoneNumberInput,
            LoadingView loadingView,
            ConstraintLayout contentLayout,
            TextView titleText,
            TextView descriptionText,
            TextView submitText,
            ConstraintLayout buttonLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.keyboard = keyboard;
        this.phoneNumberInput = phoneNumberInput;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.submitText = submitText;
        this.buttonLayout = buttonLayout;
    }

    /**
     * Marked nullable, so any code that reads it has to handle the case where no view model has
     * been set yet.
     */
    protected @Nullable AliasChangeViewModel viewModel;

    public final @NonNull CustomKeyboardView keyboard;

    public final @NonNull PhoneNumberNoPrefixEditText phoneNumberInput;

    public final @NonNull LoadingView loadingView;

    public final @NonNull ConstraintLayout contentLayout;

    public final @NonNull TextView titleText;

    public final @NonNull TextView descriptionText;

    public final @NonNull TextView submitText;

    public final @NonNull ConstraintLayout buttonLayout;

}
