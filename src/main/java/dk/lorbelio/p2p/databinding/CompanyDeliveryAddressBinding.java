/*
 * Holds typed references to the widgets of an address entry form, its save and close controls, and
 * the containers around them, plus a slot for the form's view model. The class is abstract and
 * holds no binding logic, so a subclass passes every view to the constructor and performs the
 * binding itself. The form's inputs mix two custom editable types, and callers have to use each
 * field with the type declared here. Each view field is final and set once, in declaration order.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText;
import dk.lorbelio.p2p.feature.base.customview.ErrorableEditText;
import dk.lorbelio.p2p.feature.online.delivery.edit.company.EditCompanyDeliveryAddressViewModel;

public abstract class CompanyDeliveryAddressBinding extends ViewDataBinding {
    @NonNull
    public final Button saveButton;
    /**
     * Four fields are ErrorableAutoCompleteEditText and the rest are ErrorableEditText. A change
     * of type in the layout must be mirrored here.
     */
    @NonNull
    public final ErrorableAutoCompleteEditText streetField;
    @NonNull
    public final ErrorableEditText postalCodeField;
    @NonNull
    public final ErrorableAutoCompleteEditText cityField;
    @NonNull
    public final ErrorableEditText countryField;
    @NonNull
    public final ErrorableAutoCompleteEditText addressLine2Field;
    @NonNull
    public final ErrorableAutoCompleteEditText phoneField;
    @NonNull
    public final ErrorableEditText nameField;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final Space bottomSpace;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView streetLabel;
    @NonNull
    public final TextView postalCodeLabel;
    @NonNull
    public final TextView cityLabel;
    @NonNull
    public final TextView countryLabel;
    @NonNull
    public final TextView phoneLabel;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TableLayout formTable;
    @NonNull
    public final LinearLayout buttonRow;
    /**
     * Holds the binding of an included layout, not a view, so the views inside it are reached
     * through this object.
     */
    @NonNull
    public final SwitchBinding includedLayout;
    /**
     * No code here assigns it, so it remains null until a subclass or a class in this package sets
     * it.
     */
    protected EditCompanyDeliveryAddressViewModel viewModel;

    protected CompanyDeliveryAddressBinding(Object bindingComponent, View root, int localFieldCount, Button saveButton, ErrorableAutoCompleteEditText streetField, ErrorableEditText postalCodeField, ErrorableAutoCompleteEditText cityField, ErrorableEditText countryField, ErrorableAutoCompleteEditText addressLine2Field, ErrorableAutoCompleteEditText phoneField, ErrorableEditText nameField, ImageView closeIcon, CoordinatorLayout coordinatorLayout, Space bottomSpace, ScrollView scrollView, TextView streetLabel, TextView postalCodeLabel, TextView cityLabel, TextView countryLabel, TextView phoneLabel, TextView nameLabel, TextView errorText, TableLayout formTable, LinearLayout buttonRow, SwitchBinding includedLayout) {
        // Parameters map to fields purely by position. Several neighbours share a type: the six
        // label TextViews, and errorText after them. A caller that passes two of these in the
        // wrong order compiles without error and wires the wrong view.
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.streetField = streetField;
        this.postalCodeField = postalCodeField;
        this.cityField = cityField;
        this.countryField = countryField;
        this.addressLine2Field = addressLine2Field;
        this.phoneField = phoneField;
        this.nameField = nameField;
        this.closeIcon = closeIcon;
        this.coordinatorLayout = coordinatorLayout;
        this.bottomSpace = bottomSpace;
        this.scrollView = scrollView;
        this.streetLabel = streetLabel;
        this.postalCodeLabel = postalCodeLabel;
        this.cityLabel = cityLabel;
        this.countryLabel = countryLabel;
        this.phoneLabel = phoneLabel;
        this.nameLabel = nameLabel;
        this.errorText = errorText;
        this.formTable = formTable;
        this.buttonRow = buttonRow;
        this.includedLayout = includedLayout;
    }
}
