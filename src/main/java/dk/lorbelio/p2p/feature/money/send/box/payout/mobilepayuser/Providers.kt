/*
 * Static helpers for the confirm fragment: reading its confirm data from the fragment arguments, a
 * fixed enabled flag, the PermissionHelper object, and building the receipt view from a fragment
 * and a receipt view model.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser

import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.PayOutMobilePayUserReceiptView
import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.PayOutMobilePayUserReceiptViewModel
import dk.lorbelio.p2p.feature.box.model.PayOutMobilePayUserConfirmData
import dk.lorbelio.p2p.helper.PermissionHelper

abstract class Providers {
    companion object {
        /**
         * `requireArguments` throws when the fragment has no arguments, and `fromBundle` throws
         * when the confirm data is missing or null.
         */
        @JvmStatic
        fun getConfirmData(fragment: BoxPayOutMobilePayUserConfirmFragment): PayOutMobilePayUserConfirmData =
                fragment.requireArguments().run(BoxPayOutMobilePayUserConfirmFragmentArgs::fromBundle).confirmData

        @JvmStatic
        fun isEnabled(): Boolean = true

        @JvmStatic
        fun getPayOutHelper(): PermissionHelper = PermissionHelper

        @JvmStatic
        fun createViewModel(fragment: BoxPayOutMobilePayUserConfirmFragment, viewModel: PayOutMobilePayUserReceiptViewModel): PayOutMobilePayUserReceiptView = PayOutMobilePayUserReceiptView(viewModel, fragment)
    }
}
