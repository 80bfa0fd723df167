/*
 * Static setters that write a TrackingManager, NotifyFactory, RegionConfig and
 * ActionableToastManager into the tracker, userNotifier, countryHelper and actionableToastManager
 * fields of a HomeFragment. Each one writes a distinct field, so the call order does not matter.
 */
package dk.lorbelio.p2p.feature.home;

import app.mvi.TrackingManager;

import com.galbeto.design.component.toast.actionable.manager.ActionableToastManager;

import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class HomeFragmentInjector {
  public static void injectTracker(HomeFragment instance, TrackingManager navigator) {
    instance.tracker = navigator;
  }

  public static void injectNotifier(HomeFragment instance, NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }

  /**
   * The RegionConfig is stored under the field name countryHelper.
   */
  public static void injectHelper(HomeFragment instance, RegionConfig helper) {
    instance.countryHelper = helper;
  }

  public static void injectToastManager(HomeFragment instance,
      ActionableToastManager toastManager) {
    instance.actionableToastManager = toastManager;
  }
}
