/*
 * Supplies the LoaderManager and Payment that PosFullReservationReceiptViewModel takes in its
 * constructor. Both are read from the fragment instance.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full

import androidx.loader.app.LoaderManager
import dk.lorbelio.p2p.service.model.Payment

/**
 * Supplies the loader manager and the navigation payment of [PosFullReservationReceiptFragment].
 */
abstract class PosFullReservationReceiptModule {
    companion object {
        @JvmStatic
        fun provideLoaderManager(fragment: PosFullReservationReceiptFragment): LoaderManager {
            return fragment.loaderManager
        }

        @JvmStatic
        fun providePayment(fragment: PosFullReservationReceiptFragment): Payment {
            // Throws if the fragment has no arguments, or if payment is missing or null (see
            // fromBundle).
            return PosFullReservationReceiptFragmentArgs.fromBundle(
                fragment.requireArguments()
            ).payment
        }
    }
}
