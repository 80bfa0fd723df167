package dk.lorbelio.p2p.feature.component.addnewpaymentsourcepicker

import app.action.PaymentInstrument
import app.action.PaymentSourceAction
import androidx.fragment.app.FragmentManager
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import app.mvi.TrackingManager
import timber.log.Timber
import util.exhaustive

/**
 * Sends a tracking event for the chosen instrument and then calls the matching callback. UNKNOWN
 * only logs a warning and calls neither callback.
 */
private fun onPaymentSourceSelected(
  type: AddNewPaymentSourceType,
  onCardClicked: () -> Unit,
  onAccountClicked: () -> Unit,
  tracker: TrackingManager
) {
  when (type) {
    AddNewPaymentSourceType.CARD -> {
      tracker.track(PaymentSourceAction.SelectPaymentSourceType(PaymentInstrument.Card))
      onCardClicked()
    }

    AddNewPaymentSourceType.ACCOUNT -> {
      tracker.track(
        PaymentSourceAction.SelectPaymentSourceType(PaymentInstrument.SendingAccount))
      onAccountClicked()
    }

    AddNewPaymentSourceType.UNKNOWN -> Timber.w("Unknown source was selected")
  }.exhaustive
}

/**
 * Builds and shows the add-payment-source sheet on this FragmentManager. The sheet's mode depends
 * on whether the user already has a card: if there is none, the default mode is used and
 * disabledSources is ignored. If a card exists, the mode comes from disabledSources.
 */
fun FragmentManager.showAddNewPaymentSourcePicker(
  disabledSources: List<AddNewPaymentSourceType> = emptyList(),
  list: List<PaymentSource>?,
  onCardClicked: () -> Unit,
  onAccountClicked: () -> Unit,
  tracker: TrackingManager
) {
  val paymentSourcePicker = AddNewPaymentSourcePicker.Builder(
    onSelected = { paymentSourceType -> onPaymentSourceSelected(paymentSourceType, onCardClicked, onAccountClicked, tracker) },
    tracker = tracker
  ).apply {
    // This holds the first card source, or null when the list is null or contains no card.
    val hasCardSource = list?.let { sources ->
      sources.find { it is PaymentSource.Card }
    }

    if (hasCardSource == null) {
      useDefaultMode()
    } else {
      setDisabledSources(disabledSources)
    }

  }.build()

  // A new sheet is created and shown on every call, without checking whether one with this tag is
  // already showing.
  paymentSourcePicker.show(this, AddNewPaymentSourcePicker.Builder.TAG)
}
