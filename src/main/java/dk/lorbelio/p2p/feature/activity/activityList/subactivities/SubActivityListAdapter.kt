/*
 * Shows ActivityResponse entries in a RecyclerView split into up to two sections, pending and the
 * rest, each headed by a title row. setActivities sorts and stores the list, then refreshes the
 * section boundaries and the three counters before calling notifyDataSetChanged. Every position
 * lookup (getItemViewType, getItemId, onBindViewHolder) goes through the is...Position checks and
 * getItemAt, which read only those counters. View types are the layout resource ids themselves,
 * and onCreateViewHolder inflates them directly. Item rows get an avatar from AvatarLoader, plus a
 * TransactionBodyItem and a border style through data binding, and clicks go to listener.
 */
package dk.lorbelio.p2p.feature.activity.activityList.subactivities

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemViewHolder
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivityResponse
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivityState
import dk.lorbelio.p2p.feature.activity.activityList.model.LegacyActivityResponse
import dk.lorbelio.p2p.feature.activity.activityList.model.TransactionBodyItem
import dk.lorbelio.p2p.feature.activity.activityList.model.isIntrepidGroupRequest
import dk.lorbelio.p2p.feature.activity.activityList.model.isProfileImageUrlAndTypeIsNull
import dk.lorbelio.p2p.feature.base.customview.BorderStyle
import java.util.Comparator
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

