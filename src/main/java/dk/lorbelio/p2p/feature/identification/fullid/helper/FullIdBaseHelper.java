package dk.lorbelio.p2p.feature.identification.fullid.helper;

/**
 * It declares no members, so any behaviour comes from ImageSelectorHelper's default methods.
 */
public class FullIdBaseHelper implements ImageSelectorHelper {
}
