/*
 * Holds a RecyclerView, a nested loading-card binding and the root ConstraintLayout of a
 * shops-nearby list, plus a bindable ShopsNearbyViewModel. The constructor only stores the three
 * references.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui.ShopsNearbyViewModel;

public abstract class ShopsNearbyBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  /**
   * An ItemShopNearbyLoadingBinding, so the loading card's own views are reached through this
   * object rather than as fields here.
   */
  public final ItemShopNearbyLoadingBinding lottieCardBinding;

  public final ConstraintLayout rootLayout;

  @Bindable
  protected ShopsNearbyViewModel viewModel;

  protected ShopsNearbyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ItemShopNearbyLoadingBinding lottieCardBinding,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.lottieCardBinding = lottieCardBinding;
    this.rootLayout = rootLayout;
  }
}
