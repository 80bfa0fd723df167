/*
 * A bottom sheet that lists payment source types and reports the tapped one. The Builder copies
 * its settings and callbacks into the fragment's private fields before the fragment is shown. The
 * lifecycle then wires them up: the adapter gets its items and click handler in onActivityCreated,
 * and the list and close button are bound in onViewCreated. Nothing is saved to the arguments, so
 * a recreated instance has only default values.
 */
package dk.lorbelio.p2p.feature.component.addnewpaymentsourcepicker

import app.action.PaymentSourceAction
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ViewNewPaymentSourcePickerBinding
import dk.lorbelio.p2p.feature.component.addnewpaymentsourcepicker.PaymentSourcePickerAdapter.PaymentSourceState
import app.mvi.TrackingManager

/**
 * A Bottom SheetDialog that displays a list of payment source types.
 * User is prompted to select an item, which is passed to the provided callback method.
 *
 * Use the `Builder` to configure this dialog.
 */
class AddNewPaymentSourcePicker : BottomSheetDialogFragment() {

  /**
   * These fields start as empty or no-op defaults and are filled only by Builder.build.
   */
  private var tracker: TrackingManager? = null
  private var sourceTypes: List<AddNewPaymentSourceType> = emptyList()
  private var displayMode: PaymentSourceState = PaymentSourceState.Idle
  private var onSourceSelected: (PaymentSourceType: AddNewPaymentSourceType) -> Unit = {}
  private var onSourceClicked: (PaymentSourceType: AddNewPaymentSourceType) -> Unit = {}
  private var onError: (error: Throwable) -> Unit = {}
  private var onDismissed: () -> Unit = {}

   /**
    * The adapter reads displayMode once, on first access. build assigns displayMode before any
    * lifecycle method runs, so the adapter sees the configured mode; a change made after first
    * access would not reach it.
    */
   private val adapter by lazy {
    PaymentSourcePickerAdapter(displayMode)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The style is set before super.onCreate so that the dialog created later uses the bottom
    // sheet theme.
    setStyle(STYLE_NORMAL, R.style.Theme_MobilePay_BottomSheetDialog)
    super.onCreate(savedInstanceState)
    // Recreated by the system, the picker has lost its types and callbacks, so it is closed; the
    // add row opens it again.
    if (savedInstanceState != null) dismiss()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // A tap forwards the type to the callback given to the Builder and then closes the sheet, so
    // each sheet reports at most one selection.
    adapter.onItemSelected = {
      onSourceClicked(it)
      dismiss()
    }

    adapter.types = sourceTypes
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = ViewNewPaymentSourcePickerBinding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A tracking event is sent every time the view is created. Nothing is sent if no tracker was
    // set.
    tracker?.track(PaymentSourceAction.BackToPaymentSources)

    view.findViewById<RecyclerView>(ViewIds.paymentSourcesList).adapter = adapter
    view.findViewById<ImageButton>(ViewIds.closeButton).setOnClickListener {
      dismiss()
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    // The onDismissed callback runs for every dismissal: a row tap, the close button, or the
    // dismiss in onCreate after recreation.
    super.onDismiss(dialog)
    onDismissed()
  }

  class Builder(
    private val onSelected: (PaymentSourceType: AddNewPaymentSourceType) -> Unit,
    private var tracker: TrackingManager
  ) {
    private val onSourceSelected: (PaymentSourceType: AddNewPaymentSourceType) -> Unit = {}
    private var displayMode: PaymentSourceState = PaymentSourceState.Idle
    /**
     * By default every enum value except UNKNOWN is offered.
     */
    private var sourceTypes: List<AddNewPaymentSourceType> = AddNewPaymentSourceType.values().toList() - AddNewPaymentSourceType.UNKNOWN
    private var onError: (error: Throwable) -> Unit = {}
    private var onDismissed: () -> Unit = {}

    companion object {
      /**
       * The fragment manager uses this tag when the sheet is shown.
       */
      val TAG: String = AddNewPaymentSourcePicker::class.java.name
    }

    fun build(): AddNewPaymentSourcePicker {
      return AddNewPaymentSourcePicker().also {
        it.displayMode = displayMode
        it.onSourceSelected = onSourceSelected
        it.sourceTypes = sourceTypes
        it.onSourceClicked = onSelected
        it.onDismissed = onDismissed
        it.tracker = tracker
        it.onError = onError
      }
    }

    private fun setAccountMode() {
      displayMode = PaymentSourceState.AccountBlockedInFlow
    }

    private fun setCardMode() {
      displayMode = PaymentSourceState.CardReady
    }

    /**
     * Sets Builder's display mode to AccountRequiredFirst
     */
    fun useDefaultMode(): Builder {
      displayMode = PaymentSourceState.AccountRequiredFirst
      return this
    }

    /**
     * ACCOUNT is checked first, so [CARD, ACCOUNT] gives AccountBlockedInFlow and [CARD] alone
     * gives CardReady. A list with neither leaves the current mode unchanged, which is Idle unless
     * useDefaultMode was called.
     */
    fun setDisabledSources(paymentSourceTypes: List<AddNewPaymentSourceType>): Builder {
      when {
        paymentSourceTypes.contains(AddNewPaymentSourceType.ACCOUNT) -> setAccountMode()
        paymentSourceTypes.contains(AddNewPaymentSourceType.CARD) -> setCardMode()
        else -> {}
      }

      return this
    }
  }

}
