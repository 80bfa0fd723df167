/*
 * Builds one flat list of rows from pending activities, completed (history) activities and
 * appended pages, and shows it in a RecyclerView through an AsyncListDiffer. Setting
 * pendingActivities or historyActivities, or calling submitActivities or appendHistory, rebuilds
 * the whole list with buildItems and submits it. getItemViewType maps each row model to a layout
 * id that also serves as the view type, and onBindViewHolder dispatches on that id to a bind
 * method. Taps on cards, buttons and history rows are tracked through the TrackingManager and then
 * forwarded to the ActivityListCallback as a request. Appended pages stay in historyItems and are
 * counted by loadVersion; the pages survive rebuilds until historyActivities receives a different
 * list, while loadVersion is reset by every list replacement.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.Callback
import app.base.ItemViewHolder
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.BR
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.activity.activityList.dispatchActivityDetail
import dk.lorbelio.p2p.feature.activity.activityList.dispatchOpenActivity
import dk.lorbelio.p2p.feature.activity.activityList.dispatchSelectPosition
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader
import dk.lorbelio.p2p.feature.activity.activityList.model.ActionCard
import dk.lorbelio.p2p.feature.activity.activityList.model.ActionCardSingleButtonItem
import dk.lorbelio.p2p.feature.activity.activityList.model.ActionCardTwoButtonsItem
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivityResponse
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivityState
import dk.lorbelio.p2p.feature.activity.activityList.model.LegacyActivityResponse
import dk.lorbelio.p2p.feature.activity.activityList.model.TransactionBodyItem
import dk.lorbelio.p2p.feature.activity.activityList.model.isIntrepidGroupRequest
import dk.lorbelio.p2p.feature.activity.activityList.model.isProfileImageUrlAndTypeIsNull
import dk.lorbelio.p2p.feature.base.customview.BorderStyle
import dk.lorbelio.p2p.feature.util.extensions.inflateHolder
import dk.lorbelio.p2p.utils.listener.throttleDefault
import timber.log.Timber

/**
 * fullWidth picks the wording of the empty state and makes its row match the parent's width.
 */
