/*
 * Reads back the arguments that AppSwitchConfirmFragment.newInstance stores, under the same three
 * keys, and exposes them as JvmStatic functions that Java can call as static methods.
 * requireArguments throws if no arguments were set.
 */
package dk.lorbelio.p2p.feature.appswitch

import dk.lorbelio.p2p.service.model.SendMoneyAppSwitch
import dk.lorbelio.p2p.ui.appswitch.AppSwitchActivity
import dk.lorbelio.p2p.ui.appswitch.PaymentCallback
import dk.lorbelio.p2p.ui.appswitch.model.PaymentAppSwitch

abstract class AppSwitchFragmentKt {

    companion object {

        @JvmStatic
        fun asPaymentCallback(activity: AppSwitchActivity): PaymentCallback = activity

        @JvmStatic
        fun paymentAppSwitch(fragment: AppSwitchConfirmFragment): PaymentAppSwitch =
            fragment.requireArguments().getSerializable("APPSWITCH_PAYMENT") as PaymentAppSwitch

        @JvmStatic
        fun sendMoneyAppSwitch(fragment: AppSwitchConfirmFragment): SendMoneyAppSwitch =
            fragment.requireArguments().getSerializable("APPSWITCH_VALIDATION_PAYMENT") as SendMoneyAppSwitch

        /**
         * The flag defaults to false when its key is absent.
         */
        @JvmStatic
        fun showReceipt(fragment: AppSwitchConfirmFragment): Boolean =
            fragment.requireArguments().getBoolean("APPSWITCH_VALIDATION_PAYMENT_SHOW_RECEIPT", false)
    }
}
