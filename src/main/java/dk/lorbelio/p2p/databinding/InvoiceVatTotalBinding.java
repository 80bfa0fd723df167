/*
 * Abstract binding that shows a VAT amount and a total in two TextViews and keeps an
 * InvoiceVatTotal model slot for a subclass to fill.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.invoice.service.model.InvoiceVatTotal;

public abstract class InvoiceVatTotalBinding extends ViewDataBinding {
  public final TextView vatAmountText;

  public final TextView totalText;

  /**
   * Null until a subclass assigns it; no setter is declared here.
   */
  protected InvoiceVatTotal invoiceVatTotal;

  protected InvoiceVatTotalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView vatAmountText, TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vatAmountText = vatAmountText;
    this.totalText = totalText;
  }
}
