/*
 * Assigns the package-private imageLoader field of ConnectOverviewFragment from outside the class.
 */
package dk.lorbelio.p2p.ui.connect;

import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;

public final class ConnectOverviewFragmentInjector {

    public static void setImageLoader(ConnectOverviewFragment instance, UrlImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
