/*
 * Supplies Dagger with the fail-receipt screen's dependencies. Each one comes from the injected
 * ShopAndNgoFailReceiptFragment: its loader manager, the Payment from its navigation arguments,
 * and a ReceiptPresenter built around the fragment.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo

import androidx.loader.app.LoaderManager
import dagger.Module
import dagger.Provides
import dk.lorbelio.p2p.service.model.Payment
import receipt.ReceiptPresenter

@Module
abstract class ShopAndNgoFailReceiptProviders {

    @Module
    companion object {

        @Provides
        @JvmStatic
        fun provideLoaderManager(fragment: ShopAndNgoFailReceiptFragment): LoaderManager = fragment.loaderManager


        @Provides
        @JvmStatic
        fun providePayment(fragment: ShopAndNgoFailReceiptFragment): Payment {
            // requireArguments throws if the fragment has no arguments bundle, so the payment must
            // reach it through navigation arguments.
            val args = ShopAndNgoFailReceiptFragmentArgs.fromBundle(fragment.requireArguments())
            return args.payment
        }
        
        @Provides
        @JvmStatic
        fun provideReceiptPresenter(fragment: ShopAndNgoFailReceiptFragment) = ReceiptPresenter(
            fragment
        )
    }
}
