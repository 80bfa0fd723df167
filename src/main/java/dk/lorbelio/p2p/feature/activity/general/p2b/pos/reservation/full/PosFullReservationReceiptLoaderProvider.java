/*
 * Supplies the androidx LoaderManager for the full-reservation receipt fragment through
 * PosFullReservationReceiptModule.provideLoaderManager, and rejects a null result with a
 * NullPointerException.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full;

import androidx.loader.app.LoaderManager;

public final class PosFullReservationReceiptLoaderProvider {
  public static LoaderManager provideLoaderManager(PosFullReservationReceiptFragment fragment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(PosFullReservationReceiptModule.provideLoaderManager(fragment));
  }
}
