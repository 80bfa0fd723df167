/*
 * Exposes the label, value and total texts of one invoice article row and a protected slot for the
 * bound SubscriptionsInvoiceArticle. The constructor passes the root view and the observable count
 * to ViewDataBinding, then stores the three views. No setter is declared.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoiceArticle;

public abstract class SubscriptionsInvoiceArticleBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView totalText;

  protected SubscriptionsInvoiceArticle article;

  protected SubscriptionsInvoiceArticleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView labelText, TextView valueText, TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.valueText = valueText;
    this.totalText = totalText;
  }
}
