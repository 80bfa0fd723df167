/*
 * Shows a bottom sheet that lists payment sources and reports the user's choices through
 * callbacks. The nested Builder copies the source list, callbacks, tracker and display options
 * straight into a new sheet's fields, so none of it survives recreation. When the view is created,
 * the sheet fills in title and message, attaches an adapter, tracks source counts, then picks the
 * first favourite as default and gives the adapter its click handlers. Picking a source, adding a
 * card or adding a source closes the sheet, and closing reports to onDismissed once unless the
 * user is leaving to add a payment source.
 */
package dk.lorbelio.p2p.feature.component.paymentsourcepicker

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.action.PaymentSourceAction
import app.mvi.TrackingManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.helper.ActivityLauncher

class PaymentSourcePickerSheet : BottomSheetDialogFragment() {

    private var onDefaultSourceSelected: (PaymentSource) -> Unit = { }
    private var onNoDefaultSource: () -> Unit = {}
    private var onCardSelected: (PaymentSource.Card) -> Unit = { }
    private var onSourceSelected: (PaymentSource) -> Unit = { }
    private var onAddCardSelected: () -> Unit = { }
    private var onAddPaymentSourceSelected: () -> Unit = { }
    private var onNoSources: () -> Unit = { }
    private var onDismissed: () -> Unit = { }
    private var onError: (Throwable) -> Unit = {}
    /**
     * Placeholder tracker; build() always replaces it with the Builder's tracker.
     */
    private var tracker = TrackingManager()

    /**
     * Used only when title is null or empty.
     */
    private var titleResId = R.string.funding_choose_paysource
    private var messageResId: Int? = null
    /**
     * Cleared when leaving to add a payment source, and by a cancel once it has reported to
     * onDismissed, so the dismiss that follows the cancel does not report it again.
     */
    private var notifyOnDismiss = true
    private var title: String? = null
    private var message: String? = null
    /**
     * When set, it wins over the favourite source as the id the adapter marks as selected.
     */
    private var selectedSourceId: String? = null

    /**
     * Set only by the Builder, so a system-recreated sheet starts with an empty list.
     */
    private var paymentSources: List<PaymentSource> = emptyList()
    private var showAddCard = false

    /**
     * Created in onViewCreated; bindAdapter touches it and would throw if run before that.
     */
    private lateinit var adapter: PaymentSourceAdapter

    companion object {
        private val CLASS_NAME = PaymentSourcePickerSheet::class.java.name
        /**
         * The fully qualified class name, available to callers as a fragment tag.
         */
        val tag
            get() = CLASS_NAME
    }

