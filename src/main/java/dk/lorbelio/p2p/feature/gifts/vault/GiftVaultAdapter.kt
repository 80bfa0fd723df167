/*
 * Turns gift records into the rows of a gift vault list and fills each row through data binding
 * variables. submitItems splits the records into active and historical ones and converts them into
 * GiftVaultItem rows. It orders them as active rows first, then a history header and the
 * historical rows when any exist, and passes the result to submitList. Each row's layout resource
 * id doubles as its view type, so onCreateViewHolder inflates that layout and picks the holder,
 * and onBindViewHolder casts the holder back by row subtype. Holders register click listeners
 * once, look up the current row by adapter position at click time, and report through the two
 * constructor callbacks.
 */
package dk.lorbelio.p2p.feature.gifts.vault

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemListAdapter
import app.base.ItemViewHolder
import app.giftcard.config.GiftCardComponentConfiguration
import util.exhaustive
import com.galbeto.design.component.giftcard.GiftCardComponent
import dk.lorbelio.mobilepay.BR
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.base.customview.BorderStyle
import dk.lorbelio.p2p.feature.gifts.wrappingThemes
import dk.lorbelio.p2p.feature.gifts.model.DeliveryState
import dk.lorbelio.p2p.feature.gifts.model.ExpiryState
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.repository.GiftRecord
import dk.lorbelio.p2p.feature.gifts.vault.model.ActiveGiftVaultItemCard
import dk.lorbelio.p2p.feature.gifts.vault.model.HistoricalGiftVaultItem
import dk.lorbelio.p2p.feature.gifts.vault.model.VaultCardAction
import dk.lorbelio.p2p.feature.gifts.vault.model.VaultListItemAction
import dk.lorbelio.p2p.feature.util.extensions.loadWithCallbacks
import dk.lorbelio.p2p.utils.DateAmountFormatter
import dk.lorbelio.p2p.utils.formatDateTime
import dk.lorbelio.p2p.utils.listener.setThrottledClickListener
import timber.log.Timber
import java.util.Date

/**
 * Backs the gift vault list. Taps on active cards go to onActiveItemSelected, together with the
 * card model and an action resolved from its states. Taps on historical rows go to
 * onHistoricalItemSelected, together with the row model and a fixed action per gift type.
 */
