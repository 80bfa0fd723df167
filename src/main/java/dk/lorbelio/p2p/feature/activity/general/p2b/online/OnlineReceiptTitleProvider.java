/*
 * Supplies the title as OnlineReceiptModule.getPayKey of the fragment, and throws on null.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online;

public final class OnlineReceiptTitleProvider {
  public static String provideTitle(OnlineReceiptFragment fragment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(OnlineReceiptModule.getPayKey(fragment));
  }
}
