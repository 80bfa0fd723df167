/*
 * Shows a user's payment sources (cards and sending accounts) in a RecyclerView, together with
 * header, empty-state and add rows. Assigning sources rebuilds a flat item list and submits it for
 * diffing. getItemViewType maps each item to a layout id, and onBindViewHolder dispatches on that
 * id to a bind method. Each tap on a card or account is tracked first. A usable source then
 * becomes the selection through selectedSourceId, which rebinds every row and fires
 * onSourceSelected. Expired cards go to onCardSelected instead, and disabled accounts show a
 * dialog.
 */
package dk.lorbelio.p2p.feature.component.paymentsourcepicker

import app.action.PaymentInstrument
import app.action.PaymentSourceAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import app.base.ItemListAdapter
import app.base.ItemViewHolder
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.wallet.WalletSpacing
import timber.log.Timber
import app.mvi.TrackingManager

/**
 * isWallet picks the add-source row over the add-card row and is passed to
 * WalletSpacing.getSpacing for the row limit. tracker receives one TapOnPaymentSource event per
 * tap on a card or account row.
 */
internal class PaymentSourceAdapter(
    private val isWallet: Boolean,
    private val tracker: TrackingManager
) : ItemListAdapter<Any>(SourceDiffCallback()) {

    /**
     * The backing field is assigned before submitList because buildItems reads sources, not only
     * its argument, for the header and add-row checks.
     */
    var sources: List<PaymentSource> = emptyList()
        set(value) {
            field = value
            submitList(buildItems(value))
        }

    /**
     * Writing this from outside does not redraw visible rows; it takes effect at their next bind,
     * whereas applySource also requests a full rebind.
     */
    var selectedSourceId: String? = null
    var onCardSelected: (PaymentSource.Card) -> Unit = {}
    var onSourceSelected: (PaymentSource) -> Unit = {}
    var onAddCardClick: () -> Unit = {}
    var onAddSourceClick: () -> Unit = {}
    var onEmptyClick: () -> Unit = {}

    /**
     * These marker rows are singletons, so each kind matches itself in the diff callback by type
     * alone.
     */
    object AddSourceItem
    object AddCardItem
    object EmptyItem
    object FavoriteHeaderItem
    object SourcesHeaderItem

    class SourceDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Sources of the same subtype match by id, so an edited card is treated as a change rather
         * than a remove and insert. A card never matches an account, and different marker kinds
         * never match each other.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is PaymentSource.Card && newItem is PaymentSource.Card -> oldItem.sameId(newItem)
                oldItem is PaymentSource.SendingAccount && newItem is PaymentSource.SendingAccount -> oldItem.sameId(newItem)
                oldItem is AddCardItem && newItem is AddCardItem -> true
                oldItem is AddSourceItem && newItem is AddSourceItem -> true
                oldItem is EmptyItem && newItem is EmptyItem -> true
                oldItem is FavoriteHeaderItem && newItem is FavoriteHeaderItem -> true
                oldItem is SourcesHeaderItem && newItem is SourcesHeaderItem -> true
                else -> false
            }
        }

        /**
         * Decides whether a matched row needs rebinding: sources compare with ==, and marker rows
         * are treated as unchanged.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is PaymentSource.Card && newItem is PaymentSource.Card -> oldItem == newItem
                oldItem is PaymentSource.SendingAccount && newItem is PaymentSource.SendingAccount -> oldItem == newItem
                oldItem is AddCardItem && newItem is AddCardItem -> true
                oldItem is AddSourceItem && newItem is AddSourceItem -> true
                oldItem is EmptyItem && newItem is EmptyItem -> true
                oldItem is FavoriteHeaderItem && newItem is FavoriteHeaderItem -> true
                oldItem is SourcesHeaderItem && newItem is SourcesHeaderItem -> true
                else -> false
            }
        }

        private fun PaymentSource.sameId(other: PaymentSource): Boolean = id == other.id
    }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
     * directly. Both header kinds share one layout, and bindHeader picks the title. An item of any
     * other type throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is PaymentSource.Card -> R.layout.item_card_picker_payment_card
            is PaymentSource.SendingAccount -> R.layout.item_card_picker_sending_account
            is AddCardItem -> R.layout.view_picker_add_card
            is AddSourceItem -> R.layout.view_picker_add_payment_source
            is FavoriteHeaderItem -> R.layout.view_payment_source_picker_header
            is SourcesHeaderItem -> R.layout.view_payment_source_picker_header
            is EmptyItem -> R.layout.view_empty_payment_source_picker_layout
            else -> throw IllegalStateException("Unknown view type at position $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(inflateView(parent, viewType))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Dispatches on the holder's layoutId using the same layout ids getItemViewType returns;
        // any other id throws.
        when (holder.layoutId) {
            R.layout.item_card_picker_payment_card -> bindCard(holder, position)
            R.layout.item_card_picker_sending_account -> bindSendingAccount(holder, position)
            R.layout.view_picker_add_card -> bindAddCard(holder)
            R.layout.view_picker_add_payment_source -> bindAddSource(holder)
            R.layout.view_payment_source_picker_header -> bindHeader(holder, position)
            R.layout.view_empty_payment_source_picker_layout -> bindEmpty(holder)
            else -> throw IllegalArgumentException("onBindViewHolder viewType is not handled")
        }
    }

    /**
     * Example: a favourite A and non-favourites B and C with a limit of 3 give FavoriteHeader, A,
     * SourcesHeader, B, C. No add row follows, because 3 is not below 3. An empty list gives
     * EmptyItem followed by an add row.
     */
    private fun buildItems(list: List<PaymentSource>): List<Any> {
        val data = ArrayList<Any>()
        data.add(if(sources.isNotEmpty()) FavoriteHeaderItem else EmptyItem)

        val favourite = list.firstOrNull { it.isFavourite }
        if (favourite != null) {
            data.add(favourite)
        }

        val others = list.filter { !it.isFavourite }
        if (others.isNotEmpty()) {
            data.add(SourcesHeaderItem)
            others.mapTo(data) { it }
        }

        // The add row appears while the count is below the limit, and also whenever there are no
        // sources at all, whatever the limit.
        if (canAddSource() || isSourcesEmpty()) {
            if (isWallet) {
                data.add(AddSourceItem)
            } else {
                data.add(AddCardItem)
            }
        }

        return data
    }

    private fun bindAddCard(holder: ItemViewHolder) {
        holder.itemView.setOnClickListener {
            onAddCardClick()
            Timber.d("Add new payment card clicked")
        }
    }

    private fun bindAddSource(holder: ItemViewHolder) {
        holder.itemView.setOnClickListener {
            onAddSourceClick()
        }
    }

    private fun bindEmpty(holder: ItemViewHolder) {
        val root = holder.itemView
        // Only the empty-state action text is clickable, not the whole row.
        root.findViewById<TextView>(ViewIds.emptyAction).setOnClickListener {
            onEmptyClick()
        }
    }

    private fun bindHeader(holder: ItemViewHolder, position: Int) {
        val root = holder.itemView
        val item = getItem(position)
        val title = root.findViewById<TextView>(ViewIds.headerTitle)
        // The title depends on the item itself, since both header kinds use the same layout.
        when (item) {
            is FavoriteHeaderItem -> title.setText(R.string.payment_source_picker_favorite)
            is SourcesHeaderItem -> title.setText(R.string.settings_wallet_from_sources)
        }
    }

    private fun bindCard(holder: ItemViewHolder, position: Int) {
        val root = holder.binding.root
        val card = getItem(position) as PaymentSource.Card
        // This is computed once per bind and captured by the listeners below, so isAlreadySelected
        // reports the state at bind time. applySource's full rebind refreshes it.
        val isSelected = card.id == selectedSourceId

        // Data binding variable ids for the item, its disabled state and its selection
        holder.binding.setVariable(15, card)
        holder.binding.setVariable(75, card.isUnusable)
        holder.binding.setVariable(85, isSelected)

        // Only the selected row gets the bordered background, and a row bound unselected loses
        // it; the disabled variant marks an unusable card.
        if (isSelected) {
            val selectedContainer = root.findViewById<ConstraintLayout>(ViewIds.cardContainer)
            selectedContainer.background = if (card.isUnusable) {
                backgroundFor(holder, disabled = true)
            } else {
                backgroundFor(holder, disabled = false)
            }
        } else {
            root.findViewById<ConstraintLayout>(ViewIds.cardContainer).background = null
        }

        // The checkbox mirrors selectedSourceId each time the row is bound, because recycled
        // holders can carry a stale checked state.
        val checkbox = root.findViewById<CheckBox>(ViewIds.cardCheckbox)
        checkbox.isChecked = isSelected
        checkbox.setOnClickListener {
            tracker.track(
                PaymentSourceAction.TapOnPaymentSource(
                    paymentSourceState = cardStatus(card),
                    paymentSourceType = PaymentInstrument.Card,
                    paymentSourceId = card.id,
                    isAlreadySelected = isSelected
                )
            )
            // An unusable card is still tracked but never selected. For a usable card, selection
            // is handled and the box is forced checked.
            if (!card.isUnusable) {
                handleSourceSelected(card)
                (it as CheckBox).isChecked = true
            }
        }

        // A tap on the card body tracks and selects the same way as the checkbox, but leaves the
        // checkbox state to the rebind.
        root.findViewById<CardView>(ViewIds.cardItem).setOnClickListener {
            tracker.track(
                PaymentSourceAction.TapOnPaymentSource(
                    paymentSourceState = cardStatus(card),
                    paymentSourceType = PaymentInstrument.Card,
                    paymentSourceId = card.id,
                    isAlreadySelected = isSelected
                )
            )
            if (!card.isUnusable) {
                handleSourceSelected(card)
            }
        }
    }

    private fun bindSendingAccount(holder: ItemViewHolder, position: Int) {
        val root = holder.binding.root
        val account = getItem(position) as PaymentSource.SendingAccount
        val isSelected = account.id == selectedSourceId

        // Data binding variable ids for the item, its disabled state and its selection
        holder.binding.setVariable(143, account)
        // For an account, the disabled state comes from isEnabledForPayment, whereas cards use
        // isUnusable.
        holder.binding.setVariable(75, !account.isEnabledForPayment)
        holder.binding.setVariable(85, isSelected)
        // A selected but disabled account still gets the disabled border; an unselected one none.
        if (isSelected) {
            val container = root.findViewById<ConstraintLayout>(ViewIds.accountContainer)
            container.background = backgroundFor(holder, !account.isEnabledForPayment)
        } else {
            root.findViewById<ConstraintLayout>(ViewIds.accountContainer).background = null
        }

        val checkbox = root.findViewById<CheckBox>(ViewIds.accountCheckbox)
        checkbox.isChecked = isSelected
        checkbox.setOnClickListener {
            // The checkbox and the row share one handler, which tracks the tap first and then
            // either selects or shows a dialog.
            handleSendingAccountSelected(account, isSelected, root)
        }

        root.findViewById<CardView>(ViewIds.accountItem).setOnClickListener {
            handleSendingAccountSelected(account, isSelected, root)
        }
    }

    private fun isSourcesEmpty() = sources.isEmpty()

    private fun canAddSource(): Boolean {
        // The limit depends on whether this is the wallet picker; with a limit of 3, two sources
        // allow adding and three do not.
        val maxCount = WalletSpacing.getSpacing(isWallet)
        return sources.size < maxCount
    }

    private fun backgroundFor(holder: ItemViewHolder, disabled: Boolean): Drawable? {
        return if (disabled) {
            holder.itemView.context.getDrawable(R.drawable.bg_selected_payment_source_with_border_disabled)
        } else {
            holder.itemView.context.getDrawable(R.drawable.bg_selected_payment_source_with_border)
        }
    }

    private fun inflateView(group: ViewGroup, layoutId: Int): View {
        // attachToRoot is false because the RecyclerView attaches the inflated row itself.
        return LayoutInflater.from(group.context).inflate(layoutId, group, false)
    }

    /**
     * An expired card is handed to onCardSelected and leaves selectedSourceId unchanged; every
     * other source is applied as the selection.
     */
    private fun handleSourceSelected(source: PaymentSource) {
        if (source is PaymentSource.Card && source.isExpired) {
            onCardSelected(source)
            Timber.d("Expired card selected")
        } else {
            applySource(source)
            Timber.d("Card selected")
        }
    }

    /**
     * The id is stored and a full rebind requested before onSourceSelected runs, so the callback
     * can already read the new selectedSourceId. The rebind redraws the borders and checkboxes of
     * all rows.
     */
    private fun applySource(source: PaymentSource) {
        selectedSourceId = source.id
        notifyDataSetChanged()
        onSourceSelected(source)
    }

    /**
     * When root is null, the checkbox update and the dialog are skipped, but the tap is still
     * tracked and, if enabled, selected.
     */
    private fun handleSendingAccountSelected(
        account: PaymentSource.SendingAccount,
        isSelected: Boolean,
        root: View?
    ) {
        tracker.track(
            PaymentSourceAction.TapOnPaymentSource(
                paymentSourceState = sendingAccountStatus(account),
                paymentSourceType = PaymentInstrument.SendingAccount,
                paymentSourceId = account.id,
                isAlreadySelected = isSelected
            )
        )
        if (account.isEnabledForPayment) {
            handleSourceSelected(account)
            root?.findViewById<CheckBox>(ViewIds.accountCheckbox)?.isChecked = true
        } else {
            // A disabled account is never selected; the user gets an explanatory dialog instead.
            root?.context?.let { showUnavailableDialog(it) }
        }
    }

    /**
     * Example: an enabled, valid, expired card reports "Expired". A card that is disabled or
     * invalid reports "Disabled" whatever its expiry.
     */
    private fun cardStatus(card: PaymentSource.Card): String {
        return if (card.isEnabledForPayment && !card.isInvalid) {
            if (card.isExpired) "Expired" else "Active"
        } else {
            "Disabled"
        }
    }

    private fun sendingAccountStatus(account: PaymentSource.SendingAccount): String {
        return if (account.isEnabledForPayment) "Active" else "Disabled"
    }

    /**
     * The dialog only informs; its single button dismisses it.
     */
    private fun showUnavailableDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(R.string.payment_source_picker_source_not_available)
            .setMessage(R.string.payment_source_picker_account_na_description)
            .setPositiveButton(R.string.okay) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
