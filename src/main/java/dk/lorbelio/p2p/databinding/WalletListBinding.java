/*
 * Binds the wallet list screen: a divider, a CoordinatorLayout root, the RecyclerView, a container
 * for actionable toasts and a content layout. WalletViewModel and a nullable enabled flag are its
 * bindable values.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.design.component.toast.actionable.ActionableToastsContainer;

import dk.lorbelio.p2p.feature.wallet.WalletViewModel;

public abstract class WalletListBinding extends ViewDataBinding {
  public final View dividerView;

  public final CoordinatorLayout rootLayout;

  public final RecyclerView listView;

  /**
   * A typed reference to the toast container, so its own methods can be called without a cast.
   */
  public final ActionableToastsContainer toastContainer;

  public final ConstraintLayout contentLayout;

  protected WalletViewModel mViewModel;

  /**
   * A boxed Boolean, so besides true and false it can be null; unboxing it without a check throws
   * NullPointerException.
   */
  protected Boolean mEnabled;

  protected WalletListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, CoordinatorLayout rootLayout, RecyclerView listView,
      ActionableToastsContainer toastContainer, ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.rootLayout = rootLayout;
    this.listView = listView;
    this.toastContainer = toastContainer;
    this.contentLayout = contentLayout;
  }
}
