/*
 * Supplies the receipt screen's dependencies to Dagger and derives most of them from the
 * P2pReceiptFragment instance: its loader manager, the fragment itself as the P2pReceiptCallback,
 * a ReceiptPresenter built around it, and the Payment read from its arguments.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p

import androidx.loader.app.LoaderManager
import dagger.Module
import dagger.Provides
import dk.lorbelio.p2p.helper.TransactionRules
import dk.lorbelio.p2p.service.model.Payment
import receipt.ReceiptPresenter

@Module
abstract class P2pReceiptModule {

    companion object {
        @JvmStatic
        @Provides
        fun getPaymentHelper(): dk.lorbelio.p2p.helper.TransactionRules = TransactionRules.getInstance()

        @JvmStatic
        @Provides
        fun getViewModelFactory(fragment: P2pReceiptFragment): ReceiptPresenter {
            return ReceiptPresenter(
                fragment
            )
        }

        @JvmStatic
        @Provides
        fun getLoaderManager(fragment: P2pReceiptFragment): LoaderManager = fragment.loaderManager

        @JvmStatic
        @Provides
        fun getNavigator(fragment: P2pReceiptFragment): P2pReceiptCallback = fragment

        @JvmStatic
        @Provides
        fun getPayment(fragment: P2pReceiptFragment): Payment {
            return P2pReceiptFragmentArgs.fromBundle(fragment.requireArguments()).payment
        }
    }

}
