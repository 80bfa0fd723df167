/*
 * Abstract binding that holds the amount and label text views of a VAT total row, passed in by a
 * subclass constructor, along with a slot for the bound SubscriptionsInvoiceVatTotal.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoiceVatTotal;

public abstract class SubscriptionsInvoiceVatTotalBinding extends ViewDataBinding {
  public final TextView vatAmountView;

  public final TextView vatLabelView;

  /**
   * Nothing in this class writes this field, so subclasses are the only ones that assign and read
   * it.
   */
  protected SubscriptionsInvoiceVatTotal mVatTotal;

  protected SubscriptionsInvoiceVatTotalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView vatAmountView, TextView vatLabelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vatAmountView = vatAmountView;
    this.vatLabelView = vatLabelView;
  }
}
