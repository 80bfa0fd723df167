/*
 * Gathers typed references to a home delivery address editor. Street, floor, door, apartment and
 * note inputs are of an error-capable text type, while city, postal code and country inputs are of
 * an error-capable autocomplete type. There are labels for street, city, postal code, floor, door,
 * apartment and country, plus title and subtitle texts. The remaining views are a save button, a
 * logo, a switch, a nested switch-row binding, a scroll view, a table, a linear layout, and
 * coordinator and constraint layouts. The constructor hands the binding component, root and local
 * field count to ViewDataBinding and then assigns all twenty-six references once.
 */
package dk.lorbelio.p2p.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class HomeDeliveryAddressEditBinding extends ViewDataBinding {

  public final android.widget.Button saveButton;
  /**
   * Three inputs (city, postal code and country) use ErrorableAutoCompleteEditText, and the other
   * five use ErrorableEditText, so code that handles every input must allow for both types.
   */
  public final dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText cityEdit;
  public final dk.lorbelio.p2p.feature.base.customview.ErrorableEditText streetEdit;
  public final dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText postalCodeEdit;
  public final dk.lorbelio.p2p.feature.base.customview.ErrorableEditText floorEdit;
  public final dk.lorbelio.p2p.feature.base.customview.ErrorableEditText doorEdit;
  public final dk.lorbelio.p2p.feature.base.customview.ErrorableEditText apartmentEdit;
  public final dk.lorbelio.p2p.feature.base.customview.ErrorableEditText noteEdit;
  public final dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText countryEdit;
  public final android.widget.ImageView logoImage;
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
  /**
   * The toggle is a platform Switch held directly, while switchRow below is a SwitchBinding; the
   * two fields have different types and so are distinct objects.
   */
  public final android.widget.Switch toggle;
  public final android.widget.ScrollView scrollView;
  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView streetLabel;
  public final android.widget.TextView cityLabel;
  public final android.widget.TextView postalCodeLabel;
  public final android.widget.TextView floorLabel;
  public final android.widget.TextView doorLabel;
  public final android.widget.TextView apartmentLabel;
  public final android.widget.TextView countryLabel;
  public final android.widget.TableLayout formTable;
  public final android.widget.LinearLayout contentLayout;
  /**
   * Typed as SwitchBinding rather than a View, so the row's own members are reached through this
   * object.
   */
  public final dk.lorbelio.p2p.databinding.SwitchBinding switchRow;
  public final androidx.constraintlayout.widget.ConstraintLayout container;
  protected dk.lorbelio.p2p.feature.online.delivery.edit.home.EditHomeDeliveryAddressViewModel mViewModel;

  /**
   * With eight text inputs and nine TextViews, most parameters share a type with a neighbour and
   * are matched only by position. The inputs begin with cityEdit before streetEdit, while the
   * labels begin with streetLabel before cityLabel, so the two groups do not follow one order.
   * Swapping streetLabel and cityLabel at a call site still compiles but leaves each label in the
   * other's field.
   */
  protected HomeDeliveryAddressEditBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, android.widget.Button saveButton,
      dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText cityEdit,
      dk.lorbelio.p2p.feature.base.customview.ErrorableEditText streetEdit,
      dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText postalCodeEdit,
      dk.lorbelio.p2p.feature.base.customview.ErrorableEditText floorEdit,
      dk.lorbelio.p2p.feature.base.customview.ErrorableEditText doorEdit,
      dk.lorbelio.p2p.feature.base.customview.ErrorableEditText apartmentEdit,
      dk.lorbelio.p2p.feature.base.customview.ErrorableEditText noteEdit,
      dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText countryEdit,
      android.widget.ImageView logoImage,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout,
      android.widget.Switch toggle, android.widget.ScrollView scrollView,
      android.widget.TextView titleText, android.widget.TextView subtitleText,
      android.widget.TextView streetLabel, android.widget.TextView cityLabel,
      android.widget.TextView postalCodeLabel, android.widget.TextView floorLabel,
      android.widget.TextView doorLabel, android.widget.TextView apartmentLabel,
      android.widget.TextView countryLabel, android.widget.TableLayout formTable,
      android.widget.LinearLayout contentLayout,
      dk.lorbelio.p2p.databinding.SwitchBinding switchRow,
      androidx.constraintlayout.widget.ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.cityEdit = cityEdit;
    this.streetEdit = streetEdit;
    this.postalCodeEdit = postalCodeEdit;
    this.floorEdit = floorEdit;
    this.doorEdit = doorEdit;
    this.apartmentEdit = apartmentEdit;
    this.noteEdit = noteEdit;
    this.countryEdit = countryEdit;
    this.logoImage = logoImage;
    this.coordinatorLayout = coordinatorLayout;
    this.toggle = toggle;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.streetLabel = streetLabel;
    this.cityLabel = cityLabel;
    this.postalCodeLabel = postalCodeLabel;
    this.floorLabel = floorLabel;
    this.doorLabel = doorLabel;
    this.apartmentLabel = apartmentLabel;
    this.countryLabel = countryLabel;
    this.formTable = formTable;
    this.contentLayout = contentLayout;
    this.switchRow = switchRow;
    this.container = container;
  }

}
