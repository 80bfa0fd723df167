/*
 * Exposes the views of a transaction detail layout, including a nested header binding. It carries
 * ten bound variables, seven strings and three boxed Boolean flags, that the layout's expressions
 * read.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TransactionDetailBinding extends ViewDataBinding {
  public final TextBinding header;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView amountText;

  public final TextView statusText;

  public final TextView dateText;

  public final TextView detailText;

  public final ConstraintLayout rootLayout;

  /**
   * The constructor sets none of these variables, so each starts null, and the Boolean flags can
   * likewise be null as well as true or false.
   */
  protected String title;

  protected String subtitle;

  protected String amount;

  protected Boolean enabledFlag;

  protected String currency;

  protected Boolean checkedFlag;

  protected String note;

  protected String reference;

  protected Boolean visibleFlag;

  protected String label;

  /**
   * Only views are passed in, and the six TextView parameters must follow this order, which
   * differs from the field declarations.
   */
  protected TransactionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextBinding header, ImageView iconOne, ImageView iconTwo, TextView titleText,
      TextView subtitleText, TextView amountText, TextView statusText, TextView dateText,
      TextView detailText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.detailText = detailText;
    this.rootLayout = rootLayout;
  }
}
