/*
 * Writes dependencies into fields of an AbstractAddressEditFragment, one static generic method per
 * field, so any binding and view model type pair can be served. Each call overwrites the field
 * with the argument as given.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.base;

import androidx.databinding.ViewDataBinding;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.RegionConfig;

public final class EditDeliveryAddressBaseInjector<T extends ViewDataBinding, U extends BaseEditAddressViewModel> {
  public static <T extends ViewDataBinding, U extends BaseEditAddressViewModel> void injectHelper(
      AbstractAddressEditFragment<T, U> fragment, RegionConfig regionConfig) {
    fragment.countryHelper = regionConfig;
  }

  public static <T extends ViewDataBinding, U extends BaseEditAddressViewModel> void injectCallback(
      AbstractAddressEditFragment<T, U> fragment, TrackingManager trackingManager) {
    // The TrackingManager is stored in the fragment's tracker field.
    fragment.tracker = trackingManager;
  }

  public static <T extends ViewDataBinding, U extends BaseEditAddressViewModel> void injectNotifier(
      AbstractAddressEditFragment<T, U> fragment, NotifyFactory notifyFactory) {
    fragment.userNotifier = notifyFactory;
  }
}
