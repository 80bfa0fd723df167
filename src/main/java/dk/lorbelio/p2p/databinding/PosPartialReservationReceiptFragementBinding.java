package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial.PosPartialReservationViewModel;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;

/**
 * A Receipt inside a ScrollView; mViewModel starts null and is not set here.
 */
public abstract class PosPartialReservationReceiptFragementBinding extends ViewDataBinding {
  public final Receipt receipt;

  public final ScrollView scrollView;

  protected PosPartialReservationViewModel mViewModel;

  protected PosPartialReservationReceiptFragementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Receipt receipt, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.receipt = receipt;
    this.scrollView = scrollView;
  }
}