    /**
     * Only the source list, tracker and showAddCard have no default; each callback left out is a
     * no-op.
     */
    class Builder(
        private val paymentSources: List<PaymentSource>,
        private val onAddCardSelected: () -> Unit = { },
        private val onAddPaymentSourceSelected: () -> Unit = { },
        private val onSelected: (PaymentSource) -> Unit = { },
        private val onError: (Throwable) -> Unit = { },
        private val onDismiss: () -> Unit = { },
        private val tracker: TrackingManager,
        private val showAddCard: Boolean
    ) {
        private var titleResId = R.string.funding_choose_paysource
        private var messageResId: Int? = null
        private var title: String? = null
        private var message: String? = null
        private var selectedSourceId: String? = null
        private var onDefaultSourceSelected = { _: PaymentSource -> }
        private var onNoDefaultSource = { }
        private var onCardSelected = { _: PaymentSource.Card -> }
        private var onNoSources = { }

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        // The Builder field stays null until this is called, which leaves the favourite as the
        // selected source.
        fun setSelectedSourceId(selectedPaymentSourceId: String): Builder {
            selectedSourceId = selectedPaymentSourceId
            return this
        }

        // Each call makes a new sheet, but the callbacks and list are shared with every sheet
        // built from this Builder.
        fun build(): PaymentSourcePickerSheet {
            val sheet = PaymentSourcePickerSheet()
            sheet.onNoSources = onNoSources
            sheet.selectedSourceId = selectedSourceId
            sheet.paymentSources = paymentSources
            sheet.onAddPaymentSourceSelected = onAddPaymentSourceSelected
            sheet.onAddCardSelected = onAddCardSelected
            sheet.titleResId = titleResId
            sheet.messageResId = messageResId
            sheet.onDefaultSourceSelected = onDefaultSourceSelected
            sheet.onCardSelected = onCardSelected
            sheet.onSourceSelected = onSelected
            sheet.onDismissed = onDismiss
            sheet.onError = onError
            sheet.title = title
            sheet.message = message
            sheet.onNoDefaultSource = onNoDefaultSource
            sheet.tracker = tracker
            sheet.showAddCard = showAddCard
            return sheet
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so it is in place when the dialog is created.
        setStyle(STYLE_NORMAL, R.style.Theme_MobilePay_BottomSheetDialog)
        super.onCreate(savedInstanceState)
        // Recreated by the system, the sheet has lost its sources and callbacks, so it is closed;
        // the screen that opened it opens it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.view_payment_source_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-empty message string takes priority over messageResId; with neither, the message
        // view keeps its layout state.
        showMessage(view, message, messageResId)
        showTitle(view, title, titleResId)
        adapter = PaymentSourceAdapter(showAddCard, tracker)
        val recyclerView = view.findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.adapter = adapter

        val closeButton = view.findViewById<ImageButton>(ViewIds.closeButton)
        // Closing with this button goes through onDismiss only, not onCancel, so onDismissed is
        // still reported.
        closeButton.setOnClickListener {
            dismiss()
        }

        trackSources(paymentSources)
        // Runs after the adapter exists, because it binds the adapter and hides the loading
        // layout.
        selectDefaultSource(paymentSources)
    }

    /**
     * For back press or outside tap this runs before onDismiss; clearing the flag first keeps
     * onDismissed to a single call.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (notifyOnDismiss) {
            notifyOnDismiss = false
            onDismissed()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (notifyOnDismiss) {
            onDismissed()
        }
    }

    /**
     * Counts only expired cards; for two cards, one expired, plus one sending account, the result
     * is 1.
     */
    private fun countCards(list: List<PaymentSource>) =
        list
            .filterIsInstance<PaymentSource.Card>()
            .filter { it.isExpired }
            .size

    private fun selectDefaultSource(list: List<PaymentSource>) {
        // If several sources are favourites, only the first in list order becomes the default.
        val defaultSource = list.firstOrNull { it.isFavourite }
        bindAdapter(defaultSource, list)
        if (defaultSource != null) {
            onDefaultSourceSelected(defaultSource)
        } else {
            onNoDefaultSource()
        }

        // The !! relies on being called from onViewCreated, where the view exists.
        val loadingLayout = view?.findViewById<View>(ViewIds.loadingLayout)!!
        loadingLayout.visibility = View.GONE

        // An empty list triggers both onNoDefaultSource and then onNoSources.
        if (list.isEmpty()) {
            onNoSources()
        }
    }

    private fun openEmptyStateLink() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(getString(R.string.payment_source_picker_empty_link_url))

            ActivityLauncher.startActivitySafely(context, intent)
        } catch (e: ActivityNotResolvedException) {
            onError(e)
        }
    }

    private fun bindAdapter(defaultSource: PaymentSource?, list: List<PaymentSource>) {
        // With selectedSourceId "a" and favourite "b", "a" is selected; with neither, nothing is.
        adapter.selectedSourceId = selectedSourceId ?: defaultSource?.id
        adapter.sources = list
        // The callback runs before dismiss, and onDismissed is reported afterwards as well.
        adapter.onAddCardClick = {
            onAddCardSelected()
            dismiss()
        }
        // Order matters: the flag is cleared before dismiss so onDismiss skips onDismissed, and
        // the callback runs after the sheet is closing.
        adapter.onAddSourceClick = {
            // Leaving to add a payment source is not reported as a dismissal
            notifyOnDismiss = false
            dismiss()
            onAddPaymentSourceSelected()
        }
        // Passed through unchanged, so picking a card this way does not close the sheet.
        adapter.onCardSelected = onCardSelected
        // The choice is reported first; the following dismiss still reports onDismissed because
        // the flag is set.
        adapter.onSourceSelected = {
            onSourceSelected(it)
            dismiss()
        }
        adapter.onEmptyClick = {
            openEmptyStateLink()
        }
    }

    private fun showMessage(view: View, message: String?, messageResId: Int?) {
        when {
            // An empty string counts as absent, so the resource id is tried next.
            !message.isNullOrEmpty() -> {
                val tvMessage = view.findViewById<TextView>(ViewIds.tvMessage)
                tvMessage.text = message
                tvMessage.visibility = View.VISIBLE
            }
            messageResId != null -> {
                val tvMessage = view.findViewById<TextView>(ViewIds.tvMessage)
                tvMessage.setText(messageResId)
                tvMessage.visibility = View.VISIBLE
            }
        }
    }

    private fun showTitle(view: View, title: String?, titleResId: Int) {
        when {
            !title.isNullOrEmpty() -> {
                view.findViewById<TextView>(ViewIds.tvTitle).text = title
            }
            else -> {
                view.findViewById<TextView>(ViewIds.tvTitle).setText(titleResId)
            }
        }
    }

    private fun trackSources(list: List<PaymentSource>) {
        // Counts every card, expired or not; the expired ones are counted again separately.
        val numberOfPaymentCards = list
            .filterIsInstance<PaymentSource.Card>()
            .size

        val numberOfExpiredCards = countCards(list)
        val numberOfSendingAccounts = list
            .filterIsInstance<PaymentSource.SendingAccount>()
            .size

        // Tracked each time the view is created, with the counts from the list the sheet was built
        // with.
        tracker.track(
            PaymentSourceAction.OpenPaymentSourcePicker(
                numberOfPaymentCards,
                numberOfExpiredCards,
                numberOfSendingAccounts
            )
        )
    }
}
