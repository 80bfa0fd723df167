/*
 * Holds the views of a payment source list item (a check box, a card with an icon, a badge frame,
 * and title and subtitle texts) together with two bound variables: a selected flag and the sending
 * account the item shows.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource;

public abstract class PaymentSourceItemBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  public final CardView cardView;

  public final ImageView iconView;

  public final FrameLayout badgeFrame;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * A boxed Boolean, so besides true and false it can be null, which is its value until assigned.
   */
  protected Boolean selectedFlag;

  protected PaymentSource.SendingAccount sendingAccount;

  /**
   * Constructor order differs from field order; titleText and subtitleText share a type, so a swap
   * would compile silently.
   */
  protected PaymentSourceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, CardView cardView, ImageView iconView, FrameLayout badgeFrame,
      TextView titleText, TextView subtitleText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.cardView = cardView;
    this.iconView = iconView;
    this.badgeFrame = badgeFrame;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.rootLayout = rootLayout;
  }
}
