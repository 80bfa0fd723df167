/*
 * Supplies the title string from BoxPayOutMobilePayUserReceiptModule.transactionId on the
 * fragment, and throws a NullPointerException if that returns null.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser;

public final class BoxPayOutMobilePayUserTitleProvider {
  public static String provideTitle(BoxPayOutMobilePayUserReceiptFragment fragment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(BoxPayOutMobilePayUserReceiptModule.transactionId(fragment));
  }
}
