/*
 * Holds every view of a home-delivery address form as public fields. Each address part has an
 * input and a separate label. The search, street name and city inputs use the auto-complete
 * variant, and the rest are plain ErrorableEditText. A switch, a button, an image and two error
 * labels sit with them inside a scroll view, a table layout and a constraint layout. A
 * RegisterDeliveryHomeAddressMainframeViewModel is kept in the protected viewModel field.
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
import dk.lorbelio.p2p.feature.online.delivery.registration.home.mainframe.RegisterDeliveryHomeAddressMainframeViewModel;

public abstract class RegisterDeliveryHomeAddressBinding
  extends ViewDataBinding
{
  public final Button button;
  /**
   * The auto-complete fields are addressSearchField, streetNameField and cityField. Changing one
   * to a plain field changes its public type for every caller.
   */
  public final ErrorableAutoCompleteEditText addressSearchField;
  public final ErrorableAutoCompleteEditText cityField;
  public final TextView cityLabel;
  public final ConstraintLayout constraintLayout;
  public final ErrorableEditText coNameField;
  public final TextView coNameLabel;
  public final ErrorableEditText confirmEmailField;
  public final TextView confirmEmailLabel;
  public final ErrorableEditText doorField;
  public final TextView doorLabel;
  public final ErrorableEditText emailField;
  public final TextView emailLabel;
  public final ErrorableEditText floorField;
  public final TextView floorLabel;
  public final ErrorableEditText houseNumberField;
  public final TextView houseNumberLabel;
  public final ImageView imageView;
  public final TextView missingFieldLabel;
  public final ErrorableEditText postalCodeField;
  public final TextView postalCodeLabel;
  public final ScrollView scrollView;
  public final ErrorableAutoCompleteEditText streetNameField;
  public final TextView streetNameLabel;
  public final Switch switchView;
  public final TableLayout tableLayout;
  public final TextView validationErrorLabel;
  protected RegisterDeliveryHomeAddressMainframeViewModel viewModel;
  
  /**
   * The 27 views are passed by position. Only position separates the eleven TextViews and the
   * seven ErrorableEditTexts, so a swapped argument compiles but wires the wrong view.
   */
  protected RegisterDeliveryHomeAddressBinding(Object paramObject, View paramView, int paramInt, Button paramButton, ErrorableAutoCompleteEditText paramErrorableAutoCompleteEditText, ErrorableEditText paramErrorableEditText1, ErrorableEditText paramErrorableEditText2, ErrorableEditText paramErrorableEditText3, ErrorableEditText paramErrorableEditText4, ErrorableEditText paramErrorableEditText5, ErrorableEditText paramErrorableEditText6, ErrorableEditText paramErrorableEditText7, ErrorableAutoCompleteEditText paramErrorableAutoCompleteEditText2, ErrorableAutoCompleteEditText paramErrorableAutoCompleteEditText3, ImageView paramImageView, Switch paramSwitch, ScrollView paramScrollView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, TextView paramTextView7, TextView paramTextView8, TextView paramTextView9, TextView paramTextView10, TextView paramTextView11, TableLayout paramTableLayout, ConstraintLayout paramConstraintLayout)
  {
    super(paramObject, paramView, paramInt);
    this.button = paramButton;
    this.addressSearchField = paramErrorableAutoCompleteEditText;
    // ErrorableEditText arguments 1 to 7 become postalCode, houseNumber, floor, door, coName,
    // email and confirmEmail.
    this.postalCodeField = paramErrorableEditText1;
    this.houseNumberField = paramErrorableEditText2;
    this.floorField = paramErrorableEditText3;
    this.doorField = paramErrorableEditText4;
    this.coNameField = paramErrorableEditText5;
    this.emailField = paramErrorableEditText6;
    this.confirmEmailField = paramErrorableEditText7;
    // The second and third auto-complete arguments are the street name and city inputs; the first
    // one is the address search.
    this.streetNameField = paramErrorableAutoCompleteEditText2;
    this.cityField = paramErrorableAutoCompleteEditText3;
    this.imageView = paramImageView;
    this.switchView = paramSwitch;
    this.scrollView = paramScrollView;
    // TextViews 1 to 9 are field labels in a different order from the inputs: postal code, street
    // name, house number, floor, door, city, coName, email, confirm email.
    this.postalCodeLabel = paramTextView1;
    this.streetNameLabel = paramTextView2;
    this.houseNumberLabel = paramTextView3;
    this.floorLabel = paramTextView4;
    this.doorLabel = paramTextView5;
    this.cityLabel = paramTextView6;
    this.coNameLabel = paramTextView7;
    this.emailLabel = paramTextView8;
    this.confirmEmailLabel = paramTextView9;
    // The last two TextViews go to validationErrorLabel and missingFieldLabel, not to a field
    // label.
    this.validationErrorLabel = paramTextView10;
    this.missingFieldLabel = paramTextView11;
    this.tableLayout = paramTableLayout;
    this.constraintLayout = paramConstraintLayout;
  }
}
