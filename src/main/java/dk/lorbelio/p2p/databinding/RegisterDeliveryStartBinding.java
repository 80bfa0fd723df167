/*
 * Holds one FrameLayout container and a bindable RegisterDeliveryStartViewModel; the constructor
 * only stores the container reference.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.online.delivery.registration.start.RegisterDeliveryStartViewModel;

public abstract class RegisterDeliveryStartBinding extends ViewDataBinding {
  /**
   * The only view named here, so any child views it holds are not reachable as fields of this
   * binding.
   */
  public final FrameLayout container;

  @Bindable
  protected RegisterDeliveryStartViewModel viewModel;

  protected RegisterDeliveryStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
