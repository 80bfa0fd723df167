/*
 * Provides the receipt fragment's permission helper and parses its arguments on demand.
 */
package dk.lorbelio.p2p.feature.request.ui.receipt

import dk.lorbelio.p2p.feature.request.repository.RequestReceiptType
import dk.lorbelio.p2p.helper.PermissionHelper

// Supplies values read from the receipt fragment's navigation arguments
abstract class RequestReceiptFragmentModule {

    companion object {
        @JvmStatic
        fun providePermissionHelper(): PermissionHelper = PermissionHelper

        /**
         * requireArguments throws if the fragment has no arguments. Each provider parses the whole
         * bundle again, so a missing key in any argument fails even when only requestId is asked
         * for.
         */
        @JvmStatic
        fun provideRequestId(fragment: RequestReceiptFragment): String =
            RequestReceiptFragmentArgs.fromBundle(fragment.requireArguments()).requestId

        @JvmStatic
        fun provideReceiptType(fragment: RequestReceiptFragment): RequestReceiptType =
            RequestReceiptFragmentArgs.fromBundle(fragment.requireArguments()).receiptType
    }
}
