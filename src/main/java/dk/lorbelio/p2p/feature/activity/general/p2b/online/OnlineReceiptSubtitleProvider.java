/*
 * Supplies the subtitle as OnlineReceiptModule.getPayType of the fragment; a null result throws.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online;

public final class OnlineReceiptSubtitleProvider {
  public static String provideSubtitle(OnlineReceiptFragment fragment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(OnlineReceiptModule.getPayType(fragment));
  }
}
