/*
 * Holds the quantity, unit price and total text views of one invoice article row and a bindable
 * InvoiceArticle variable. The constructor only stores the three view references.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.invoice.service.model.InvoiceArticle;

public abstract class InvoiceArticleBinding extends ViewDataBinding {
  public final TextView quantityText;

  public final TextView unitPriceText;

  public final TextView totalText;

  /**
   * One InvoiceArticle object carries all of the row's data; no setter for it is declared here.
   */
  @Bindable
  protected InvoiceArticle invoiceArticle;

  protected InvoiceArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView quantityText, TextView unitPriceText, TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quantityText = quantityText;
    this.unitPriceText = unitPriceText;
    this.totalText = totalText;
  }
}
