/*
 * Holds typed references to the views of an address form, together with a protected view-model
 * field. The views are a submit button, three plain text inputs, a city input of an error-capable
 * type, header, subtitle, hint, info, note and error texts, a table, a fading scroll view and the
 * root constraint layout. The constructor hands the binding component, root view and local field
 * count to ViewDataBinding and then stores each view. Every view field is final, so no view
 * changes for the life of the binding.
 */
package dk.lorbelio.p2p.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class AddressFormBinding extends ViewDataBinding {

  public final android.widget.Button submitButton;
  public final android.widget.EditText addressLine1;
  public final android.widget.EditText addressLine2;
  public final android.widget.EditText postalCode;
  /**
   * The city field is the only input typed as ErrorableEditText; the other three text inputs are
   * plain EditText.
   */
  public final dk.lorbelio.p2p.feature.base.customview.ErrorableEditText city;
  public final androidx.constraintlayout.widget.ConstraintLayout container;
  public final android.widget.TextView headerText;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView hintText;
  public final android.widget.TextView infoText;
  public final android.widget.TextView noteText;
  public final android.widget.TextView errorText;
  public final android.widget.TableLayout formTable;
  public final dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView scrollView;
  protected dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.address.AddressApprovalAddressViewModel mViewmodel;

  /**
   * Several parameters share a type, such as the three EditText inputs and the six TextViews, so
   * they are matched only by position. A caller that passes them out of order still compiles but
   * stores the wrong view in each field.
   */
  protected AddressFormBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, android.widget.Button submitButton, android.widget.EditText addressLine1,
      android.widget.EditText addressLine2, android.widget.EditText postalCode,
      dk.lorbelio.p2p.feature.base.customview.ErrorableEditText city,
      androidx.constraintlayout.widget.ConstraintLayout container,
      android.widget.TextView headerText, android.widget.TextView subtitleText,
      android.widget.TextView hintText, android.widget.TextView infoText,
      android.widget.TextView noteText, android.widget.TextView errorText,
      android.widget.TableLayout formTable,
      dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.addressLine1 = addressLine1;
    this.addressLine2 = addressLine2;
    this.postalCode = postalCode;
    this.city = city;
    this.container = container;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.infoText = infoText;
    this.noteText = noteText;
    this.errorText = errorText;
    this.formTable = formTable;
    this.scrollView = scrollView;
  }

}
