/*
 * Abstract binding for a home address form: auto-complete and plain text fields for the address
 * parts, a save button, a switch, an icon, seven labels and a table inside a scroll view. Every
 * reference is final and is assigned once in the constructor after ViewDataBinding is initialised.
 * A view model slot is left for a subclass to bind and read.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText;
import dk.lorbelio.p2p.feature.base.customview.ErrorableEditText;
import dk.lorbelio.p2p.feature.online.delivery.registration.home.RegisterHomeAddressViewModel;

public abstract class RegisterHomeAddressBinding extends ViewDataBinding {
  public final Button saveButton;

  public final ErrorableAutoCompleteEditText addressLine1;

  public final ErrorableEditText addressLine2;

  public final ErrorableAutoCompleteEditText cityField;

  public final ErrorableEditText zipField;

  public final ErrorableEditText countryField;

  public final ErrorableAutoCompleteEditText addressTypeField;

  public final ImageView iconImage;

  public final Switch switchView;

  public final ScrollView scrollView;

  /**
   * The seven labels are numbered by constructor position, so their order in the constructor call
   * decides which view each field holds.
   */
  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  public final TextView label5;

  public final TextView label6;

  public final TextView label7;

  /**
   * The table and the root layout come last in the constructor, after the labels.
   */
  public final TableLayout tableLayout;

  public final ConstraintLayout rootLayout;

  /**
   * Null until a subclass assigns it; no setter is declared here.
   */
  protected RegisterHomeAddressViewModel viewModel;

  protected RegisterHomeAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button saveButton, ErrorableAutoCompleteEditText addressLine1,
      ErrorableEditText addressLine2, ErrorableAutoCompleteEditText cityField,
      ErrorableEditText zipField, ErrorableEditText countryField,
      ErrorableAutoCompleteEditText addressTypeField, ImageView iconImage, Switch switchView,
      ScrollView scrollView, TextView label1, TextView label2, TextView label3, TextView label4,
      TextView label5, TextView label6, TextView label7, TableLayout tableLayout,
      ConstraintLayout rootLayout) {
    // The parent constructor must run before any final field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.addressLine1 = addressLine1;
    this.addressLine2 = addressLine2;
    this.cityField = cityField;
    this.zipField = zipField;
    this.countryField = countryField;
    this.addressTypeField = addressTypeField;
    this.iconImage = iconImage;
    this.switchView = switchView;
    this.scrollView = scrollView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.tableLayout = tableLayout;
    this.rootLayout = rootLayout;
  }
}
