/*
 * Holds the views of a bank payout receipt and one bindable PayOutBankReceiptViewModel. The views
 * are two icons, a spacer, title, subtitle and amount texts, a header and a footer held as nested
 * bindings, two dividers, and separate content and footer layouts. The constructor stores all
 * twelve references in final fields in parameter order, and nothing else happens here.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.bank.PayOutBankReceiptViewModel;

public abstract class PayoutBankBinding extends ViewDataBinding {
  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final Space spacer;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView amountText;

  /**
   * The header is a ValueItemBinding and the footer an ActionDialogBinding, so their inner views
   * are reached through these objects.
   */
  public final ValueItemBinding headerBinding;

  public final View topDivider;

  public final ActionDialogBinding footerBinding;

  public final View bottomDivider;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout footerLayout;

  @Bindable
  protected PayOutBankReceiptViewModel viewModel;

  /**
   * Each argument is stored as is, with no null check.
   */
  protected PayoutBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstIcon, ImageView secondIcon, Space spacer, TextView titleText,
      TextView subtitleText, TextView amountText, ValueItemBinding headerBinding, View topDivider,
      ActionDialogBinding footerBinding, View bottomDivider, ConstraintLayout contentLayout,
      ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.spacer = spacer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.headerBinding = headerBinding;
    this.topDivider = topDivider;
    this.footerBinding = footerBinding;
    this.bottomDivider = bottomDivider;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }
}
