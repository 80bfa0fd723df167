/*
 * Sets a SettingsConnectListFragment's package-visible imageLoader field, which it passes on to
 * ConnectionsAdapter.
 */
package dk.lorbelio.p2p.ui.settings.connect;

import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;

public final class SettingsConnectListFragmentInjector {
  public static void injectImageLoader(SettingsConnectListFragment target, UrlImageLoader imageLoader) {
    target.imageLoader = imageLoader;
  }
}
