/*
 * Supplies the default ImageLoader from SubActivityListDependencies and passes it through
 * ResultUnwrapper.unwrap. It takes no inputs.
 */
package dk.lorbelio.p2p.feature.activity.activityList.subactivities;

import dk.lorbelio.p2p.helper.imageloader.ImageLoader;

import checks.ResultUnwrapper;

public final class ImageLoaderProvider {
    public static ImageLoader provideImageLoader() {
        return ResultUnwrapper.unwrap(SubActivityListDependencies.getDefaultImageLoader());
    }
}
