package dk.lorbelio.p2p.ui.connect;

import dk.lorbelio.p2p.helper.imageloader.ImageLoader2;

/**
 * Sets the package-visible imageLoader field from outside the fragment for injection.
 */
public final class ConnectSigninFragmentInjector {

    public static void setImageLoader(ConnectSigninFragment instance, ImageLoader2 imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
