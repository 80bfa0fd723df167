/*
 * Exposes the views of a gift refund receipt block: two icons, three texts, a divider, a
 * separator, two ConstraintLayouts and a nested P2bTransactionDetailsBinding. It also keeps a
 * GiftsRefundReceiptControlViewModel slot. Each reference is stored once in a final field after
 * ViewDataBinding gets the root view.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.gifts.receipt.refund.GiftsRefundReceiptControlViewModel;

public abstract class GiftRefundBinding extends ViewDataBinding {
  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView amountText;

  public final View divider;

  public final View separator;

  public final ConstraintLayout layout;

  public final ConstraintLayout footerLayout;

  /**
   * This is a binding rather than a view, so the included layout's own views are reached through
   * this object, not directly from this class.
   */
  public final P2bTransactionDetailsBinding statusView;

  /**
   * Null until assigned, since no setter is declared here.
   */
  protected GiftsRefundReceiptControlViewModel viewModel;

  protected GiftRefundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstIcon, ImageView secondIcon, TextView titleText, TextView subtitleText,
      TextView amountText, View divider, View separator, ConstraintLayout layout,
      ConstraintLayout footerLayout, P2bTransactionDetailsBinding statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.divider = divider;
    this.separator = separator;
    this.layout = layout;
    this.footerLayout = footerLayout;
    this.statusView = statusView;
  }
}
