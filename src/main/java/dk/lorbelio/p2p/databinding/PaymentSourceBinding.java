/*
 * Holds an icon, name, number and detail texts in a linear container, with a slot for a sending
 * account.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource;

public abstract class PaymentSourceBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView nameText;

  public final TextView numberText;

  public final TextView detailText;

  public final LinearLayout container;

  /**
   * Typed to the nested PaymentSource.SendingAccount class, not to PaymentSource, and no setter
   * for it is declared here.
   */
  protected PaymentSource.SendingAccount mSendingAccount;

  protected PaymentSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView nameText, TextView numberText, TextView detailText,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.nameText = nameText;
    this.numberText = numberText;
    this.detailText = detailText;
    this.container = container;
  }
}
