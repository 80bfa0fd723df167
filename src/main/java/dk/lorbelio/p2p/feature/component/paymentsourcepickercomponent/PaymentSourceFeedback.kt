/*
 * Reports why a chosen payment source cannot be used, as an error notification tied to a view, and
 * in two functions also turns the payment slider on or off. The same three cases are blocking in
 * each function: no source, an unusable card, and a sending account not enabled for payment.
 */
package dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent

import android.view.View
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.component.slider.Slider
import dk.lorbelio.p2p.feature.notify.NotificationHandle
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource

fun showNoSourceToast(
    source: PaymentSource?,
    parentCoordinatorLayout: View,
    userNotifier: NotifyFactory
) {
    // The null branch comes first, so the later branches can smart-cast source. Any other source
    // matches no branch and shows nothing.
    when {
        source == null -> {
            userNotifier.makeErrorWithCode(
                parentCoordinatorLayout,
                null,
                NotifyException(),
                R.string.payment_source_picker_no_source_toast,
                NotifyLength.Short,
                NotifyType.Error
            )
                .confirm()
        }
        source is PaymentSource.Card && source.isUnusable -> {
            userNotifier.makeErrorWithCode(
                parentCoordinatorLayout,
                null,
                NotifyException(),
                R.string.card_error_cannot_complete_payment,
                NotifyLength.Short,
                NotifyType.Error
            )
                .confirm()
        }
        source is PaymentSource.SendingAccount && !source.isEnabledForPayment -> {
            userNotifier.makeErrorWithCode(
                parentCoordinatorLayout,
                null,
                NotifyException(),
                R.string.payment_source_picker_primary_source_na_toast,
                NotifyLength.Short,
                NotifyType.Error
            )
                .confirm()
        }
    }
}

/**
 * Unlike showNoSourceToast, this uses the default length and type of makeErrorWithCode. It returns
 * the handle so the caller can keep hold of the shown error. The result is null when the source is
 * usable.
 */
fun showPaymentErrorBar(
    source: PaymentSource?,
    slider: Slider,
    rootView: View,
    userNotifier: NotifyFactory
): NotificationHandle? {
    return when {
        source == null -> {
            // The slider is turned off before the error is shown, so a blocked source cannot be
            // paid with.
            slider.setEnabled(false)
            userNotifier.makeErrorWithCode(
                rootView,
                null,
                NotifyException(),
                R.string.payment_source_picker_no_source_toast
            ).also {
                it.confirm()
            }
        }
        source is PaymentSource.Card && source.isUnusable -> {
            slider.setEnabled(false)
            userNotifier.makeErrorWithCode(
                rootView,
                null,
                NotifyException(),
                R.string.card_error_cannot_complete_payment
            ).also {
                it.confirm()
            }
        }
        source is PaymentSource.SendingAccount && !source.isEnabledForPayment -> {
            slider.setEnabled(false)
            userNotifier.makeErrorWithCode(
                rootView,
                null,
                NotifyException(),
                R.string.payment_source_picker_primary_source_na_toast
            ).also {
                it.confirm()
            }
        }
        else -> {
            // Every source that passes the three checks turns the slider back on, so calling this
            // after a blocked source restores it.
            slider.setEnabled(true)
            null
        }
    }
}

/**
 * This only ever turns the slider on. A null source, an unusable card or a disabled account leaves
 * the slider as it was, so turning it off is left to showPaymentErrorBar.
 */
fun updateSliderState(
    source: PaymentSource?,
    slider: Slider
) {
    when {
        source != null && source is PaymentSource.Card && !source.isUnusable -> {
            slider.setEnabled(true)
        }
        source != null && source is PaymentSource.SendingAccount -> {
            // A sending account turns the slider on only when it is enabled for payment. Otherwise
            // the slider is left unchanged.
            if (source.isEnabledForPayment) {
                slider.setEnabled(true)
            }
        }
    }
}
