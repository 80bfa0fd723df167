/*
 * Holds the views of a form layout as public final fields, each set once by the protected
 * constructor from the arguments a subclass passes in. A protected view model field is left for
 * subclasses to fill and bind against. The base class adds no behaviour of its own beyond
 * ViewDataBinding.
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText;
import dk.lorbelio.p2p.feature.base.customview.ErrorableEditText;
import dk.lorbelio.p2p.feature.online.delivery.edit.other.EditOtherDeliveryAddressViewModel;

public abstract class EditOtherDeliveryAddressBinding extends ViewDataBinding {
  public final Button saveButton;

  /**
   * The name, city and email inputs are ErrorableAutoCompleteEditText, while the other inputs are
   * ErrorableEditText, so code that reaches them must use the matching type.
   */
  public final ErrorableAutoCompleteEditText nameEditText;

  public final ErrorableEditText addressLine1EditText;

  public final ErrorableEditText addressLine2EditText;

  public final ErrorableAutoCompleteEditText cityEditText;

  public final ErrorableEditText postalCodeEditText;

  public final ErrorableEditText phoneEditText;

  public final ErrorableAutoCompleteEditText emailEditText;

  public final ImageView clearImage;

  public final CoordinatorLayout rootCoordinatorLayout;

  public final Space spacer;

  public final ScrollView scrollView;

  public final TextView labelName;

  public final TextView labelAddress;

  public final TextView labelCity;

  public final TextView labelPostalCode;

  public final TextView labelPhone;

  public final TextView labelEmail;

  public final TextView labelCountry;

  public final TableLayout tableLayout;

  public final LinearLayout linearLayout;

  /**
   * This is a binding of a nested layout, not a view, so its own views are reached through this
   * object.
   */
  public final SwitchBinding includedLayout;

  /**
   * The constructor does not set this field, so it stays null until a subclass assigns it.
   */
  protected EditOtherDeliveryAddressViewModel viewModel;

  protected EditOtherDeliveryAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button saveButton, ErrorableAutoCompleteEditText nameEditText,
      ErrorableEditText addressLine1EditText, ErrorableEditText addressLine2EditText,
      ErrorableAutoCompleteEditText cityEditText, ErrorableEditText postalCodeEditText,
      ErrorableEditText phoneEditText, ErrorableAutoCompleteEditText emailEditText,
      ImageView clearImage, CoordinatorLayout rootCoordinatorLayout, Space spacer,
      ScrollView scrollView, TextView labelName, TextView labelAddress, TextView labelCity,
      TextView labelPostalCode, TextView labelPhone, TextView labelEmail, TextView labelCountry,
      TableLayout tableLayout, LinearLayout linearLayout, SwitchBinding includedLayout) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observable
    // fields. The remaining arguments are stored as given, in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.nameEditText = nameEditText;
    this.addressLine1EditText = addressLine1EditText;
    this.addressLine2EditText = addressLine2EditText;
    this.cityEditText = cityEditText;
    this.postalCodeEditText = postalCodeEditText;
    this.phoneEditText = phoneEditText;
    this.emailEditText = emailEditText;
    this.clearImage = clearImage;
    this.rootCoordinatorLayout = rootCoordinatorLayout;
    this.spacer = spacer;
    this.scrollView = scrollView;
    this.labelName = labelName;
    this.labelAddress = labelAddress;
    this.labelCity = labelCity;
    this.labelPostalCode = labelPostalCode;
    this.labelPhone = labelPhone;
    this.labelEmail = labelEmail;
    this.labelCountry = labelCountry;
    this.tableLayout = tableLayout;
    this.linearLayout = linearLayout;
    this.includedLayout = includedLayout;
  }
}
