/*
 * Shows activity search results in a RecyclerView, diffing each new result list through
 * AsyncListDiffer and highlighting where the term matches the heading or the formatted amount.
 * updateSearch is the entry point: it records the term, counts consecutive repeats of that term
 * for analytics, builds an amount regex only for numeric terms, and submits mapped items. Binding
 * reads the differ's current list, loads the avatar and body only on a full bind, and calls
 * onScrolledToBottom when the last row is bound. A click passes the first action's request to the
 * caller and dispatches a tracking event.
 */
package dk.lorbelio.p2p.feature.activity.activityList.search

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemViewHolder
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.activity.activityList.dispatchActivityDetail
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader
import dk.lorbelio.p2p.feature.activity.activityList.helper.TransactionAmounts
import dk.lorbelio.p2p.feature.activity.activityList.model.ActionRequest
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivityResponse
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivityState
import dk.lorbelio.p2p.feature.activity.activityList.model.LegacyActivityResponse
import dk.lorbelio.p2p.feature.activity.activityList.model.TransactionBodyItem
import dk.lorbelio.p2p.feature.activity.activityList.model.isIntrepidGroupRequest
import dk.lorbelio.p2p.feature.activity.activityList.model.isProfileImageUrlAndTypeIsNull
import dk.lorbelio.p2p.feature.base.customview.BorderStyle
import dk.lorbelio.p2p.utils.listener.setThrottledClickListener as throttleClick
/**
 * onScrolledToBottom runs each time the last row is bound, so it can fire more than once for the
 * same list.
 */
