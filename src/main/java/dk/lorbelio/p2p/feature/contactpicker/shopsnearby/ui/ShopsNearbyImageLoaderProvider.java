/*
 * Supplies the ImageLoader from ShopsNearbyFragmentHelper.getImageLoader(), taking no arguments,
 * through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui;

import dk.lorbelio.p2p.helper.imageloader.ImageLoader;
import checks.ResultUnwrapper;

public final class ShopsNearbyImageLoaderProvider {
  public static ImageLoader provideImageLoader() {
    return ResultUnwrapper.checkNotNull(ShopsNearbyFragmentHelper.getImageLoader());
  }
}
