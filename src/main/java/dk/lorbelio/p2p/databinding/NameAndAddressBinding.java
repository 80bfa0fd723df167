/*
 * Exposes the views of a name-and-address settings form as final fields: an editable name input,
 * labels for the address parts and contact details, error and hint texts, a loading view, a save
 * button and the surrounding layouts. A protected NameAndAddressViewModel slot is kept for a
 * subclass to bind. The subclass constructor finds the views under the root and hands them over.
 * This class only stores them and forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NameAndAddressBinding extends ViewDataBinding {
    public final android.widget.TextView cityLabel;
    public final android.widget.Button saveButton;
    /**
     * Not final, unlike the view fields, so a subclass can replace it each time a new view model
     * is bound.
     */
    protected dk.lorbelio.p2p.feature.settings.nameandaddress.NameAndAddressViewModel nameAndAddressViewModel;
    public final android.widget.TextView postalCodeLabel;
    public final dk.lorbelio.p2p.widget.progress.LoadingView loadingView;
    public final android.widget.TextView emailLabel;
    public final android.widget.TextView streetLabel;
    public final android.widget.TextView phoneLabel;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.TextView hintText;
    public final dk.lorbelio.p2p.widget.textview.EditTextStandard nameInput;
    public final android.widget.TextView countryLabel;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.ScrollView scrollView;
    public final android.widget.TextView addressLabel;
    public final android.widget.TextView errorText;
    public final android.widget.TextView nameLabel;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;

    /**
     * Ten of the arguments are TextViews in a fixed order, nameLabel through hintText, and each is
     * assigned by parameter name, so a caller that swaps two of them changes which label a field
     * points to without any type error.
     */
    protected NameAndAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button saveButton
        , android.widget.ScrollView scrollView
        , dk.lorbelio.p2p.widget.textview.EditTextStandard nameInput
        , dk.lorbelio.p2p.widget.progress.LoadingView loadingView
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.TextView nameLabel
        , android.widget.TextView addressLabel
        , android.widget.TextView streetLabel
        , android.widget.TextView postalCodeLabel
        , android.widget.TextView cityLabel
        , android.widget.TextView countryLabel
        , android.widget.TextView phoneLabel
        , android.widget.TextView emailLabel
        , android.widget.TextView errorText
        , android.widget.TextView hintText
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cityLabel = cityLabel;
        this.saveButton = saveButton;
        this.postalCodeLabel = postalCodeLabel;
        this.loadingView = loadingView;
        this.emailLabel = emailLabel;
        this.streetLabel = streetLabel;
        this.phoneLabel = phoneLabel;
        this.contentLayout = contentLayout;
        this.hintText = hintText;
        this.nameInput = nameInput;
        this.countryLabel = countryLabel;
        this.coordinatorLayout = coordinatorLayout;
        this.scrollView = scrollView;
        this.addressLabel = addressLabel;
        this.errorText = errorText;
        this.nameLabel = nameLabel;
        this.footerLayout = footerLayout;
    }
}
