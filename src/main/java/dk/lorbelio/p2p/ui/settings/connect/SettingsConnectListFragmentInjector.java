package dk.lorbelio.p2p.ui.settings.connect;

import dk.lorbelio.p2p.helper.imageloader.ImageLoader2;

/**
 * Sets the field directly, so the field must stay package-visible.
 */
public final class SettingsConnectListFragmentInjector {
  public static void injectImageLoader(SettingsConnectListFragment target, ImageLoader2 imageLoader) {
    target.imageLoader = imageLoader;
  }
}
