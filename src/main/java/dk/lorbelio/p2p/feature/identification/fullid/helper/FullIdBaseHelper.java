package dk.lorbelio.p2p.feature.identification.fullid.helper;

/**
 * It declares no members of its own: a subclass implements ImageSelectorHelper.
 */
public abstract class FullIdBaseHelper implements ImageSelectorHelper {
}
