package dk.lorbelio.p2p.feature.identification.fullid.helper;

import kotlinx.coroutines.g0_2;

import q4.d_2;

public final class FullIdHelperFactory implements b8.a_2 {
    public static ImageSelectorHelper create(
            ImageSelectorHelperFactory instance, g0_2 scope
    ) {
        // scope goes to instance.create unchanged, and the result passes through d_2.e.
        return d_2.e(instance.create(scope));
    }
}
