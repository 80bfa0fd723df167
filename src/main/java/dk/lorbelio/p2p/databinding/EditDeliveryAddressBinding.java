/*
 * Exposes the root coordinator layout, a loading view and a content frame of the delivery address
 * editing screen, together with the view model its layout binds against.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.online.delivery.edit.EditDeliveryAddressViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class EditDeliveryAddressBinding extends ViewDataBinding {
  public final FrameLayout contentFrame;

  public final LoadingView loadingView;

  public final CoordinatorLayout rootView;

  /**
   * Protected, so only this package and subclasses assign it; the constructor leaves it null.
   */
  protected EditDeliveryAddressViewModel viewModel;

  protected EditDeliveryAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout rootView, LoadingView loadingView, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.contentFrame = contentFrame;
  }
}
