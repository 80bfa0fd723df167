/*
 * Abstract binding for a payment receipt screen holding a P2pReceiptView, a FrameLayout, a
 * ScrollView and a UserReactionsComponent, plus a P2pPaymentReceiptViewModel variable that the
 * generated subclass binds.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.galbeto.design.component.userreactions.UserReactionsComponent;

import dk.lorbelio.p2p.feature.activity.general.p2p.P2pPaymentReceiptViewModel;
import dk.lorbelio.p2p.feature.component.receipt.P2pReceiptView;

public abstract class P2pReceiptBinding extends ViewDataBinding {
  public final P2pReceiptView receiptView;
  
  public final FrameLayout container;
  
  public final ScrollView scrollView;
  
  public final UserReactionsComponent reactions;
  
  protected P2pPaymentReceiptViewModel viewModel;
  
  /**
   * All four views are distinct types, so the compiler checks the argument order; the fields are
   * final and set once.
   */
  protected P2pReceiptBinding(Object paramObject, View paramView, int paramInt, P2pReceiptView paramP2pReceiptView, FrameLayout paramFrameLayout, ScrollView paramScrollView, UserReactionsComponent paramUserReactionsComponent) {
    super(paramObject, paramView, paramInt);
    this.receiptView = paramP2pReceiptView;
    this.container = paramFrameLayout;
    this.scrollView = paramScrollView;
    this.reactions = paramUserReactionsComponent;
  }
}
