/*
 * Binds a list row that shows an amount inside a ListItemView, with an icon, a divider and four
 * text views. Its bindable values carry a border style, title, subtitle and caption strings, the
 * amount as a BigDecimal, and a currency string that is kept apart from the amount.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;

import java.math.BigDecimal;

public abstract class ListItemAmountBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView captionText;

  public final TextView amountText;

  public final View dividerView;

  public final ListItemView listItem;

  protected BorderStyle mViewModel;

  protected String mTitle;

  protected String mSubtitle;

  protected String mCaption;

  /**
   * BigDecimal keeps the exact decimal value, so 10.10 is held as written rather than as the
   * nearest binary double.
   */
  protected BigDecimal mAmount;

  /**
   * The currency is a separate string, so it is not part of mAmount and must be joined to it
   * wherever both are shown together.
   */
  protected String mCurrency;

  protected ListItemAmountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleText, TextView subtitleText, TextView captionText,
      TextView amountText, View dividerView, ListItemView listItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.amountText = amountText;
    this.dividerView = dividerView;
    this.listItem = listItem;
  }
}
