/*
 * Holds the root constraint layout, a header view and a coordinator from one layout, with a slot
 * for an OnlinePaymentViewModel.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentViewModel;

public abstract class ConstraintCoordinatorBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final View headerView;

  public final CoordinatorLayout coordinator;

  /**
   * Nothing in this class writes or reads the model slot; being protected, it is open to
   * subclasses and the package.
   */
  protected OnlinePaymentViewModel mViewModel;

  protected ConstraintCoordinatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View headerView, CoordinatorLayout coordinator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.headerView = headerView;
    this.coordinator = coordinator;
  }
}
