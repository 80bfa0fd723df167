/*
 * Exposes the views of a payment source picker: a card container holding two icons, five texts, a
 * badge frame, and content and footer layouts split by a divider. It also carries five bound
 * variables. These cover both kinds of source, a card and a sending account, plus enabled and
 * selected flags and the picker's view model. The constructor sets none of them, so all five start
 * null.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.BaseSelectPaymentSourceButtonViewModel;
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource;

public abstract class PaymentSourcePickerBinding extends ViewDataBinding {
  public final TextView balanceText;

  public final FrameLayout badgeFrame;

  public final View divider;

  public final TextView expiryText;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final TextView numberText;

  public final CardView cardContainer;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout footerLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  protected Boolean enabledFlag;

  /**
   * card and sendingAccount are separate fields of different PaymentSource nested types, so each
   * is held independently of the other.
   */
  protected PaymentSource.Card card;

  protected Boolean selectedFlag;

  protected PaymentSource.SendingAccount sendingAccount;

  protected BaseSelectPaymentSourceButtonViewModel viewModel;

  /**
   * Five TextView parameters follow one another in an order unlike the fields, so positional
   * callers must match this signature exactly.
   */
  protected PaymentSourcePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, CardView cardContainer, ImageView iconOne, ImageView iconTwo,
      TextView titleText, TextView subtitleText, TextView balanceText, TextView numberText,
      TextView expiryText, FrameLayout badgeFrame, ConstraintLayout contentLayout,
      ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceText = balanceText;
    this.badgeFrame = badgeFrame;
    this.divider = divider;
    this.expiryText = expiryText;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.numberText = numberText;
    this.cardContainer = cardContainer;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
