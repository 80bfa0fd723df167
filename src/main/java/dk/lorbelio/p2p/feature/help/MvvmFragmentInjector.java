/*
 * Static setters that fill three fields of any BaseHelpFragment, whatever its binding and
 * view-model types: tracker, userNotifier and versionHelper.
 */
package dk.lorbelio.p2p.feature.help;

import androidx.databinding.ViewDataBinding;

import app.buildinfo.BuildEnvironmentChecker;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class MvvmFragmentInjector<T extends ViewDataBinding, U extends BaseViewModel> {
  /**
   * The method and parameter names differ from the field written here: the TrackingManager goes
   * into tracker.
   */
  public static <T extends ViewDataBinding, U extends BaseViewModel> void injectNavigator(
      BaseHelpFragment<T, U> instance, TrackingManager navigator) {
    instance.tracker = navigator;
  }

  public static <T extends ViewDataBinding, U extends BaseViewModel> void injectNotifier(
      BaseHelpFragment<T, U> instance, NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }

  /**
   * Stores the BuildEnvironmentChecker, passed as router, in versionHelper.
   */
  public static <T extends ViewDataBinding, U extends BaseViewModel> void injectRouter(
      BaseHelpFragment<T, U> instance, BuildEnvironmentChecker router) {
    instance.versionHelper = router;
  }
}
