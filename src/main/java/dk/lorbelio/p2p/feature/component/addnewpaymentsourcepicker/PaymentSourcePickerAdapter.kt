/*
 * Shows the add-payment-source options as chevron buttons and reports the tapped option through
 * onItemSelected. Callers assign types, and the setter hands a copy to an AsyncListDiffer; the
 * item count, the view type and the binding all read the differ's current list, not the types
 * field. Each row looks up its type in a fixed catalog of PaymentSourceItem and falls back to the
 * UNKNOWN entry. The PaymentSourceState given at construction cannot change later, and it decides
 * both the account explanation text and which rows get the disabled flag.
 */
package dk.lorbelio.p2p.feature.component.addnewpaymentsourcepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemViewHolder
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import timber.log.Timber
import util.exhaustive

/**
 * Adapter for Add Payment Source Picker
 */
class PaymentSourcePickerAdapter(
    private val paymentSourcesState: PaymentSourceState
) :
    RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Catalog built once per adapter. Only the ACCOUNT entry's explanation depends on the state,
     * so a new state needs a new adapter. The UNKNOWN entry is the fallback that findItemByType
     * relies on.
     */
    private val paymentSourceItems = listOf(PaymentSourceItem(
        type = AddNewPaymentSourceType.CARD,
        iconRes = R.drawable.ic_cards,
        titleRes = R.string.add_payment_source_type_card
        ),
        PaymentSourceItem(
            type = AddNewPaymentSourceType.ACCOUNT,
            iconRes = R.drawable.ic_bank_w_padding_small,
            titleRes = R.string.add_payment_source_type_account,
            explanationText = explanationResFor(paymentSourcesState)
        ),
        PaymentSourceItem(
            type = AddNewPaymentSourceType.UNKNOWN,
            iconRes = R.drawable.ic_unknown,
            titleRes = android.R.string.unknownName,
            explanationText = android.R.string.unknownName
        )
    )

    /**
     * Entries are typed as Any, so the diff callback has to compare them by equality and type
     * checks.
     */
    private val differ =
        AsyncListDiffer<Any>(this, PaymentSourceDiffCallback)

    /**
     * The differ works off the main thread, so currentList can still hold the previous entries
     * just after assignment. Reading types back returns the new list even before the differ has
     * applied it.
     */
    var types: List<AddNewPaymentSourceType> = emptyList()
        set(value) {
            differ.submitList(value.toObjectList())
            field = value
        }

    /**
     * Functional presentation of the use-case to receive the selected payment source type
     */
    var onItemSelected: (AddNewPaymentSourceType) -> Unit = NoOpSelectionHandler

    /**
     * @see RecyclerView.Adapter.onCreateViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // viewType is the layout resource id returned by getItemViewType, so it can be inflated
        // directly.
        val view = inflatedView(parent, viewType)
        return ItemViewHolder(view)
    }

    /**
     * @see RecyclerView.Adapter.onBindViewHolder
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Only the chevron button layout can be bound; any other layout throws.
        when (holder.layoutId) {
            R.layout.view_chevron_button -> holder.bindItem(position)
            else -> throw IllegalArgumentException("onBindViewHolder viewType is not handled")
        }
    }

    /**
     * @see RecyclerView.Adapter.getItemCount
     */
    override fun getItemCount() = differ.currentList.size

    /**
     * @see RecyclerView.Adapter.getItemViewType
     */
    override fun getItemViewType(position: Int): Int {
        // Every entry must be a AddNewPaymentSourceType. Anything else throws here, and onBindViewHolder
        // accepts only this one layout.
        return when (differ.currentList[position]) {
            is AddNewPaymentSourceType -> R.layout.view_chevron_button
            else -> throw IllegalStateException("Unknown view type at position $position")
        }
    }

    /**
     * Reads the entry at this position from the differ, so the position must be valid for
     * currentList at bind time.
     */
    private fun ItemViewHolder.bindItem(
        position: Int
    ) {
        with(binding.root) {
            val type = (differ.currentList[position] as AddNewPaymentSourceType)
            val item: PaymentSourceItem = findItemByType(type)
            // binding variable ids of the chevron button layout
            binding.setVariable(75, isDisabled(type, paymentSourcesState))

            // A missing explanation becomes an empty string; with the catalog above, that happens
            // for CARD, and for ACCOUNT when the state is Idle or CardReady.
            val explanationRes = item.explanationText
            val explanationText = if (explanationRes == null) "" else resources.getString(explanationRes)
            binding.setVariable(13, explanationText)

            findViewById<TextView>(ViewIds.titleText).setText(item.titleRes)
            findViewById<ImageView>(ViewIds.iconImage).setImageResource(item.iconRes)

            // The listener is attached on every bind, whatever the disabled flag. It reports the
            // type through whatever onItemSelected holds at tap time.
            findViewById<CardView>(ViewIds.cardView).setOnClickListener {
                Timber.d("Add new payment source selected: $type")
                onItemSelected(type)
            }
        }
    }
    /**
     * Copies into a fresh list of Any, which is the element type the differ expects; the caller's
     * list is not shared with the differ.
     */
    private fun List<AddNewPaymentSourceType>.toObjectList(): MutableList<Any> {
        val list = mutableListOf<Any>()
        list.addAll(this)
        return list
    }

    private fun inflatedView(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context).inflate(viewType, parent, false)

    /**
     * Items and contents count as the same when they are equal. Two PaymentSourceItem values also
     * count as the same when their type, icon and title match; the explanation text is ignored.
     */
    object PaymentSourceDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem || (oldItem is PaymentSourceItem && newItem is PaymentSourceItem && sameFields(oldItem, newItem))
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem || (oldItem is PaymentSourceItem && newItem is PaymentSourceItem && sameFields(oldItem, newItem))
        }

        private fun sameFields(a: PaymentSourceItem, b: PaymentSourceItem): Boolean {
            return a.type == b.type
                    && a.iconRes == b.iconRes
                    && a.titleRes == b.titleRes
        }
    }

    /**
     * When a type has no catalog entry, the UNKNOWN entry is used, so this lookup never fails
     * while that entry stays in the catalog.
     */
    private fun findItemByType(type: AddNewPaymentSourceType): PaymentSourceItem =
        paymentSourceItems
            .find { it.type == type }
            ?: paymentSourceItems.first { it.type == AddNewPaymentSourceType.UNKNOWN }

    /**
     * For example, AccountRequiredFirst gives the "cannot add account first" text and
     * AccountBlockedInFlow gives the "in flow" text; Idle and CardReady give null, so the ACCOUNT
     * row has no explanation.
     */
    private fun explanationResFor(sourcesState: PaymentSourceState): Int? =
        when (sourcesState) {
            is PaymentSourceState.AccountBlockedInFlow -> R.string.add_payment_source_cannot_add_account_in_flow
            is PaymentSourceState.AccountRequiredFirst -> R.string.add_payment_source_cannot_add_account_first
            else -> null
        }.exhaustive


    /**
     * Possible states of payment sources, used to decide which add options are disabled
     */
    sealed class PaymentSourceState {

        /**
         * Default state, user can add an account or a card
         */
        object Idle : PaymentSourceState()

        /**
         * Adding an account is disabled in this state.
         */
        object AccountRequiredFirst : PaymentSourceState()

        /**
         * Adding an account is disabled in this state.
         */
        object AccountBlockedInFlow : PaymentSourceState()

        /**
         * Adding a card is disabled in this state.
         */
        object CardReady : PaymentSourceState()
    }

    /**
     * CARD is disabled only in the CardReady state.
     */
    private fun isCardReady(type: AddNewPaymentSourceType, state: PaymentSourceState) = type == AddNewPaymentSourceType.CARD && state is PaymentSourceState.CardReady

    /**
     * ACCOUNT is disabled in either of the two account-blocking states.
     */
    private fun isAccountBlocked(
        type: AddNewPaymentSourceType,
        state: PaymentSourceState
    ) =
        type == AddNewPaymentSourceType.ACCOUNT && (state is PaymentSourceState.AccountRequiredFirst || state is PaymentSourceState.AccountBlockedInFlow)

    /**
     * Combines both checks, so UNKNOWN is never disabled and the Idle state disables nothing.
     */
    private fun isDisabled(type: AddNewPaymentSourceType, state: PaymentSourceState) =
        isAccountBlocked(type, state) || isCardReady(type, state)

    /**
     * Default handler, so taps before onItemSelected is assigned do nothing instead of failing.
     */
    private object NoOpSelectionHandler : (AddNewPaymentSourceType) -> Unit {
        override fun invoke(type: AddNewPaymentSourceType) {
            // silently ignore events
        }
    }
}
