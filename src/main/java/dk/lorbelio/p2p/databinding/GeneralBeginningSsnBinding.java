/*
 * Declares the views of a social security number entry step: a continue button, a custom keyboard,
 * the number input, and title and description texts inside a root ConstraintLayout. A concrete
 * subclass passes these views to the protected constructor, which hands the binding component,
 * root and field count to ViewDataBinding and keeps the views in final fields.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.generalbeginning.ssn.GeneralBeginningSsnViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;

public abstract class GeneralBeginningSsnBinding extends ViewDataBinding {

    /**
     * The order of the view parameters is fixed; a subclass must pass them in this order or the
     * fields receive views of the wrong role.
     */
    protected GeneralBeginningSsnBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button continueButton,
            CustomKeyboardView keyboard,
            EditText ssnInput,
            ConstraintLayout rootLayout,
            TextView titleText,
            TextView descriptionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.continueButton = continueButton;
        this.keyboard = keyboard;
        this.ssnInput = ssnInput;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    /**
     * Nullable and set by subclasses, so bound expressions that read it have to cope with null.
     */
    protected @Nullable GeneralBeginningSsnViewModel viewModel;

    public final @NonNull Button continueButton;

    public final @NonNull CustomKeyboardView keyboard;

    public final @NonNull EditText ssnInput;

    public final @NonNull ConstraintLayout rootLayout;

    public final @NonNull TextView titleText;

    public final @NonNull TextView descriptionText;

}