internal class ActivityListAdapter(
    private val avatarHelper: AvatarLoader,
    private val tracker: TrackingManager,
    private val fullWidth: Boolean,
) : RecyclerView.Adapter<ItemViewHolder>() {

    companion object {
        /**
         * Tracked as the title whenever a card's Details action is performed, in place of that
         * action's own title.
         */
        private const val OPEN_TITLE = "Open"
    }

    /**
     * Optional; while unset, taps are still tracked but no request is forwarded.
     */
    private var actionListener: ActivityListCallback? = null
    private var pagingListener: Callback? = null
    /**
     * Run by the refresh text in the timeout row; the default does nothing.
     */
    var refreshAction: () -> Unit = {}
    /**
     * Checked first in buildItems, and when true the list ends with ActivitiesLoadErrorItem. The
     * default is true only when both lists are null: (null, null) gives true, while (emptyList,
     * null) gives false.
     */
    private var allEmptyCheck: (list1: List<ActivityResponse>?, list2: List<ActivityResponse>?) -> Boolean =
        { list1, list2 -> list1 == null && list2 == null }
    /**
     * Consulted only when allEmptyCheck is false, and it adds EmptyPaymentsItem only if no other
     * row was built. The default is true only when both lists are non-null and empty: (emptyList,
     * emptyList) gives true, while (null, emptyList) gives false.
     */
    private var bothNullCheck: (list1: List<ActivityResponse>?, list2: List<ActivityResponse>?) -> Boolean =
        { list1, list2 -> list1?.isEmpty() == true && list2?.isEmpty() == true }

    var pendingActivities: List<ActivityResponse>? = null
        set(value) {
            // Every replacement restarts the counter that appendHistory increments and
            // activity-detail tracking reports. The rebuild keeps all items added by
            // appendHistory, which only the historyActivities setter clears.
            loadVersion = 1
            field = value
            differ.submitList(buildItems(
                pending = value,
                history = historyActivities,
                additionalItems = historyItems,
            ))
        }

    /**
     * Also read by isLastPosition, so a null or empty history stops the paging signal.
     */
    var historyActivities: List<ActivityResponse>? = null
        set(value) {
            loadVersion = 1
            // A re-delivered list (same instance, e.g. after the view is recreated) keeps the pages.
            if (value !== field) historyItems.clear()
            field = value
            differ.submitList(
                buildItems(
                    pending = pendingActivities,
                    history = value,
                    additionalItems = historyItems,
                ),
            )
        }

    /** A filtered list stands in the completed activities' place. */
    fun setFilteredItems(items: List<ActivityResponse>) { historyActivities = items }

    fun setActionListener(listener: ActivityListCallback) { actionListener = listener }
    fun setPagingListener(listener: Callback) { pagingListener = listener }
    /**
     * A replaced check takes effect at the next rebuild, not on rows already shown;
     * setBothNullCheck behaves the same way.
     */
    fun setAllEmptyCheck(check: (List<ActivityResponse>?, List<ActivityResponse>?) -> Boolean) { allEmptyCheck = check }
    fun setBothNullCheck(check: (List<ActivityResponse>?, List<ActivityResponse>?) -> Boolean) { bothNullCheck = check }

    private val completedTitleRes: Int = R.string.activitybc_activitylist_completed

    /**
     * The header and body strings follow the same flag, so the two always come from the same pair.
     */
    private val noDataHeaderRes: Int = if (fullWidth) {
        R.string.mpr_agreement_payments_no_data_header
    } else {
        R.string.activitybc_activitylist_overview_nodata_header
    }

    private val noDataBodyRes: Int = if (fullWidth) {
        R.string.mpr_agreement_payments_no_data
    } else {
        R.string.activitybc_activitylist_overview_nodata_body
    }

    private val timeoutHeaderRes: Int = R.string.activity_list_timeout_message_header
    private val timeoutBodyRes: Int = R.string.activity_list_timeout_message_body

    /**
     * getItemCount, getItemViewType and every bind method read differ.currentList, which changes
     * only after a submitted list has been diffed. buildItems returns a new list on every call, so
     * each submission is diffed against the previous rows.
     */
    private val differ = AsyncListDiffer(this, DiffCallback)
    /**
     * Matched against each action's type to pick the action for a button or for the card. When no
     * action has that type, the result is null.
     */
    private val secondaryType = "Secondary"
    private val primaryType = "Primary"
    private val detailsType = "Details"
    /**
     * buildItems receives this same list as additionalItems; appendHistory fills it in place.
     */
    private var historyItems: ArrayList<ActivityResponse> = arrayListOf()
    /**
     * Starts at 1. After a reset, the first appendHistory makes it 2 and the next makes it 3.
     * Every list replacement and submitActivities set it back to 1, and its current value goes
     * with each activity-detail tracking event.
     */
    private var loadVersion: Int = 1

    /**
     * Takes in current state of adapter's lists and turns into a digestible list for adapter to use.
     */
    private fun buildItems(
        pending: List<ActivityResponse>?,
        history: List<ActivityResponse>?,
        additionalItems: List<ActivityResponse>,
    ): MutableList<Any> {
        // Rows come in a fixed order: margin header and pending rows, then header and history
        // rows, then appended pages, then at most one error or empty row. For example, 2 pending
        // and 3 history items give [MarginXm, P, P, Header, H(TOP), H(NONE), H(BOTTOM)].
        val list = mutableListOf<Any>()
        // We always give PENDING payments a MARGIN_XM_HEADER if they exist
        if (pending.isNullOrEmpty().not()) {
            list.add(MarginXmHeaderItem)
            pending?.forEach { addPendingItem(list, it) }
        }

        // We always give HISTORICAL payments a distinct header if they exist
        if (history.isNullOrEmpty().not()) {
            list.add(HeaderItem)

            val firstHistoryItem = history?.firstOrNull()
            // When pages are appended, null matches no response, so the last history row keeps
            // square bottom corners and the block continues into the pages.
            val lastHistoryItem = if (additionalItems.isEmpty()) history?.lastOrNull() else null

            history?.forEach { response ->
                list.add(
                    HistoryItem(
                        response = response,
                        cornerRoundingStyle = getCornerStyle(
                            response == firstHistoryItem,
                            response == lastHistoryItem,
                        ),
                    ),
                )
            }
        }

        // Additional history continues the history block, so only its last item rounds the bottom.
        if (additionalItems.isNotEmpty()) {
            // For example, with 2 history items and a page of 2, the styles are TOP, NONE, NONE,
            // BOTTOM. A page is added even when history is empty, and in that case it has no
            // header.
            val lastHistoryItem = additionalItems.lastOrNull()
            additionalItems.forEach { response ->
                list.add(
                    AdditionalHistoryItem(
                        response = response,
                        cornerRoundingStyle = getCornerStyle(
                            false,
                            response == lastHistoryItem,
                        ),
                    ),
                )
            }
        }

        // Load error or empty state, decided by the configurable checks
        if (allEmptyCheck(pending, history)) {
            // This check comes before the empty check, so when both checks pass only the load
            // error row is added.
            list.add(ActivitiesLoadErrorItem)
        } else if (bothNullCheck(pending, history) && list.isEmpty()) {
            // list.isEmpty() keeps the empty row from appearing next to pending, history or
            // appended rows.
            list.add(EmptyPaymentsItem)
        }

        return list
    }

    /**
     * Takes in an pending activity and converts it to some readable format
     */
    private fun addPendingItem(list: MutableList<Any>, response: ActivityResponse) {
        when {
            // A card shows one button fewer than its action count: 1 action gives no button, 2
            // give one and 3 give two. A null action list, or a count of zero or above three, is
            // only logged and the response gets no row.
            hasOneAction(response) -> list.add(NoButtonPendingItem(response))
            hasTwoActions(response) -> list.add(OneButtonPendingItem(response))
            hasThreeActions(response) -> list.add(TwoButtonsPendingItem(response))
            else -> Timber.e("Failed to add pending item to activity list with id: ${response.id}")
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The returned layout id is handed straight to inflateHolder and switched on in
        // onBindViewHolder. A row model not listed here throws, so any new row type needs an entry
        // here and in onBindViewHolder.
        val item = differ.currentList[position]
        return when (item) {
            is NoButtonPendingItem -> R.layout.view_action_card_no_button
            is TwoButtonsPendingItem -> R.layout.view_action_card_two_button
            is OneButtonPendingItem -> R.layout.view_action_card_one_button
            is HistoryItem, is AdditionalHistoryItem -> R.layout.view_activity_history_item
            // Singleton rows are matched by equality with the object, not by type check.
            HeaderItem -> R.layout.view_header_item
            MarginXmHeaderItem -> R.layout.view_margin_xm_header_item
            EmptyPaymentsItem -> R.layout.partial_payments_empty
            is CannotBeLoadedErrorItem -> R.layout.view_screen_cannot_be_loaded_error
            ActivitiesLoadErrorItem -> R.layout.view_activities_load_error
            else -> throw IllegalArgumentException("Unknown view type at position $position")
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (holder.itemViewType) {
            R.layout.view_action_card_no_button -> bindNoButtonItem(holder, position)
            R.layout.view_action_card_one_button -> bindOneButtonItem(holder, position)
            R.layout.view_action_card_two_button -> bindTwoButtonsItem(holder, position)
            R.layout.view_header_item -> bindHeaderItem(holder, position)
            R.layout.view_margin_xm_header_item -> bindMarginHeader(holder)
            R.layout.view_activity_history_item -> bindSimpleItem(holder, position)
            R.layout.partial_payments_empty -> bindEmptyPayments(holder)
            R.layout.view_screen_cannot_be_loaded_error -> bindCannotBeLoadedError(holder)
            R.layout.view_activities_load_error -> bindLoadError(holder)
            else -> throw IllegalArgumentException("Unknown view layout at position $position")
        }

        // Uses holder.adapterPosition rather than position. The paging listener hears onHidden
        // each time the final row is bound while history is non-empty.
        if (isLastPosition(holder.adapterPosition)) {
            pagingListener?.onHidden()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return parent.inflateHolder(viewType)
    }

    /**
     * The layout is shown as inflated; nothing is bound.
     */
    private fun bindMarginHeader(holder: ItemViewHolder) {
    }

    private fun bindHeaderItem(holder: ItemViewHolder, position: Int) {
        val item = differ.currentList[position]
        if (item is HeaderItem) {
            // The header text is always the completed title, whatever the rows below it contain.
            val textView = holder.itemView.findViewById<TextView>(ViewIds.tvHeader)
            textView.setText(completedTitleRes)
        }
    }

    private fun bindSimpleItem(holder: ItemViewHolder, position: Int) {
        val item = differ.currentList[position]
        when (item) {
            is HistoryItem -> bindHistoryItem(holder, item)
            is AdditionalHistoryItem -> bindAdditionalItem(holder, item)
            else -> Timber.e("Simple item binding failed, item: $item")
        }
    }

    private fun bindNoButtonItem(holder: ItemViewHolder, position: Int) {
        // The direct cast relies on getItemViewType giving this layout only to this row type; the
        // other pending bind methods rely on the same mapping.
        val item = differ.currentList[position] as NoButtonPendingItem
        val response = item.response
        with(holder.itemView) {
            bindAvatar(response, findViewById(ViewIds.ivUserImage))
            holder.binding.setVariable(BR.item, buildActionCard(response))
            // throttleDefault is called on the card's root view (the with receiver). Tapping it
            // runs the Details action, tracked under OPEN_TITLE.
            throttleDefault { performAction(response, detailsType, OPEN_TITLE) }
        }
    }

    private fun bindOneButtonItem(holder: ItemViewHolder, position: Int) {
        val item = differ.currentList[position] as OneButtonPendingItem
        val response = item.response
        with(holder.itemView) {
            bindAvatar(response, findViewById(ViewIds.ivUserImage))
            holder.binding.setVariable(BR.single_button_item, buildSingleButtonItem(response))
            // The button runs the Primary action, and tracking uses that action's own title
            // because no title is passed.
            findViewById<Button>(ViewIds.bAction).throttleDefault { performAction(response, primaryType, null) }
            throttleDefault { performAction(response, detailsType, OPEN_TITLE) }
        }
    }

    private fun bindTwoButtonsItem(holder: ItemViewHolder, position: Int) {
        val item = differ.currentList[position] as TwoButtonsPendingItem
        val response = item.response
        with(holder.itemView) {
            bindAvatar(response, findViewById<ImageView>(ViewIds.ivUserImage))
            holder.binding.setVariable(BR.two_buttons_item, buildTwoButtonsItem(response))
            findViewById<Button>(ViewIds.bPrimaryAction).throttleDefault { performAction(response, primaryType, null) }
            // The second button runs the Secondary action in the same way.
            findViewById<Button>(ViewIds.bSecondaryAction)
                .throttleDefault { performAction(response, secondaryType, null) }
            throttleDefault { performAction(response, detailsType, OPEN_TITLE) }
        }
    }

    private fun bindHistoryItem(holder: ItemViewHolder, item: HistoryItem) {
        val response = item.response
        // Same avatar choice as bindAvatar. When isProfileImageUrlAndTypeIsNull is true, the
        // legacy payment fields are passed, with each missing value turned into an empty string;
        // otherwise the first profile supplies URL, type and initials.
        if (isProfileImageUrlAndTypeIsNull(response)) {
            with(response.legacyData) {
                avatarHelper.loadPaymentAvatar(
                    target = holder.itemView.findViewById(ViewIds.ivUserImage),
                    payType = this?.payType.orEmpty(),
                    payAliasType = this?.payAliasType.orEmpty(),
                    payUserType = this?.payUserType.orEmpty(),
                    profileId = this?.profileId.orEmpty(),
                    displayName = this?.payAliasName.orEmpty(),
                    aliasList = getPayAliases(response),
                    isGroup = isIntrepidGroupRequest(response),
                )
            }
        } else {
            // This branch requires profiles to be non-null and non-empty, and its first entry to
            // have imageUrl and type; if any of these is missing, the call throws.
            with(response.profiles?.first()!!) {
                avatarHelper.loadAvatar(
                    target = holder.itemView.findViewById(ViewIds.ivUserImage),
                    url = imageUrl!!,
                    type = type!!,
                    productType = response.product,
                    initials = fullName,
                    name = null,
                )
            }
        }

        holder.binding.setVariable(BR.transactionBodyItem, buildTransactionBody(response))
        // Tapping the row tracks a detail view with the current loadVersion and forwards the first
        // action's request.
        holder.itemView.throttleDefault { onResponseClick(response) }
        // The style comes from the row. When a page is appended, this row's style changes,
        // areContentsTheSame turns false, and the row is bound again.
        holder.binding.setVariable(BR.borderStyle, item.cornerRoundingStyle)
    }

    /**
     * Binds a row from an appended page exactly as bindHistoryItem binds a history row. The two
     * differ only in row type, which DiffCallback keeps apart.
     */
    private fun bindAdditionalItem(holder: ItemViewHolder, item: AdditionalHistoryItem) {
        val response = item.response
        if (isProfileImageUrlAndTypeIsNull(response)) {
            with(response.legacyData) {
                avatarHelper.loadPaymentAvatar(
                    target = holder.itemView.findViewById(ViewIds.ivUserImage),
                    payType = this?.payType.orEmpty(),
                    payAliasType = this?.payAliasType.orEmpty(),
                    payUserType = this?.payUserType.orEmpty(),
                    profileId = this?.profileId.orEmpty(),
                    displayName = this?.payAliasName.orEmpty(),
                    aliasList = getPayAliases(response),
                    isGroup = isIntrepidGroupRequest(response),
                )
            }
        } else {
            with(response.profiles?.first()!!) {
                avatarHelper.loadAvatar(
                    target = holder.itemView.findViewById(ViewIds.ivUserImage),
                    url = imageUrl!!,
                    type = type!!,
                    productType = response.product,
                    initials = fullName,
                    name = null,
                )
            }
        }

        holder.binding.setVariable(BR.transactionBodyItem, buildTransactionBody(response))
        holder.itemView.throttleDefault { onResponseClick(response) }
        holder.binding.setVariable(BR.borderStyle, item.cornerRoundingStyle)
    }

    private fun bindEmptyPayments(holder: ItemViewHolder) {
        // Only in fullWidth mode are the inflated layout params replaced before the texts are set.
        holder.itemView.applyFullWidth()
        holder.binding.setVariable(BR.header, holder.itemView.context.getString(noDataHeaderRes))
        holder.binding.setVariable(BR.message, holder.itemView.context.getString(noDataBodyRes))
    }

    private fun bindCannotBeLoadedError(holder: ItemViewHolder) {
        holder.binding.setVariable(BR.header, holder.itemView.context.getString(timeoutHeaderRes))
        holder.binding.setVariable(BR.message, holder.itemView.context.getString(timeoutBodyRes))
        val tvRefresh = holder.itemView.findViewById<TextView>(ViewIds.tvRefresh)
        // Only this row calls refreshAction.
        tvRefresh.throttleDefault { refreshAction() }
    }

    /**
     * The layout is shown as inflated; nothing is bound.
     */
    private fun bindLoadError(holder: ItemViewHolder) {
    }

    private fun isLastPosition(position: Int): Boolean {
        // With 7 rows, only position 6 qualifies, and only if historyActivities is non-empty.
        return position == itemCount - 1 && !historyActivities.isNullOrEmpty()
    }

    private fun hasTwoActions(it: ActivityResponse): Boolean {
        return it.actions?.size == 2
    }

    private fun hasThreeActions(it: ActivityResponse): Boolean {
        return it.actions?.size == 3
    }

    /**
     * A null action list matches none of the three counts.
     */
    private fun hasOneAction(it: ActivityResponse): Boolean {
        return it.actions?.size == 1
    }

    private fun onResponseClick(response: ActivityResponse) {
        trackActivityShown(response)
        // A response without actions sends null to the listener.
        actionListener?.onActionRequestSelected(response.actions?.firstOrNull()?.request)
    }

    private fun trackActivityShown(response: ActivityResponse) {
        // Reports the current loadVersion with the response, so a tap after two appended pages
        // reports 3.
        tracker.dispatchActivityDetail(response, loadVersion)
    }

    private fun View.applyFullWidth() {
        // Width matches the parent and height wraps content. Otherwise the inflated params stay.
        if (fullWidth) layoutParams = createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Loads a pending card's avatar under the same rules and requirements as bindHistoryItem.
     */
    private fun bindAvatar(response: ActivityResponse, avatar: ImageView) {
        if (isProfileImageUrlAndTypeIsNull(response)) {
            with(response.legacyData) {
                avatarHelper.loadPaymentAvatar(
                    target = avatar,
                    payType = this?.payType.orEmpty(),
                    payAliasType = this?.payAliasType.orEmpty(),
                    payUserType = this?.payUserType.orEmpty(),
                    profileId = this?.profileId.orEmpty(),
                    displayName = this?.payAliasName.orEmpty(),
                    aliasList = getPayAliases(response),
                    isGroup = isIntrepidGroupRequest(response),
                )
            }
        } else {
            with(response.profiles?.first()!!) {
                avatarHelper.loadAvatar(
                    target = avatar,
                    url = imageUrl!!,
                    type = type!!,
                    productType = response.product,
                    initials = fullName,
                    name = null,
                )
            }
        }
    }

    private fun buildSingleButtonItem(
        response: ActivityResponse,
    ): ActionCardSingleButtonItem {
        // When there is no Primary action, both the uri and the label are the literal text "null".
        val button = response.actions?.find { it.type == primaryType }
        return ActionCardSingleButtonItem(
            actionUri = button?.request?.url ?: "null",
            actionText = button?.title ?: "null",
            baseActionCard = buildActionCard(response),
        )
    }

    private fun buildTwoButtonsItem(
        response: ActivityResponse,
    ): ActionCardTwoButtonsItem {
        // Each button is looked up on its own. A missing Primary or Secondary action gives "null"
        // texts only for that button.
        val primaryBtn = response.actions?.find { it.type == primaryType }
        val secondaryBtn = response.actions?.find { it.type == secondaryType }
        return ActionCardTwoButtonsItem(
            primaryActionUri = primaryBtn?.request?.url ?: "null",
            secondaryActionUri = secondaryBtn?.request?.url ?: "null",
            primaryActionText = primaryBtn?.title ?: "null",
            secondaryActionText = secondaryBtn?.title ?: "null",
            baseActionCard = buildActionCard(response),
        )
    }

    /**
     * A null title becomes empty text; the body is passed as it is.
     */
    private fun buildActionCard(response: ActivityResponse): ActionCard {
        return ActionCard(
            response.title.orEmpty(),
            response.body,
            buildTransactionBody(response),
        )
    }

    private fun buildTransactionBody(response: ActivityResponse): TransactionBodyItem {
        // succeeded is true for every state other than Failure, including a null state.
        return TransactionBodyItem(
            name = response.heading,
            description = response.body,
            date = response.date,
            amount = response.paymentInfo?.amount,
            currencyCode = response.paymentInfo?.currency,
            succeeded = response.state != ActivityState.Failure,
        )
    }

    /**
     * An explicit title overrides the action's title, but only for tracking. The listener gets the
     * request of the first action with a matching type, or null when none matches.
     */
    private fun performAction(response: ActivityResponse, actionType: String, title: String?) {
        val action = response.actions?.find { it.type == actionType }
        trackAction(response, title ?: action?.title)
        actionListener?.onActionRequestSelected(action?.request)
    }

    private fun trackAction(response: ActivityResponse, title: String?) {
        tracker.dispatchOpenActivity(title, response)
    }

    /**
     * The given lists are not stored. isLastPosition and later rebuilds from appendHistory or
     * either setter still use pendingActivities and historyActivities, and appended pages in
     * historyItems are kept after these lists.
     */
    fun submitActivities(pending: List<ActivityResponse>, historic: ArrayList<ActivityResponse>) {
        loadVersion = 1
        differ.submitList(
            buildItems(
                pending = pending,
                history = historic,
                additionalItems = historyItems,
            ),
        )
    }

    fun appendHistory(items: List<ActivityResponse>) {
        // Pre-increment: the first call after a reset reports 2. The report is sent before the new
        // rows are submitted.
        tracker.dispatchSelectPosition(++loadVersion)
        // Pages accumulate here until historyActivities is replaced, so rebuilds until then keep
        // them after the current history.
        historyItems.addAll(items)
        differ.submitList(buildItems(pendingActivities, historyActivities, historyItems))
    }

    fun showTimeoutErrorIfEmpty() {
        // Acts only on an empty list, so it never hides rows already shown. The next rebuild from
        // a setter, submitActivities or appendHistory replaces the timeout row.
        if (differ.currentList.isNullOrEmpty()) {
            differ.submitList(listOf(CannotBeLoadedErrorItem))
        }
    }

    private fun getPayAliases(response: ActivityResponse): List<String> {
        // For example, group aliases (a, null, b, null) give [a, b]. When all four are null, the
        // result is [payAlias], or [""] when payAlias or legacyData is missing.
        val multipleAliases = getGroupAliases(response.legacyData)
        return multipleAliases.ifEmpty { listOf(response.legacyData?.payAlias.orEmpty()) }
    }

    private fun getGroupAliases(response: LegacyActivityResponse?): List<String> {
        // Null entries are dropped, so the result holds zero to four aliases, in order.
        return listOfNotNull(
            response?.groupAlias1,
            response?.groupAlias2,
            response?.groupAlias3,
            response?.groupAlias4,
        )
    }

    private fun createLayoutParams(height: Int): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }

    /**
     * Defines the corner's radius depending on whether the item is first and/or last in its block.
     */
    private fun getCornerStyle(top: Boolean, bottom: Boolean): BorderStyle {
        // A lone history item is both first and last and gets ALL. A middle item gets NONE.
        return when {
            top && bottom -> BorderStyle.ALL
            top -> BorderStyle.TOP
            bottom -> BorderStyle.BOTTOM
            else -> BorderStyle.NONE
        }
    }

    /**
     * Rows of different types are never the same item. Rows that wrap a response are matched by
     * response id within their own type, so a history row and an appended row for the same id
     * count as different items.
     */
    object DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is NoButtonPendingItem && newItem is NoButtonPendingItem ->
                    oldItem.response.id == newItem.response.id
                oldItem is OneButtonPendingItem && newItem is OneButtonPendingItem ->
                    oldItem.response.id == newItem.response.id
                oldItem is TwoButtonsPendingItem && newItem is TwoButtonsPendingItem ->
                    oldItem.response.id == newItem.response.id
                oldItem is HistoryItem && newItem is HistoryItem -> oldItem.response.id == newItem.response.id
                oldItem is AdditionalHistoryItem && newItem is AdditionalHistoryItem ->
                    oldItem.response.id == newItem.response.id
                else -> oldItem === newItem && (
                    oldItem === HeaderItem || oldItem === MarginXmHeaderItem || oldItem === EmptyPaymentsItem ||
                        oldItem === CannotBeLoadedErrorItem || oldItem === ActivitiesLoadErrorItem
                    )
            }
        }

        /**
         * Pending rows compare only their responses. History and appended rows compare the whole
         * data class, so a change of corner style alone also counts as a content change.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is NoButtonPendingItem && newItem is NoButtonPendingItem ->
                    oldItem.response == newItem.response
                oldItem is OneButtonPendingItem && newItem is OneButtonPendingItem ->
                    oldItem.response == newItem.response
                oldItem is TwoButtonsPendingItem && newItem is TwoButtonsPendingItem ->
                    oldItem.response == newItem.response
                oldItem is HistoryItem && newItem is HistoryItem -> oldItem == newItem
                oldItem is AdditionalHistoryItem && newItem is AdditionalHistoryItem -> oldItem == newItem
                else -> true
            }
        }
    }

    /**
     * Data classes, so equality follows the wrapped response and, for history rows, the corner
     * style.
     */
    data class NoButtonPendingItem(val response: ActivityResponse)

    data class TwoButtonsPendingItem(val response: ActivityResponse)

    data class OneButtonPendingItem(val response: ActivityResponse)

    /**
     * Singleton rows; each is used directly as a list item and compared by identity in
     * DiffCallback.
     */
    object ActivitiesLoadErrorItem
    object EmptyPaymentsItem

    object CannotBeLoadedErrorItem

    data class HistoryItem(val response: ActivityResponse, val cornerRoundingStyle: BorderStyle)

    data class AdditionalHistoryItem(val response: ActivityResponse, val cornerRoundingStyle: BorderStyle)

    object HeaderItem
    object MarginXmHeaderItem
}
