package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import dk.lorbelio.p2p.feature.invoice.ui.receipts.ReceiptViewModel;

/**
 * Binding for an invoice receipt. headerView is a nested binding, so its views are reached through
 * it.
 */
public abstract class ViewInvoiceSuccessReceiptBinding extends ViewDataBinding {
  public final TextContainerBinding headerView;

  public final SpaceDetailBinding summaryView;

  public final Space spacer;

  public final TextView titleText;

  public final View divider;

  public final ConstraintLayout container;

  /**
   * Null until a subclass assigns it, since no setter is declared here.
   */
  protected ReceiptViewModel invoiceViewModel;

  protected ViewInvoiceSuccessReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextContainerBinding headerView, SpaceDetailBinding summaryView, Space spacer, TextView titleText,
      View divider, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.summaryView = summaryView;
    this.spacer = spacer;
    this.titleText = titleText;
    this.divider = divider;
    this.container = container;
  }
}
