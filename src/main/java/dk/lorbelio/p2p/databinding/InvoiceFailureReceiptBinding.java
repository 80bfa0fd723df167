/*
 * Binds the invoice failure receipt layout, exposing its message text, divider, spacer, and nested
 * header and footer bindings. Static inflate methods create an instance from that layout. The
 * three-argument form forwards to the four-argument one with the default binding component, and
 * setViewModel supplies the view model that the layout reads.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.invoice.ui.receipts.InvoiceFailureReceiptViewModel;

public abstract class InvoiceFailureReceiptBinding extends ViewDataBinding {
  public final View divider;

  public final TextView messageText;

  public final ConstraintLayout rootLayout;

  public final View spacer;

  protected InvoiceFailureReceiptViewModel viewModel;

  public final TextContainerBinding header;

  public final SpaceDetailBinding footer;

  protected InvoiceFailureReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextContainerBinding header, TextView messageText, SpaceDetailBinding footer,
      ConstraintLayout rootLayout, View spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.header = header;
    this.messageText = messageText;
    this.footer = footer;
    this.rootLayout = rootLayout;
    this.spacer = spacer;
  }

  public static InvoiceFailureReceiptBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing DataBindingUtil.getDefaultComponent() gives the same result as inflating without
    // naming a component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InvoiceFailureReceiptBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // inflateInternal inflates R.layout.view_invoice_failure_receipt into parent, attaching it
    // only when attachToParent is true, and returns the binding created for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_invoice_failure_receipt, parent, attachToParent, component);
  }

  public abstract void setViewModel(InvoiceFailureReceiptViewModel viewModel);
}
