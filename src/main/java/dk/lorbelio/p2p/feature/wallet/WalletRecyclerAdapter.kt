/*
 * Builds the wallet screen's row list and renders it in a RecyclerView. The list holds the
 * receiving bank account or a placeholder for it, payment cards and sending accounts, section
 * headers, add prompts, a footer and a load error row. setItems passes data through buildItems
 * into submitList, and WalletDiffCallback matches old and new rows. getItemViewType maps each row
 * object to a layout id, and onBindViewHolder sends that id to a bind helper that fills the views
 * and routes clicks to the WalletView listener. buildItems records favouriteSource, which card
 * clicks read later to report whether the tapped card is the favourite.
 */
package dk.lorbelio.p2p.feature.wallet

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import app.base.ItemListAdapter
import app.base.ItemViewHolder
import app.features.FeatureToggleSet
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.Country
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.helper.RegionConfig as AmountFormatterProvider
import dk.lorbelio.p2p.helper.LinkSpanHelper

/**
 * Rows are held as Any, so row types are told apart only by runtime type or singleton identity,
 * here, in getItemViewType and in the diff callback.
 */
class WalletRecyclerAdapter(
    private val itemClickListener: WalletView,
    private val limitEnabled: Boolean,
    private val abFeatures: FeatureToggleSet
) : ItemListAdapter<Any>(WalletDiffCallback()) {
    /**
     * holder.layoutId is matched against the same layout ids that getItemViewType returns, so a
     * new row type needs an entry in both places or this throws.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (holder.layoutId) {
            R.layout.item_sending_bank_account -> bindSendingAccount(holder, position)
            R.layout.item_receiver_bank_account -> bindBankAccount(holder, position)
            R.layout.item_wallet_other_payment_sources_header -> bindOtherSourcesHeader(holder)
            R.layout.item_wallet_favourite_payment_source_header -> bindFavouriteHeader(holder)
            R.layout.item_payment_card -> bindPaymentCard(holder, position)
            R.layout.item_wallet_add_payment_source -> {
            }
            R.layout.item_wallet_empty_data -> bindEmptyData(holder, position)
            R.layout.view_screen_cannot_be_loaded_error -> bindLoadError(holder)
            R.layout.view_explanation_item -> bindFooter(holder)
            // The add-source view binds no data and only wires its whole row to showEmptyState.
            R.layout.view_add_payment_source -> holder.itemView.setOnClickListener { itemClickListener.showEmptyState() }

            else -> throw IllegalArgumentException("onBindViewHolder viewType is not handled")
        }
    }

    /**
     * Data rows are matched by type and singleton rows by equality with the object.
     * NoReceivingAccount and NoPaymentSources share one layout and are told apart again in
     * bindEmptyData.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is PaymentSource.Card -> R.layout.item_payment_card
        is PaymentSource.SendingAccount -> R.layout.item_sending_bank_account
        is BankAccountItem -> R.layout.item_receiver_bank_account
        AddPaymentSourceItem -> R.layout.item_wallet_add_payment_source
        FavouriteSourceHeader -> R.layout.item_wallet_favourite_payment_source_header
        OtherSourcesHeader -> R.layout.item_wallet_other_payment_sources_header
        ExplanationItem -> R.layout.view_explanation_item
        NoReceivingAccount, NoPaymentSources -> R.layout.item_wallet_empty_data
        CannotLoadError -> R.layout.view_screen_cannot_be_loaded_error
        AddPaymentSourceView -> R.layout.view_add_payment_source

        else -> throw IllegalStateException("Unknown view type at position $position")
    }

    /**
     * The item's layout variable gets the region's country, and the account number is shown whole
     * for Finland or split for Denmark.
     */
    private fun bindBankAccount(holder: ItemViewHolder, position: Int) {
        val bankAccount = getItem(position) as BankAccountItem

        val account = bankAccount.accountNumber

        if (AmountFormatterProvider.getInstance().isFinnish()) {
            holder.binding.setVariable(26, Country.Finland)
            holder.itemView.findViewById<TextView>(ViewIds.t5).text = bankAccount.accountNumber
        } else {

            holder.binding.setVariable(26, Country.Denmark)

            // Danish accounts: 4-digit registration number followed by the account number
            val regnr = account.substring(0, 4)
            // For example "12345678901" shows "1234" as the registration number and "5678901" as
            // the account number. The account must have at least four characters, or substring
            // throws.
            val kontonr = account.substring(4)
            holder.itemView.findViewById<TextView>(ViewIds.tvDenmarkBankAccountRegNumber).text = regnr
            holder.itemView.findViewById<TextView>(ViewIds.tvDenmarkBankAccountNumber).text = kontonr

        }


        // Only the receiver card view is clickable, not the whole row.
        holder.itemView.findViewById<CardView>(ViewIds.wReceiverAccount).setOnClickListener {
            itemClickListener.showLoading()
        }
    }

    /**
     * Fills the shared empty-data layout for the no-sources case. bindNoReceivingAccount writes
     * the same views, so each bind sets every text and listener again rather than relying on what
     * a recycled holder showed before.
     */
    private fun bindNoPaymentSources(holder: ItemViewHolder) {
        holder.itemView.findViewById<ImageView>(ViewIds.ivEmptyWalletData)
            .setImageResource(R.drawable.ic_wallet_no_payment_cards)
        holder.itemView.findViewById<TextView>(ViewIds.tvEmptyWalletDataTitle).setText(R.string.wallet_no_sources_title)
        holder.itemView.findViewById<TextView>(ViewIds.tvEmptyWalletAddButton)
            .setText(R.string.wallet_add_first_source)
        holder.itemView.findViewById<TextView>(ViewIds.tvEmptyWalletDataSubtitle).apply {
            // Text between the "[A]" and "[/A]" markers becomes a clickable span that calls
            // showError. The LinkMovementMethod set below is what lets the TextView deliver taps
            // to that span.
            text = LinkSpanHelper.createLinkedText(
                holder.itemView.context,
                holder.itemView.context.getString(R.string.wallet_no_sources_description),
                "[A]",
                "[/A]",
                onTextClickedAction = { itemClickListener.showError() }
            )
            movementMethod = LinkMovementMethod.getInstance()
        }
        holder.itemView.findViewById<LinearLayout>(ViewIds.wAddWalletData)
            .setOnClickListener { itemClickListener.showEmptyState() }
    }

    private fun bindNoReceivingAccount(holder: ItemViewHolder) {
        holder.itemView.findViewById<ImageView>(ViewIds.ivEmptyWalletData)
            .setImageResource(R.drawable.ic_bank_w_padding_small)
        holder.itemView.findViewById<TextView>(ViewIds.tvEmptyWalletDataTitle)
            .setText(R.string.wallet_no_receiving_accoung_title)
        holder.itemView.findViewById<TextView>(ViewIds.tvEmptyWalletDataSubtitle)
            .setText(R.string.wallet_no_receiving_accoung_description)
        holder.itemView.findViewById<TextView>(ViewIds.tvEmptyWalletAddButton)
            .setText(R.string.wallet_add_receiving_account)
        holder.itemView.findViewById<LinearLayout>(ViewIds.wAddWalletData).setOnClickListener {
            itemClickListener.showLoading()
        }
    }

    /**
     * Other row objects reaching this layout are left unbound.
     */
    private fun bindEmptyData(holder: ItemViewHolder, position: Int) {
        when (getItem(position)) {
            is NoPaymentSources -> bindNoPaymentSources(holder)
            is NoReceivingAccount -> bindNoReceivingAccount(holder)
            else -> {
            }
        }
    }

    private fun bindLoadError(holder: ItemViewHolder) {
        // The load error layout gets its title and description through binding variables, while
        // the refresh tap is wired directly on the view.
        holder.binding.setVariable(49, holder.itemView.context.getString(R.string.wallet_load_error_title))
        holder.binding.setVariable(
            12,
            holder.itemView.context.getString(R.string.wallet_load_error_description)
        )
        holder.itemView.findViewById<TextView>(ViewIds.tvRefresh)
            .setOnClickListener { itemClickListener.hideLoading() }
    }

    private fun bindFooter(holder: ItemViewHolder) {
        holder.itemView.findViewById<TextView>(ViewIds.K6).setText(R.string.wallet_footer_text)
    }


    private fun bindFavouriteHeader(holder: ItemViewHolder) {
        holder.itemView.findViewById<TextView>(ViewIds.tvFavouritePaymentSourceHeader)
            .setText(R.string.wallet_favorite_source_title)
    }

    private fun bindOtherSourcesHeader(holder: ItemViewHolder) {
        holder.itemView.findViewById<TextView>(ViewIds.Y5)
            .setText(R.string.wallet_other_sources_title)
    }

    /**
     * Written only by buildItems and read only by isFavourite, so a card click sees the favourite
     * from the most recent setItems. showLoadError leaves it unchanged.
     */
    private var favouriteSource: PaymentSource? = null

    private fun bindPaymentCard(holder: ItemViewHolder, position: Int) {
        val paymentCard = getItem(position) as PaymentSource.Card
        holder.binding.setVariable(15, paymentCard)
        // The favourite check runs when the row is tapped, not when it is bound, so it uses the
        // current favouriteSource.
        holder.itemView.setOnClickListener { itemClickListener.showCard(paymentCard, isFavourite(paymentCard)) }
    }

    private fun bindSendingAccount(holder: ItemViewHolder, position: Int) {
        val sendingAccount = getItem(position) as PaymentSource.SendingAccount
        holder.binding.setVariable(143, sendingAccount)
        holder.itemView.setOnClickListener { itemClickListener.showSendingAccount(sendingAccount) }
    }

    /**
     * An empty bankAccountNumber means no receiving account and produces the NoReceivingAccount
     * placeholder row.
     */
    fun setItems(paymentSource: List<PaymentSource>, bankAccountNumber: String) {
        submitList(buildItems(paymentSource, bankAccountNumber))
    }

    /**
     * Replaces every row with the single error row. The diff then removes all data rows.
     */
    fun showLoadError() {
        submitList(listOf(CannotLoadError))
    }

    /**
     * Uses equals, so a card that changed in any field since the last buildItems no longer counts
     * as the favourite.
     */
    private fun isFavourite(card: PaymentSource.Card) =
        card == favouriteSource

    /**
     * Example: account "12345678" with sources A (favourite) and B gives BankAccountItem,
     * AddPaymentSourceItem, FavouriteSourceHeader, A, OtherSourcesHeader and B. Then comes
     * AddPaymentSourceView if 2 is below the spacing value, and finally ExplanationItem. With no
     * account and no sources the list is only NoReceivingAccount and NoPaymentSources.
     */
    private fun buildItems(paymentSource: List<PaymentSource>, bankAccountNumber: String): List<Any> {
        val result: MutableList<Any> = mutableListOf()


        // The account row or its placeholder is always the first row.
        if(bankAccountNumber.isNotEmpty()){
            result.add(0, BankAccountItem(bankAccountNumber))
        }else{
            result.add(0, NoReceivingAccount)
        }

        // FavouriteSourceHeader is added whenever there are sources, even if none of them is
        // marked favourite. With no sources and no account, neither row is added.
        if (paymentSource.isNotEmpty() && bankAccountNumber.isNotEmpty()) {
            result.add(AddPaymentSourceItem)
            result.add(FavouriteSourceHeader)
        } else if(paymentSource.isNotEmpty() && bankAccountNumber.isEmpty()) {
            result.add(AddPaymentSourceItem)
            result.add(FavouriteSourceHeader)
        } else if(paymentSource.isEmpty() && bankAccountNumber.isNotEmpty()) {
            result.add(AddPaymentSourceItem)
        }

        // This runs after the add row, so the empty-sources message follows it.
        if (paymentSource.isEmpty()) {
            result.add(NoPaymentSources)
        }

            // The favourite source is listed first, all others under the other sources header
            favouriteSource = paymentSource.firstOrNull { it.isFavourite }
            // Looks the favourite up again by id. Nothing is added when no source is marked
            // favourite.
            paymentSource.firstOrNull { it.id == favouriteSource?.id }?.let { result.add(it) }
            // A single source that is the favourite leaves nothing for the other section. The add
            // view therefore follows the favourite directly.
            if (paymentSource.size == 1 && favouriteSource != null) {
                result.add(AddPaymentSourceView)
            }

            // The filter compares by equality, so every source equal to the favourite is left out
            // of the other section.
            val paymentSources = paymentSource.filter { it != favouriteSource }
            if (paymentSources.isNotEmpty()) {
                result.add(OtherSourcesHeader)
                result.addAll(paymentSources)
                // The add view is appended only while the total number of sources, favourite
                // included, is below the value WalletSpacing returns for limitEnabled.
                if (paymentSource.size < WalletSpacing.getSpacing(limitEnabled)) {
                    result += AddPaymentSourceView
                }
            }

        // The footer is shown only when at least one source exists.
        if (paymentSource.isNotEmpty()) {
            result.add(ExplanationItem)
        }

        // Returns a read-only copy, so later changes to result cannot alter the list already given
        // to submitList.
        return result.toList()
    }

    object AddPaymentSourceItem

    object FavouriteSourceHeader

    object OtherSourcesHeader

    data class BankAccountItem(val accountNumber: String)

    object ExplanationItem

    object CannotLoadError

    object NoReceivingAccount

    object NoPaymentSources

    object AddPaymentSourceView


    class WalletDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * DiffUtil asks for contents only after areItemsTheSame is true. Singleton rows can then
         * only be compared with themselves, so they count as unchanged and are never rebound by a
         * diff.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when {
            oldItem is PaymentSource.Card && newItem is PaymentSource.Card -> oldItem == newItem
            oldItem is PaymentSource.SendingAccount && newItem is PaymentSource.SendingAccount -> oldItem == newItem
            oldItem is BankAccountItem && newItem is BankAccountItem -> oldItem == newItem
            oldItem is AddPaymentSourceItem && newItem is AddPaymentSourceItem -> oldItem == newItem

            else -> true
        }

        /**
         * Returning false for mismatched types makes DiffUtil remove the old row and insert the
         * new one.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
            // Cards and sending accounts with the same id are the same row, so a renamed card
            // stays in its place and is rebound with its new name.
            oldItem is PaymentSource.Card && newItem is PaymentSource.Card -> oldItem.id == newItem.id
            oldItem is PaymentSource.SendingAccount && newItem is PaymentSource.SendingAccount -> oldItem.id == newItem.id
            // A bank account row is kept only while its number stays the same. A changed number is
            // treated as a new row.
            oldItem is BankAccountItem && newItem is BankAccountItem -> oldItem.accountNumber == newItem.accountNumber

            // Singleton rows are compared by identity, and each is the same row only as itself.
            listOf(
                OtherSourcesHeader,
                FavouriteSourceHeader,
                AddPaymentSourceView,
                NoReceivingAccount,
                NoPaymentSources,
                ExplanationItem,
                CannotLoadError,
                AddPaymentSourceItem,
            ).any { oldItem === it && newItem === it } -> true

            else -> false
        }
    }
}
