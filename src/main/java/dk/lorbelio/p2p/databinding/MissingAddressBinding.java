/*
 * Declares the views of a form for entering a missing address. The form has inputs for address
 * line, postal code and city, each with a label, plus a country label, an error text and a submit
 * button. Its fields sit in a TableLayout inside a fading-edge scroll view, and the button sits in
 * a LinearLayout container. A concrete subclass hands these views to the protected constructor,
 * which initialises ViewDataBinding and stores them in final fields. None of the fields carries a
 * nullability annotation, and the base address view model is left for subclasses to set.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.BaseEnterAddressViewModel;
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView;

public abstract class MissingAddressBinding extends ViewDataBinding {

    /**
     * Takes fifteen views after the three binding arguments and assigns each to the field of the
     * same role, in parameter order.
     */
    protected MissingAddressBinding(Object bindingComponent, View root, int localFieldCount, Button submitButton,
            EditText addressLineInput, EditText postalCodeInput, EditText cityInput, ConstraintLayout formLayout,
            TextView headerText, TextView descriptionText, TextView addressLabel, TextView postalCodeLabel, TextView cityLabel,
            TextView countryLabel, TextView errorText, TableLayout formTable, FadingBottomEdgeScrollView scrollView, LinearLayout buttonContainer) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.addressLineInput = addressLineInput;
        this.postalCodeInput = postalCodeInput;
        this.cityInput = cityInput;
        this.formLayout = formLayout;
        this.headerText = headerText;
        this.descriptionText = descriptionText;
        this.addressLabel = addressLabel;
        this.postalCodeLabel = postalCodeLabel;
        this.cityLabel = cityLabel;
        this.countryLabel = countryLabel;
        this.errorText = errorText;
        this.formTable = formTable;
        this.scrollView = scrollView;
        this.buttonContainer = buttonContainer;
    }

    /**
     * Typed as the base address view model, so any subclass of it can drive this form; it has no
     * nullability annotation and may hold null until assigned.
     */
    protected BaseEnterAddressViewModel  viewModel;

    public final Button submitButton;

    public final EditText addressLineInput;

    public final EditText postalCodeInput;

    public final EditText cityInput;

    public final ConstraintLayout formLayout;

    public final TextView headerText;

    public final TextView descriptionText;

    public final TextView addressLabel;

    public final TextView postalCodeLabel;

    public final TextView cityLabel;

    public final TextView countryLabel;

    /**
     * A single error text serves the whole form rather than one per input.
     */
    public final TextView errorText;

    public final TableLayout formTable;

    public final FadingBottomEdgeScrollView scrollView;

    public final LinearLayout buttonContainer;
}
