/*
 * Supplies the header as OnlineReceiptModule.getStatus of the fragment, and throws if it is null.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online;

public final class OnlineReceiptHeaderProvider {
  public static String provideHeader(OnlineReceiptFragment fragment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(OnlineReceiptModule.getStatus(fragment));
  }
}
