/*
 * Sets a SettingsConnectDetailFragment's package-visible imageLoader field, which it uses to load
 * the client logo.
 */
package dk.lorbelio.p2p.ui.settings.connect;

import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;

public final class SettingsConnectDetailFragmentInjector {
  public static void injectImageLoader(SettingsConnectDetailFragment target, UrlImageLoader imageLoader) {
    target.imageLoader = imageLoader;
  }
}