class SearchResultsAdapter(
    context: Context,
    private val avatarHelper: AvatarLoader,
    private val tracker: TrackingManager,
    private val onItemClicked: (ActionRequest?) -> Unit,
    private val onScrolledToBottom: () -> Unit
) : RecyclerView.Adapter<SearchResultsAdapter.ViewHolder>() {

    /**
     * The term from the latest updateSearch call; it drives heading highlighting for every row and
     * is copied into each item.
     */
    private var searchTerm: String = ""
    private val accentColor = ContextCompat.getColor(context, R.color.accent)
    /**
     * Non-null only for numeric terms; binding uses it to find the matched range inside the
     * formatted amount.
     */
    private var searchRegex: Regex? = null
    /**
     * Counts consecutive updateSearch calls with an unchanged term and resets to 0 on a new term;
     * it is sent with click events.
     */
    private var searchRepeatCount = 0

    private val differ = AsyncListDiffer<SearchResultItem>(this, DiffCallback)

    /**
     * searchTerm and formattedAmount take part in equality, so a new term makes the contents
     * differ even when the response is unchanged.
     */
    data class SearchResultItem(
        val response: ActivityResponse,
        val searchTerm: String,
        val formattedAmount: String,
        val cornerRoundingStyle: BorderStyle
    )

    object DiffCallback : DiffUtil.ItemCallback<SearchResultItem>() {

        override fun areItemsTheSame(
            oldItem: SearchResultItem,
            newItem: SearchResultItem
        ): Boolean = oldItem.response.id == newItem.response.id

        override fun areContentsTheSame(
            oldItem: SearchResultItem,
            newItem: SearchResultItem
        ): Boolean = oldItem == newItem

        // When only the term, amount text or corner style changed, an empty Bundle payload lets
        // bindItem keep the avatar and body item; a changed response returns null, which forces a
        // full rebind.
        override fun getChangePayload(
            oldItem: SearchResultItem,
            newItem: SearchResultItem
        ): Any? = if (oldItem.response == newItem.response) Bundle() else null
    }

    inner class ViewHolder(itemView: View) : ItemViewHolder(itemView) {
        /**
         * All three views sit inside the w_transaction_body view and are looked up once per
         * holder.
         */
        val nameView: TextView = itemView.findViewById<View>(ViewIds.w_transaction_body)
            .findViewById<TextView>(ViewIds.tvName)
        val amountView: TextView = itemView.findViewById<View>(ViewIds.w_transaction_body)
            .findViewById<TextView>(ViewIds.tvAmount)
        val avatarView: ImageView = itemView.findViewById<View>(ViewIds.w_transaction_body)
            .findViewById<ImageView>(ViewIds.ivUserImage)

        init {
            itemView.throttleClick {
                // The position is read when the click happens rather than captured at bind time,
                // so it matches the row's current place in the list.
                notifyItemSelected(differ.currentList[bindingAdapterPosition].response)
            }
        }
    }

    /**
     * getItemViewType returns the layout resource id, so viewType is inflated directly as the row
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater
            .from(parent.context)
            .inflate(viewType, parent, false)
    )

    // <editor-fold desc="On Create/On Bind View Holder">

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Sends the bind without payloads through the payload overload with an empty list, so
        // every bind goes through bindItem.
        super.onBindViewHolder(holder, position, emptyList<Any>())
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

        // Only the first payload is looked at; a missing or non-Bundle payload means a full bind.
        bindItem(holder, position, payloads.firstOrNull() as? Bundle)

        if (isLastItem(holder.bindingAdapterPosition)) {
            onScrolledToBottom()
        }
    }

    fun updateSearch(
        searchTerm: String,
        searchResults: List<ActivityResponse>
    ) {

        // Searching "pizza" three times in a row gives counts 0, 1 and 2.
        if (this.searchTerm == searchTerm) {
            searchRepeatCount++
        } else {
            this.searchTerm = searchTerm
            searchRepeatCount = 0
        }

        searchRegex = when {
            // After commas become dots, "12,5" parses and gets a regex, while "pizza" does not,
            // which turns amount highlighting off. The regex puts an optional dot between
            // characters, so "1250" also matches "1.250".
            searchTerm.replace(",", ".").toDoubleOrNull() != null -> searchTerm.buildSearchRegex()
            else -> null
        }

        // Items are mapped with the searchTerm just stored above.
        differ.submitList(searchResults.mapToItems())
    }

    override fun getItemViewType(
        position: Int
    ) = R.layout.view_activity_history_item

    override fun getItemCount() = differ.currentList.size

    // <editor-fold desc="Binding">

    private fun bindItem(
        holder: ViewHolder,
        position: Int,
        bundle: Bundle?
    ) {

        val viewModel = differ.currentList[position]

        // Avatar and body item are set only on full binds; binds that carry a payload keep the
        // values from the earlier bind.
        if (bundle == null) {
            // Set up properties; binding variable ids are given as raw values
            viewModel.response.bindAvatar(holder.avatarView)
            holder.binding.setVariable(
                164,
                viewModel.response.toBodyItem()
            )
        }

        // The corner style is rebound every time because a row can become first or last when the
        // list changes.
        holder.binding.setVariable(
            25,
            viewModel.cornerRoundingStyle
        )

        holder.nameView.text = viewModel.response.heading.highlightSearchTerm(searchTerm)
        // The range is null when there is no regex or no match, and the amount is then shown
        // without a highlight.
        holder.amountView.text = viewModel.formattedAmount.highlightRange(
            searchRegex?.find(viewModel.formattedAmount)?.range,
            accentColor
        )
    }

    private fun ActivityResponse.bindAvatar(view: ImageView) {
        // The else branch needs profiles to be non-empty and its first entry to have imageUrl and
        // type, or the !! operators throw.
        if (isProfileImageUrlAndTypeIsNull(this)) {
            avatarHelper.loadPaymentAvatar(
                target = view,
                payType = legacyData?.payType ?: "",
                payAliasType = legacyData?.payAliasType ?: "",
                payUserType = legacyData?.payUserType ?: "",
                profileId = legacyData?.profileId ?: "",
                displayName = legacyData?.payAliasName ?: "",
                aliasList = getPayAliases(),
                isGroup = isIntrepidGroupRequest(this)
            )
        } else {
            avatarHelper.loadAvatar(
                target = view,
                url = profiles!!.first().imageUrl!!,
                type = profiles.first().type!!,
                productType = product,
                initials = profiles.first().fullName,
                name = null
            )
        }
    }

    private fun notifyItemSelected(response: ActivityResponse) {

        // Only the first action's request is passed on; it is null when there are no actions.
        val action = response.actions?.firstOrNull()
        val request = action?.request

        onItemClicked.invoke(request)

        // Dispatch analytics event
        tracker.dispatchActivityDetail(response, searchRepeatCount)
    }

    private fun ActivityResponse.getPayAliases(): List<String> {
        val groupAliases = legacyData.getGroupAliases()

        return when {
            // With no group aliases, the single payAlias (or "") is used, so the list is never
            // empty.
            groupAliases.isEmpty() -> listOf(legacyData?.payAlias ?: "")
            else -> groupAliases
        }
    }

    /**
     * Keeps the non-null aliases in the order 1 to 4; a null legacyData gives an empty list.
     */
    private fun LegacyActivityResponse?.getGroupAliases() = listOfNotNull(
        this?.groupAlias1,
        this?.groupAlias2,
        this?.groupAlias3,
        this?.groupAlias4
    )

    // </editor-fold>
    // <editor-fold desc="Mapping">

    private fun String.buildSearchRegex() = this.toCharArray().joinToString("\\.?") { if (it == '.') "." else Regex.escape(it.toString()) }.toRegex()

    private fun List<ActivityResponse>.mapToItems(): List<SearchResultItem> {

        val firstResponse = firstOrNull()
        val lastResponse = lastOrNull()

        // A single result gets ALL, the first row TOP, the last BOTTOM, and the rows between them
        // NONE.
        return map {
            SearchResultItem(
                response = it,
                searchTerm = searchTerm,
                formattedAmount = TransactionAmounts.formatAmountWithCurrency(
                    currencyCode = it.paymentInfo?.currency,
                    amount = it.paymentInfo?.amount
                ),
                cornerRoundingStyle = (it == firstResponse).getCornerRoundingStyle(
                    isLast = it == lastResponse
                )
            )
        }
    }

    private fun ActivityResponse.toBodyItem() = TransactionBodyItem(
        name = heading,
        amount = paymentInfo?.amount,
        date = date,
        description = body,
        currencyCode = paymentInfo?.currency,
        succeeded = state != ActivityState.Failure
    )

    /**
     * The receiver says whether the row is first.
     */
    private fun Boolean.getCornerRoundingStyle(isLast: Boolean) = when {
        this && isLast -> BorderStyle.ALL
        this -> BorderStyle.TOP
        isLast -> BorderStyle.BOTTOM
        else -> BorderStyle.NONE
    }

    private fun String.highlightSearchTerm(searchTerm: String): SpannableString {
        // Check beginning of string
        if (startsWith(searchTerm, ignoreCase = true)) {
            return highlightRange(
                range = searchTerm.indices,
                color = accentColor
            )
        }

        // Otherwise only a match at the start of a word counts: heading "Anna Berg" with term
        // "ber" gives index 4, which highlights 5..7 ("Ber").
        val index = indexOf(" $searchTerm", startIndex = 0, ignoreCase = true)

        return if (index < 0) {
            SpannableString.valueOf(this)
        } else {
            highlightRange(
                range = (index + 1) until (index + 1 + searchTerm.length),
                color = accentColor
            )
        }
    }

    private fun String.highlightRange(
        range: IntRange?,
        color: Int
    ) = SpannableString(this)
        .apply {
            if (range == null) return@apply
            // Ranges outside the text are ignored instead of being passed to setSpan.
            if (range.first < 0 || range.last >= length) return@apply

            // setSpan takes an exclusive end, hence last + 1; colour and bold cover the same
            // characters.
            setSpan(ForegroundColorSpan(color), range.first, range.last + 1, 0)
            setSpan(StyleSpan(Typeface.BOLD), range.first, range.last + 1, 0)
        }

    /**
     * The isNotEmpty check stops an empty list (itemCount - 1 == -1) from treating position -1 as
     * the last item.
     */
    private fun isLastItem(position: Int) = position == itemCount - 1 && differ.currentList.isNotEmpty()

    // </editor-fold>
}
