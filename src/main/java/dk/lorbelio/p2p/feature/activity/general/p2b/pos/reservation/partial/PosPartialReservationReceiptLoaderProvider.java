/*
 * Fetches the LoaderManager for a PosPartialReservationReceiptFragment from
 * PosPartialReservationReceiptFragmentKt.getLoaderManager and returns whatever
 * ResultUnwrapper.unwrap yields from that result.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial;

import androidx.loader.app.LoaderManager;
import checks.ResultUnwrapper;

/**
 * Provides the loader manager of {@link PosPartialReservationReceiptFragment}.
 */
public final class PosPartialReservationReceiptLoaderProvider {
    /**
     * The class holds no fields, so each call repeats the lookup for the fragment it is given.
     */
    public static LoaderManager provideLoaderManager(
            PosPartialReservationReceiptFragment instance) {
        return ResultUnwrapper.unwrap(
                PosPartialReservationReceiptFragmentKt.getLoaderManager(instance));
    }
}
