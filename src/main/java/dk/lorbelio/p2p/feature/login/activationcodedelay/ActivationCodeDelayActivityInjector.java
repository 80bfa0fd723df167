package dk.lorbelio.p2p.feature.login.activationcodedelay;

import app.buildinfo.BuildEnvironmentChecker;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class ActivationCodeDelayActivityInjector {
  /**
   * This method writes the activationCodeTracker field.
   */
  public static void setLimitsTracker(ActivationCodeDelayActivity instance,
      TrackingManager activationCodeTracker) {
    instance.activationCodeTracker = activationCodeTracker;
  }

  public static void setNotifier(ActivationCodeDelayActivity instance, NotifyFactory notifier) {
    instance.notifier = notifier;
  }

  /**
   * This method writes the versionHelper field, typed BuildEnvironmentChecker.
   */
  public static void setViewModelFactory(ActivationCodeDelayActivity instance,
      BuildEnvironmentChecker versionHelper) {
    instance.versionHelper = versionHelper;
  }
}
