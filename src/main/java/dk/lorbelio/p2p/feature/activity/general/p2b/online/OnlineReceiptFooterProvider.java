/*
 * Supplies the footer as OnlineReceiptModule.getSubType of the fragment; a null value throws.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online;

public final class OnlineReceiptFooterProvider {
  public static String provideFooter(OnlineReceiptFragment fragment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(OnlineReceiptModule.getSubType(fragment));
  }
}