internal class GiftVaultAdapter(
    private val onActiveItemSelected: (VaultCardAction, ActiveGiftVaultItemCard) -> Unit,
    private val onHistoricalItemSelected: (VaultListItemAction, HistoricalGiftVaultItem) -> Unit
) : ItemListAdapter<GiftVaultItem>(GiftVaultViewItemDiffItemCallback) {

    /**
     * The layout resource id is the view type, which is why onCreateViewHolder can pass viewType
     * straight to inflate.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).layoutResourceId
    }

    /**
     * Replaces the whole list on every call, and the diff callback below works out the changes.
     * Active and historical records keep their relative input order within their own group.
     */
    fun submitItems(items: List<GiftRecord>) {
        val viewItems = mutableListOf<GiftVaultItem>().apply {

            // Active marketplace products fall back to an empty string for a missing name, image
            // URL or title. Active money gifts pass name through as nullable; bindActiveCardCommon
            // substitutes an empty string when binding.
            val activeItems = items.filterIsInstance<GiftRecord.Active>().map { giftRecord ->
                when (giftRecord.giftType) {
                    GiftType.MarketplaceProduct -> GiftVaultItem.ActiveGiftCard(
                        giftCard = ActiveGiftVaultItemCard.GiftCard(
                            giftId = giftRecord.giftId,
                            giftItemId = giftRecord.giftItemId,
                            deliveryState = giftRecord.deliveryState,
                            name = giftRecord.name ?: "",
                            timestamp = giftRecord.timestamp,
                            expiryState = giftRecord.expiryState,
                            imageUrl = giftRecord.imageUrl ?: "",
                            title = giftRecord.title ?: ""
                        )
                    )
                    // Amount and currency code must be present on every active money gift record,
                    // since the !! operators throw NullPointerException otherwise.
                    GiftType.MoneyGift -> GiftVaultItem.ActiveMoneyGift(
                        moneyGift = ActiveGiftVaultItemCard.MoneyGift(
                            giftId = giftRecord.giftId,
                            giftItemId = giftRecord.giftItemId,
                            deliveryState = giftRecord.deliveryState,
                            name = giftRecord.name,
                            timestamp = giftRecord.timestamp,
                            expiryState = giftRecord.expiryState,
                            wrappingThemeId = giftRecord.wrappingThemeId ?: "",
                            amount = giftRecord.amount!!,
                            currencyCode = giftRecord.currencyCode!!
                        )
                    )
                }.exhaustive()
            }

            // Kept as a separate list so that its size, not the size of the full input, drives the
            // corner rounding of each historical row.
            val historicalRecords = items.filterIsInstance<GiftRecord.Historical>()
            // Historical money gifts pass amount and currency code through without the non-null
            // assertions used for active ones.
            val historicalItems = historicalRecords.mapIndexed { index, giftRecord ->
                when (giftRecord.giftType) {
                    GiftType.MarketplaceProduct -> GiftVaultItem.HistoricalGiftCard(
                        giftCard = HistoricalGiftVaultItem.GiftCard(
                            giftId = giftRecord.giftId,
                            giftItemId = giftRecord.giftItemId,
                            name = giftRecord.name ?: "",
                            timestamp = giftRecord.timestamp
                        ),
                        cornerRoundingStyle = cornerStyleFor(index, historicalRecords.size)
                    )
                    GiftType.MoneyGift -> GiftVaultItem.HistoricalMoneyGift(
                        moneyGift = HistoricalGiftVaultItem.MoneyGift(
                            giftId = giftRecord.giftId,
                            giftItemId = giftRecord.giftItemId,
                            name = giftRecord.name ?: "",
                            timestamp = giftRecord.timestamp,
                            amount = giftRecord.amount,
                            currencyCode = giftRecord.currencyCode
                        ),
                        cornerRoundingStyle = cornerStyleFor(index, historicalRecords.size)
                    )
                }
            }

            // Final order is all active rows, then the header, then the historical rows. An input
            // with only active records produces no header. An empty input submits an empty list.
            addAll(activeItems)
            // The history header is only shown when there are historical items
            if (historicalItems.isNotEmpty()) {
                add(GiftVaultItem.HistoryHeader())
                addAll(historicalItems)
            }
        }

        submitList(viewItems)
    }

    /**
     * Each branch must match a layout returned by some GiftVaultItem's layoutResourceId.
     * onBindViewHolder casts holders on the assumption that this mapping holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.view_gift_vault_history_header -> ItemViewHolder(view)
            R.layout.view_gift_historical_item -> HistoricalItemViewHolder(view)
            R.layout.view_gift_vault_gift_card_item -> ActiveGiftCardViewHolder(view)
            R.layout.view_gift_vault_money_gift_item -> MoneyGiftViewHolder(view)
            else -> {
                // An unknown view type is logged at debug level and then thrown, so the list fails
                // at creation rather than binding a wrong holder.
                IllegalArgumentException("Unsupported viewType=$viewType").let {
                    Timber.d(it)
                    throw it
                }
            }
        }
    }

    /**
     * The casts are sound only because each row subtype's layout id maps to the holder class used
     * here.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is GiftVaultItem.ActiveGiftCard -> bindActiveGiftCard(
                holder as ActiveGiftCardViewHolder,
                item
            )
            is GiftVaultItem.ActiveMoneyGift -> bindMoneyGift(
                holder as MoneyGiftViewHolder,
                item
            )
            is GiftVaultItem.HistoryHeader -> {
                /*No binding needed for the history header.*/
            }
            is GiftVaultItem.HistoricalGiftCard -> bindHistoricalGiftCard(
                holder as HistoricalItemViewHolder,
                item
            )
            is GiftVaultItem.HistoricalMoneyGift -> bindHistoricalMoneyGift(
                holder as HistoricalItemViewHolder,
                item
            )
        }.exhaustive()
    }

    /**
     * Binds the shared card fields first, then the product title into the from variable, then
     * starts the image load.
     */
    private fun bindActiveGiftCard(
        holder: ActiveGiftCardViewHolder,
        item: GiftVaultItem.ActiveGiftCard
    ) {
        bindActiveCardCommon(holder, item.giftCard, GiftType.MarketplaceProduct)
        // Vault List Item states
        with(holder.binding) {
            setVariable(BR.from, item.giftCard.title)
        }
        holder.bindProductImage(item.giftCard.imageUrl)
    }

    /**
     * Adds amount, currency and the wrapping image on top of the shared card fields.
     */
    private fun bindMoneyGift(
        holder: MoneyGiftViewHolder,
        item: GiftVaultItem.ActiveMoneyGift
    ) {
        bindActiveCardCommon(holder, item.moneyGift, GiftType.MoneyGift)
        // Vault List Item states
        with(holder.binding) {
            setVariable(BR.amount, item.moneyGift.amount)
            setVariable(BR.currencyCode, item.moneyGift.currencyCode)
        }
        holder.bindWrappingTheme(item.moneyGift.wrappingThemeId)
    }

    /**
     * Chooses the button action and the status label from the delivery and expiry states. The
     * button's click listener resolves the action again from the same states through
     * resolveButtonAction, so the text shown and the action sent follow the same inputs.
     */
    private fun bindActiveCardCommon(
        holder: ItemViewHolder,
        card: ActiveGiftVaultItemCard,
        giftType: GiftType
    ) {
        val context = holder.itemView.context
        val buttonAction = resolveButtonAction(
            giftType = giftType,
            deliveryState = card.deliveryState,
            expiryState = card.expiryState
        )
        val cardLabel = context.labelFor(card.deliveryState, card.expiryState)

        // Vault List Item states
        with(holder.binding) {
            // The title wording depends on delivery state; see titleText for the three cases.
            setVariable(BR.vaultCardTitle, context.titleText(card.deliveryState, card.name ?: ""))
            // The subtitle shows only when a timestamp exists and timestampText yields text for
            // the state. If either step gives null, the elvis branch hides it. For example,
            // AwaitingRedemption with a timestamp still hides the subtitle.
            card.timestamp?.let { timestamp ->
                timestampText(timestamp, card.deliveryState)?.let { timestampText ->
                    setVariable(BR.shouldDisplaySubtitle, true)
                    setVariable(BR.vaultCardSubtitle, timestampText)
                }
            } ?: setVariable(BR.shouldDisplaySubtitle, false)
            setVariable(BR.vaultCardActionTitle, buttonAction.actionText(context))
            // The label line is hidden when labelFor left its text blank, which happens for a
            // received gift whose expiry state is neither Soon nor Expired.
            setVariable(BR.shouldDisplayActionText, cardLabel.text.isNotBlank())
            setVariable(BR.vaultCardActionText, cardLabel.text)
            // An icon is set only when the label carries one.
            cardLabel.iconRes?.let { iconRes ->
                setVariable(BR.vaultCardActionIcon, ContextCompat.getDrawable(context, iconRes))
            }
            setVariable(BR.vaultCardActionColor, cardLabel.colorRes)
        }
    }

    /**
     * Historical gift cards and money gifts share HistoricalItemViewHolder. Amount and currency
     * are cleared here so that a holder previously bound to a money gift does not keep showing its
     * amount.
     */
    private fun bindHistoricalGiftCard(
        holder: HistoricalItemViewHolder,
        item: GiftVaultItem.HistoricalGiftCard
    ) {
        bindHistoricalCommon(
            holder,
            item.giftCard,
            GiftType.MarketplaceProduct,
            cornerRoundingStyle = item.cornerRoundingStyle
        )
        with(holder.binding) {
            setVariable(BR.amount, null)
            setVariable(BR.currencyCode, null)
        }
    }

    private fun bindHistoricalMoneyGift(
        holder: HistoricalItemViewHolder,
        item: GiftVaultItem.HistoricalMoneyGift
    ) {
        bindHistoricalCommon(
            holder,
            item.moneyGift,
            GiftType.MoneyGift,
            cornerRoundingStyle = item.cornerRoundingStyle
        )
        with(holder.binding) {
            setVariable(BR.amount, item.moneyGift.amount)
            setVariable(BR.currencyCode, item.moneyGift.currencyCode)
        }
    }

    /**
     * Fills the fields shared by both historical row types. The row title is the gift's name,
     * vaultCardTitle holds a fixed per-type text, and the subtitle is the date only, wrapped in a
     * format string.
     */
    private fun bindHistoricalCommon(
        holder: ItemViewHolder,
        item: HistoricalGiftVaultItem,
        giftType: GiftType,
        cornerRoundingStyle: BorderStyle,
    ) {
        with(holder.itemView.context) {
            holder.binding.setVariable(BR.cornerStyle, cornerRoundingStyle)
            holder.binding.setVariable(BR.title, item.name)
            holder.binding.setVariable(BR.vaultCardTitle, subtitleText(giftType))

            getString(
                R.string.gift_vault_history_item_date_format,
                DateAmountFormatter.formatDateOnly(item.timestamp)
            ).let {
                holder.binding.setVariable(BR.subtitle, it)
            }
        }
    }

    /**
     * Rounds the outer corners of the historical group. With size 1 the single row gets ALL. With
     * size 3, index 0 gets TOP, index 1 NONE and index 2 BOTTOM. With size 2 the rows get TOP and
     * BOTTOM. The index > 0 check keeps a single row from matching BOTTOM.
     */
    private fun cornerStyleFor(index: Int, size: Int): BorderStyle =
        when {
            index == 0 && size == 1 -> BorderStyle.ALL
            index == 0 && size > 1 -> BorderStyle.TOP
            index == size - 1 && index > 0 -> BorderStyle.BOTTOM
            else -> BorderStyle.NONE
        }

    /**
     * Received reads as from the person and AwaitingDelivery as to the person, both with the same
     * name argument. AwaitingRedemption shows a fixed reminder and ignores the name.
     */
    private fun Context.titleText(deliveryState: DeliveryState, from: String): String {
        return when (deliveryState) {
            DeliveryState.Received -> getString(R.string.gift_vault_card_from_format, from)
            DeliveryState.AwaitingDelivery -> getString(R.string.gift_vault_card_to_format, from)
            DeliveryState.AwaitingRedemption -> getString(R.string.gift_vault_card_subtitle_remember_to_hand_over)
        }
    }

    /**
     * Maps each button action to its button caption; every ButtonAction case has an entry.
     */
    private fun VaultCardAction.ButtonAction.actionText(context: Context): String {
        return when (this) {
            VaultCardAction.ButtonAction.CancelGift -> context.getString(R.string.gift_vault_card_action_cancel)
            VaultCardAction.ButtonAction.OpenGiftCardDetails -> context.getString(R.string.gift_vault_card_action_view)
            VaultCardAction.ButtonAction.PayoutMoneyGift -> context.getString(R.string.gift_vault_card_action_pay_out)
            VaultCardAction.ButtonAction.OpenRedeemCodeVoucher -> context.getString(R.string.gift_vault_card_action_see_voucher)
            VaultCardAction.ButtonAction.Archive -> context.getString(R.string.gift_vault_card_action_archive)
        }
    }

    /**
     * The text depends only on gift type, not on the individual gift.
     */
    private fun Context.subtitleText(giftType: GiftType): String {
        return when (giftType) {
            GiftType.MarketplaceProduct -> getString(R.string.gift_activities_archived_gift_card_subtitle)
            GiftType.MoneyGift -> getString(R.string.gift_activities_paid_out_money_gift_subtitle)
        }
    }

    /**
     * Received shows only the date, AwaitingDelivery shows date and time, and AwaitingRedemption
     * returns null, which hides the subtitle in bindActiveCardCommon.
     */
    private fun timestampText(date: Date, state: DeliveryState): String? {
        return when (state) {
            DeliveryState.Received -> DateAmountFormatter.formatDateOnly(date)
            DeliveryState.AwaitingDelivery -> formatDateTime(date)
            DeliveryState.AwaitingRedemption -> null
        }
    }

    /**
     * Starts from an empty label with no icon and the default blue colour, and each branch
     * overrides only what it needs. Both awaiting states get a timer icon and keep the blue
     * colour. A received gift gets a warning icon in orange when it expires soon, or in red when
     * it has expired.
     */
    private fun Context.labelFor(deliveryState: DeliveryState, expiryState: ExpiryState): CardLabel {
        var text = ""
        var iconRes: Int? = null
        var colorRes = R.color.mp_blue_60

        when (deliveryState) {
            DeliveryState.Received -> {
                when (expiryState) {
                    ExpiryState.Soon -> {
                        text = getString(R.string.gift_vault_card_label_expires_soon)
                        iconRes = R.drawable.ic_warning
                        colorRes = R.color.text_orange
                    }
                    ExpiryState.Expired -> {
                        text = getString(R.string.gift_vault_card_label_expired)
                        iconRes = R.drawable.ic_warning
                        colorRes = R.color.red
                    }
                    else -> {
                        /* No label in this state */
                    }
                }
            }
            DeliveryState.AwaitingDelivery -> {
                text = getString(R.string.gift_vault_card_label_awaiting_delivery)
                iconRes = R.drawable.ic_timer
            }
            DeliveryState.AwaitingRedemption -> {
                text = getString(R.string.gift_vault_card_label_awaiting_redemption)
                iconRes = R.drawable.ic_timer
            }
        }

        return CardLabel(text, iconRes, colorRes)
    }

    /**
     * Text, optional drawable resource and colour resource for the status line of an active card.
     */
    private class CardLabel(
        val text: String,
        val iconRes: Int?,
        val colorRes: Int
    )

    private inner class ActiveGiftCardViewHolder(itemView: View) : ItemViewHolder(itemView) {
        /**
         * The component is looked up and configured once per holder, with the seller logo hidden,
         * rather than on every bind.
         */
        private val component = itemView.findViewById<GiftCardComponent>(ViewIds.cGiftCard).apply {
            setUp(
                GiftCardComponentConfiguration(
                    isSellerLogoVisible = false,
                    contentDescription = null
                )
            )
        }

        init {
            itemView.setThrottledClickListener {
                // Skips clicks that arrive while the holder has no valid adapter position. getItem
                // would otherwise be called with NO_POSITION.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setThrottledClickListener
                // The cast relies on this holder only ever being created for the gift card layout.
                val viewItem = getItem(bindingAdapterPosition) as GiftVaultItem.ActiveGiftCard
                onActiveItemSelected(
                    resolveWholeCardAction(GiftType.MarketplaceProduct, viewItem.giftCard.deliveryState),
                    viewItem.giftCard
                )
            }
            // The whole card and its action button send different actions. The card uses
            // resolveWholeCardAction from the delivery state alone, while the button also takes
            // the expiry state into account.
            itemView.findViewById<Button>(R.id.bGiftVaultCardAction).setThrottledClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setThrottledClickListener
                val viewItem =
                    getItem(bindingAdapterPosition) as GiftVaultItem.ActiveGiftCard
                onActiveItemSelected(
                    resolveButtonAction(
                        GiftType.MarketplaceProduct,
                        viewItem.giftCard.deliveryState,
                        viewItem.giftCard.expiryState
                    ),
                    viewItem.giftCard
                )
            }
        }

        /**
         * Loads the image asynchronously through the application's shared image loader with
         * crossfade turned off. On failure it logs at debug level and leaves the component's image
         * unchanged.
         */
        fun bindProductImage(imageUrl: String) {
            val context = component.context
            val imageLoader = BaseApplication.getInstance().imageLoader
            imageLoader.loadWithCallbacks(
                context = context,
                url = imageUrl,
                onSuccess = { drawable ->
                    component.setProductImage(drawable)
                },
                onError = {
                    Timber.d(Exception("Failed to load product image on URL $imageUrl"))
                },
                options = {
                    it.crossfade(false)
                }
            )
        }
    }

    private inner class MoneyGiftViewHolder(itemView: View) : ItemViewHolder(itemView) {
        /**
         * Resolved once at creation and reused on every bind to show the wrapping image.
         */
        val imageView: ImageView = itemView.findViewById(ViewIds.ivGiftVaultCardImage)

        init {
            // Unlike the other holders, these two listeners use plain setOnClickListener rather
            // than setThrottledClickListener.
            itemView.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val viewItem = getItem(bindingAdapterPosition) as GiftVaultItem.ActiveMoneyGift
                onActiveItemSelected(
                    resolveWholeCardAction(GiftType.MoneyGift, viewItem.moneyGift.deliveryState),
                    viewItem.moneyGift
                )
            }
            itemView.findViewById<Button>(R.id.bGiftVaultCardAction).setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val viewItem = getItem(bindingAdapterPosition) as GiftVaultItem.ActiveMoneyGift
                onActiveItemSelected(
                    resolveButtonAction(
                        GiftType.MoneyGift,
                        viewItem.moneyGift.deliveryState,
                        viewItem.moneyGift.expiryState
                    ),
                    viewItem.moneyGift
                )
            }
        }

        /**
         * An id with no entry in wrappingThemes leaves the image view and its content description
         * as they were.
         */
        fun bindWrappingTheme(wrappingThemeId: String){
            wrappingThemes[wrappingThemeId]?.let { giftWrapping ->
                imageView.setImageResource(giftWrapping.imageResource)
                imageView.contentDescription = giftWrapping.contentDescription
            }
        }
    }

    /**
     * Historical rows have no button, so a tap on the row chooses its action by subtype: gift
     * cards open their details and money gifts open the unwrapping experience.
     */
    private inner class HistoricalItemViewHolder(itemView: View) : ItemViewHolder(itemView) {
        init {
            itemView.setThrottledClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setThrottledClickListener
                when (val item = getItem(bindingAdapterPosition)) {
                    is GiftVaultItem.HistoricalGiftCard -> {
                        onHistoricalItemSelected(
                            VaultListItemAction.OpenGiftCardDetails,
                            item.giftCard
                        )
                    }
                    is GiftVaultItem.HistoricalMoneyGift -> {
                        onHistoricalItemSelected(
                            VaultListItemAction.OpenUnwrappingExperience, item.moneyGift
                        )
                    }
                    else -> Timber.w("Unhandled action for item $item")
                }
            }
        }
    }

    /**
     * Rows count as the same only when they have the same subtype and the same giftItemId. A gift
     * that moves from active to historical is therefore treated as a removal plus an insertion.
     */
    private object GiftVaultViewItemDiffItemCallback : DiffUtil.ItemCallback<GiftVaultItem>() {
        override fun areItemsTheSame(oldItem: GiftVaultItem, newItem: GiftVaultItem): Boolean {
            return when {
                oldItem is GiftVaultItem.ActiveGiftCard && newItem is GiftVaultItem.ActiveGiftCard -> {
                    oldItem.giftCard.giftItemId == newItem.giftCard.giftItemId
                }
                oldItem is GiftVaultItem.ActiveMoneyGift && newItem is GiftVaultItem.ActiveMoneyGift -> {
                    oldItem.moneyGift.giftItemId == newItem.moneyGift.giftItemId
                }
                oldItem is GiftVaultItem.HistoryHeader && newItem is GiftVaultItem.HistoryHeader -> {
                    // At most one header exists per list, so any two headers are the same row.
                    true
                }
                oldItem is GiftVaultItem.HistoricalGiftCard && newItem is GiftVaultItem.HistoricalGiftCard -> {
                    oldItem.giftCard.giftItemId == newItem.giftCard.giftItemId
                }
                oldItem is GiftVaultItem.HistoricalMoneyGift && newItem is GiftVaultItem.HistoricalMoneyGift -> {
                    oldItem.moneyGift.giftItemId == newItem.moneyGift.giftItemId
                }
                else -> {
                    Timber.w("Unhandled case in GiftVaultViewItemDiffItemCallback: oldItem=$oldItem, newItem=$newItem")
                    false
                }
            }
        }

        override fun areContentsTheSame(oldItem: GiftVaultItem, newItem: GiftVaultItem): Boolean {
            // Headers carry no bound data and always compare equal in content. Other rows are
            // compared with the equals of GiftVaultItem.
            return oldItem is GiftVaultItem.HistoryHeader || oldItem == newItem
        }
    }
}
