/*
 * Abstract binding that holds four views, one of them a Receipt component instance, together with
 * a protected InvoiceSuccessViewModel variable that has no setter here.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.component.receipt.Receipt;
import dk.lorbelio.p2p.feature.invoice.ui.receipts.InvoiceSuccessViewModel;

/**
 * Keeps the invoice receipt screen's views and its InvoiceSuccessViewModel variable; subclasses
 * fill the fields and perform the binding.
 */
public abstract class ReceiptLayoutBinding extends ViewDataBinding {

  public final View contentView;

  /**
   * The Receipt component is stored as a view reference like the other fields, so callers can
   * reach it directly.
   */
  public final Receipt receipt;

  public final FrameLayout container;

  public final ScrollView scrollView;

  /**
   * Unset until a subclass or a same-package class assigns it.
   */
  protected InvoiceSuccessViewModel viewModel;

  /**
   * contentView is typed as a plain View, so callers must cast it before using anything beyond the
   * View API.
   */
  protected ReceiptLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View contentView, Receipt receipt, FrameLayout container,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.receipt = receipt;
    this.container = container;
    this.scrollView = scrollView;
  }

}
