/*
 * Static setters that each write one dependency into a HomeActivity field: tracker, userNotifier,
 * versionHelper, contactResolver, countryHelper and features. The parameter names do not match the
 * fields they fill: the BuildEnvironmentChecker named router lands in versionHelper, the
 * AliasResolver named aliasService lands in contactResolver, and the RegionConfig named helper
 * lands in countryHelper.
 */
package dk.lorbelio.p2p.feature.home;

import app.buildinfo.BuildEnvironmentChecker;

import app.features.FeatureFlags;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.service.alias.AliasResolver;

public final class HomeActivityInjector {
  public static void injectTracker(HomeActivity instance, TrackingManager navigator) {
    instance.tracker = navigator;
  }

  public static void injectNotifier(HomeActivity instance, NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }

  public static void injectVersionHelper(HomeActivity instance, BuildEnvironmentChecker router) {
    instance.versionHelper = router;
  }

  public static void injectContactResolver(HomeActivity instance, AliasResolver aliasService) {
    instance.contactResolver = aliasService;
  }

  public static void injectHelper(HomeActivity instance, RegionConfig helper) {
    instance.countryHelper = helper;
  }

  /**
   * The FeatureFlags argument, named launcher, is stored in features.
   */
  public static void injectFeatures(HomeActivity instance, FeatureFlags launcher) {
    instance.features = launcher;
  }
}
