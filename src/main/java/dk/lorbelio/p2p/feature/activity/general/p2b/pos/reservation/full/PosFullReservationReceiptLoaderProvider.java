package dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full;

import androidx.loader.app.LoaderManager;

public final class PosFullReservationReceiptLoaderProvider implements b8.a_2 {
  /**
   * The loader manager is obtained through the fragment on every call.
   */
  public static LoaderManager provideLoaderManager(PosFullReservationReceiptFragment fragment) {
    return q4.d_2.e(ReceiptFragmentKt.getLoaderManager(fragment));
  }
}
