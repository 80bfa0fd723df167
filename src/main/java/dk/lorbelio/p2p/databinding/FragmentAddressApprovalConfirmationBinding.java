package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.AddressApprovalData;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.confirmation.AddressApprovalConfirmationViewModel;
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView;

/**
 * View references for the address approval confirmation layout. It holds two variables, the
 * address data and the view model, which a subclass reads when binding.
 */
public abstract class FragmentAddressApprovalConfirmationBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final TextView nameText;

  public final TextView line1Text;

  public final TextView line2Text;

  public final TextView line3Text;

  public final TextView cityText;

  public final TextView postalCodeText;

  public final TextView countryText;

  public final TextView phoneText;

  public final TextView emailText;

  public final TextView noteText;

  public final FadingBottomEdgeScrollView scrollView;

  protected AddressApprovalData addressData;

  protected AddressApprovalConfirmationViewModel viewModel;

  /**
   * Eleven TextView parameters run in a row. Their order must match the subclass's argument order,
   * because swapping two of them still compiles and silently binds the wrong views.
   */
  protected FragmentAddressApprovalConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, ConstraintLayout contentLayout, TextView titleText, TextView nameText,
      TextView line1Text, TextView line2Text, TextView line3Text, TextView cityText,
      TextView postalCodeText, TextView countryText, TextView phoneText, TextView emailText,
      TextView noteText, FadingBottomEdgeScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.nameText = nameText;
    this.line1Text = line1Text;
    this.line2Text = line2Text;
    this.line3Text = line3Text;
    this.cityText = cityText;
    this.postalCodeText = postalCodeText;
    this.countryText = countryText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.noteText = noteText;
    this.scrollView = scrollView;
  }
}
