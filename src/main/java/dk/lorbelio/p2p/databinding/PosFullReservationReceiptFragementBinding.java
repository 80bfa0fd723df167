package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.PosFullReservationReceiptViewModel;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;

/**
 * Holds two views and a view model for subclasses; no setter is declared here.
 */
public abstract class PosFullReservationReceiptFragementBinding extends ViewDataBinding {
  public final Receipt receipt;

  public final ScrollView scrollView;

  protected PosFullReservationReceiptViewModel viewModel;

  /**
   * receipt and scrollView differ in type, so swapped arguments are rejected at compile time.
   */
  protected PosFullReservationReceiptFragementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Receipt receipt, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.receipt = receipt;
    this.scrollView = scrollView;
  }
}
