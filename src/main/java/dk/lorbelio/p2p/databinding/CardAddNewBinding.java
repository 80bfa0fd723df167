/*
 * Abstract binding for the add-payment-card screen layout, holding its loader, coordinator and
 * toolbar plus an AddNewPaymentCardViewModel variable that subclasses bind.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.card.addnew.AddNewPaymentCardViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class CardAddNewBinding extends ViewDataBinding {
  public final LoadingView loader;
  
  public final CoordinatorLayout coordinator;
  
  public final Toolbar toolbar;
  
  protected AddNewPaymentCardViewModel viewModel;
  
  /**
   * Parameters come as loader, toolbar, coordinator, which is not the field declaration order.
   */
  protected CardAddNewBinding(Object paramObject, View paramView, int paramInt, LoadingView paramLoadingView, Toolbar paramToolbar, CoordinatorLayout paramCoordinatorLayout) {
    super(paramObject, paramView, paramInt);
    this.loader = paramLoadingView;
    this.toolbar = paramToolbar;
    this.coordinator = paramCoordinatorLayout;
  }
}
