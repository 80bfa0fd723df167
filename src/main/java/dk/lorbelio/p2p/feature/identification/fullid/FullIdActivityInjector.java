/*
 * Stores the ScanHelperFactory, passed as presenter, in the visionUtilsWrapper field of a
 * FullIdActivity.
 */
package dk.lorbelio.p2p.feature.identification.fullid;

import providers.ScanHelperFactory;

public final class FullIdActivityInjector {
  public static void injectPresenter(FullIdActivity instance, ScanHelperFactory presenter) {
    instance.visionUtilsWrapper = presenter;
  }
}