@SuppressLint("NotifyDataSetChanged")
class SubActivityListAdapter constructor(private val avatarHelper: AvatarLoader) :
    RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Kept sorted by state. Item rows map into it by subtracting the header rows that come before
     * them, so the index math expects pending entries to come first after sorting.
     */
    private val items = ArrayList<ActivityResponse>()
    /**
     * Both ids also serve as view types, so onBindViewHolder can branch on holder.layoutId.
     */
    private val headerLayoutId = R.layout.view_header_item
    private val itemLayoutId = R.layout.view_activity_history_item

    /**
     * Holds 0, 1 or 2, one per non-empty section. All three counters are written only by
     * updateCounts.
     */
    private val headersCount = AtomicInteger(0)
    private val pendingCount = AtomicInteger(0)
    private val historyCount = AtomicInteger(0)

    /**
     * Read when a click happens, not when the row is bound, so it can be set or swapped after rows
     * are shown.
     */
    var listener: ActivityResponseListener? = null

    @StringRes
    private val historyTitleId = R.string.activity_list_history

    @StringRes
    private val pendingTitleId = R.string.activity_list_pending_request

    /**
     * Ends of each section, used to round the top and bottom cards of a group. A field is null
     * when its section is empty.
     */
    private var firstPending: ActivityResponse? = null
    private var lastPending: ActivityResponse? = null
    private var firstNonPending: ActivityResponse? = null
    private var lastNonPending: ActivityResponse? = null

    init {
        // With stable ids on, each row's id comes from getItemId, so header and item ids must stay
        // fixed for the same content.
        this.setHasStableIds(true)
    }

    private fun countNonPending(actualItems: ArrayList<ActivityResponse>): Int {
        return actualItems
            .filter { it.state != ActivityState.Pending }
            .size
    }

    private fun countPending(actualItems: ArrayList<ActivityResponse>): Int {
        return actualItems
            .filter { it.state == ActivityState.Pending }
            .size
    }

    /**
     * Matches by equality against the four boundary items. Example: a single pending item is both
     * first and last, so it gets ALL. With three pending items the first gets TOP, the last gets
     * BOTTOM and the middle one falls to NONE.
     */
    private fun resolveCardPosition(item: ActivityResponse): BorderStyle {
        return when (item) {
            firstPending, lastPending -> {
                if (firstPending == lastPending) {
                    BorderStyle.ALL
                } else {
                    if (item == firstPending) BorderStyle.TOP else BorderStyle.BOTTOM
                }
            }
            firstNonPending, lastNonPending -> {
                if (firstNonPending == lastNonPending) {
                    BorderStyle.ALL
                } else {
                    if (item == firstNonPending) BorderStyle.TOP else BorderStyle.BOTTOM
                }
            }
            else -> {
                BorderStyle.NONE
            }
        }
    }

    private fun inflateView(parent: ViewGroup, @LayoutRes layoutId: Int): View {
        return LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    }

    /**
     * Example with 2 pending and 3 other items: 0 is the pending header, 1–2 map to items[0..1], 3
     * is the history header, and 4–6 map to items[2..4] via position minus 2 headers. Checks run
     * in this order, so later checks assume the earlier ones failed.
     */
    private fun getItemAt(position: Int): Any {
        return when {
            isPendingHeaderPosition(position) -> pendingTitleId
            isPendingItemPosition(position) -> items[position - 1]
            isHeaderPosition(position) -> historyTitleId
            isHistoryItemPosition(position) -> items[position - headersCount.get()]
            else -> {
                Timber.d("Error, no suitable item found :(")
                Unit
            }
        }
    }

    private fun isHeaderPosition(position: Int): Boolean {
        return isPrimaryHeaderPosition(position) || isHistoryHeaderPosition(position)
    }

    /**
     * With 2 pending items this is position 3, after the pending header and both items.
     */
    private fun isHistoryHeaderPosition(position: Int): Boolean {
        return position == 1 + pendingCount.get() && pendingCount.get() > 0
    }

    /**
     * Only applies when there is no pending section, so the history header takes position 0.
     */
    private fun isPrimaryHeaderPosition(position: Int): Boolean {
        return position == 0 && historyCount.get() > 0
    }

    private fun isHistoryItemPosition(position: Int): Boolean {
        // Only reached after the pending and header checks have failed for this position.
        return historyCount.get() >= position - headersCount.get() - pendingCount.get() && historyCount.get() > 0
    }

    private fun isPendingHeaderPosition(position: Int): Boolean {
        return position == 0 && pendingCount.get() > 0
    }

    private fun isPendingItemPosition(position: Int): Boolean {
        return (pendingCount.get() >= position) && (headersCount.get() >= 1) && (pendingCount.get() > 0)
    }

    private fun bindAvatar(item: ActivityResponse, avatarView: ImageView) {
        // The legacy branch builds the avatar from legacyData, passing empty strings for absent
        // fields. The other branch reads the first profile and relies on it having imageUrl and
        // type set.
        if (isProfileImageUrlAndTypeIsNull(item)) {
            with(avatarHelper) {
                loadPaymentAvatar(
                    target = avatarView,
                    payType = item.legacyData?.payType ?: "",
                    payAliasType = item.legacyData?.payAliasType ?: "",
                    payUserType = item.legacyData?.payUserType ?: "",
                    profileId = item.legacyData?.profileId ?: "",
                    displayName = item.legacyData?.payAliasName ?: "",
                    aliasList = resolveGroupAliases(item),
                    isGroup = isIntrepidGroupRequest(item)
                )
            }
        } else {
            with(avatarHelper) {
                loadAvatar(
                    target = avatarView,
                    url = item.profiles!!.first().imageUrl!!,
                    type = item.profiles!!.first().type!!,
                    productType = item.product,
                    initials = item.profiles!!.first().fullName,
                    name = null
                )
            }
        }
    }

    /**
     * Uses the non-null group aliases 1–4 in order. If all are null, it falls back to a
     * one-element list holding payAlias.
     */
    private fun resolveGroupAliases(item: ActivityResponse): List<String> {
        return getGroupAliasList(item.legacyData).ifEmpty { null }
            ?: listOf(item.legacyData?.payAlias ?: "")
    }

    private fun getGroupAliasList(transaction: LegacyActivityResponse?) = with(transaction) {
        listOfNotNull(
            this?.groupAlias1,
            this?.groupAlias2,
            this?.groupAlias3,
            this?.groupAlias4,
        )
    }

    /**
     * Example: 2 pending and 3 other items give 2 headers, so getItemCount is 7. With 0 pending it
     * is 1 header and 4 rows.
     */
    private fun updateCounts() {
        pendingCount.set(countPending(items))
        historyCount.set(countNonPending(items))
        // one header for each non-empty section
        headersCount.set(historyCount.get().coerceAtMost(1) + pendingCount.get().coerceAtMost(1))
    }

    private fun updateBoundaries(items: ArrayList<ActivityResponse>?) {
        // Uses the same Pending test as the counters, so the boundaries and counts always agree on
        // which section an item belongs to. A null list clears all four boundaries.
        firstPending = items?.firstOrNull { it.state == ActivityState.Pending }
        lastPending = items?.lastOrNull { it.state == ActivityState.Pending }

        firstNonPending = items?.firstOrNull { it.state != ActivityState.Pending }
        lastNonPending = items?.lastOrNull { it.state != ActivityState.Pending }
    }

    /**
     * succeeded is false only for the Failure state. Every other state, Pending included, counts
     * as succeeded.
     */
    private fun createTransactionItem(item: ActivityResponse): TransactionBodyItem {
        return TransactionBodyItem(
            name = item.heading,
            description = item.body,
            date = item.date,
            amount = item.paymentInfo?.amount,
            currencyCode = item.paymentInfo?.currency,
            succeeded = item.state != ActivityState.Failure
        )
    }

    fun setActivities(actualItems: List<ActivityResponse>?) {
        // A null list is ignored and the current rows stay. Kotlin's sortedWith is stable, so
        // items with the same state keep their incoming order.
        if (actualItems != null) {
            if (items.isNotEmpty()) items.clear()
            items.addAll(actualItems.sortedWith(ActivityStateComparator()))

            // Boundaries and counts must be refreshed before notifyDataSetChanged, because the
            // rebind reads them.
            updateBoundaries(items)
            updateCounts()

            notifyDataSetChanged()
        }
    }

    /**
     * Casts both arguments to ActivityResponse, so it can only sort lists of those. States compare
     * by their natural ordering.
     */
    class ActivityStateComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int = compareValues(
            (o1 as ActivityResponse).state,
            (o2 as ActivityResponse).state
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (holder.layoutId) {
            headerLayoutId -> {
                holder.itemView.findViewById<TextView>(ViewIds.headerTitle).apply {
                    // For header rows getItemAt returns a string resource id, which is resolved
                    // through the row's context.
                    text = holder.itemView.context.getString(getItemAt(position) as Int)
                }
            }
            itemLayoutId -> {
                val item = getItemAt(position) as ActivityResponse

                val avatarView = holder.itemView.findViewById<ImageView>(ViewIds.ivUserImage)
                bindAvatar(item, avatarView)

                // data binding variable ids
                holder.binding.setVariable(164, createTransactionItem(item))
                holder.binding.setVariable(25, resolveCardPosition(item))

                // The listener is re-attached on every bind so it captures the item now shown in
                // this recycled row.
                holder.itemView.setOnClickListener { listener?.onActivityResponse(item) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // viewType is a layout resource id from getItemViewType.
        return ItemViewHolder(inflateView(parent, viewType))
    }

    /**
     * Data items plus one row per non-empty section header.
     */
    override fun getItemCount(): Int = items.size + headersCount.get()

    override fun getItemId(position: Int): Long {
        // Header ids are the string resource ids, since an Int's hashCode is its value. Item ids
        // hash the response id. A position that resolves to neither throws.
        val item = getItemAt(position)

        return when (item) {
            is Int -> item.hashCode()
            is ActivityResponse -> item.id.hashCode()
            else -> throw IllegalArgumentException("No matching item found")
        }.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Both header kinds use the header layout; every other position is an item row.
        return if (isPendingHeaderPosition(position)) headerLayoutId
        else
            if (isHeaderPosition(position)) headerLayoutId
            else itemLayoutId
    }
}
