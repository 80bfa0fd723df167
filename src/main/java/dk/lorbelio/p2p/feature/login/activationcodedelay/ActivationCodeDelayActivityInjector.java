/*
 * Static setters write ActivationCodeDelayActivity's tracker, userNotifier and versionHelper
 * fields directly, so those fields must stay non-private in this package. Despite its name,
 * setLimitsTracker stores the activation-code tracker it receives. The BuildEnvironmentChecker
 * passed as versionHelper goes straight into the field of that name.
 */
package dk.lorbelio.p2p.feature.login.activationcodedelay;

import app.buildinfo.BuildEnvironmentChecker;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class ActivationCodeDelayActivityInjector {
  /**
   * This method writes the tracker field.
   */
  public static void setLimitsTracker(ActivationCodeDelayActivity instance,
      TrackingManager activationCodeTracker) {
    instance.tracker = activationCodeTracker;
  }

  public static void setNotifier(ActivationCodeDelayActivity instance, NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }

  public static void setVersionHelper(ActivationCodeDelayActivity instance,
      BuildEnvironmentChecker versionHelper) {
    instance.versionHelper = versionHelper;
  }
}
