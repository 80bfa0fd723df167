/*
 * Shows a payment request's recipients in a RecyclerView list, with an "add more" row at the end,
 * and lets the user type an amount for each app user. updateRecipients turns Recipient objects
 * into list items, adds the AddMore row and submits them; RecipientDiffCallback decides which rows
 * rebind, and onBindViewHolder picks a binding by item type and by whether the recipient is self.
 * Edits, focus changes and deletes are never applied here. They go out through the constructor
 * callbacks, and the recipient is looked up from currentList by the holder's adapter position at
 * the moment of the event.
 */
package dk.lorbelio.p2p.ui.request.adapter

import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemListAdapter
import app.base.ItemViewHolder
import util.exhaustive
import dk.lorbelio.mobilepay.BR
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.util.extensions.simulateTap
import dk.lorbelio.p2p.helper.AmountLimitChecker
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.helper.imageloader.ImageLoader
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.ui.request.adapter.RecipientListItem.AddMore
import dk.lorbelio.p2p.ui.request.adapter.RecipientListItem.RecipientItem
import dk.lorbelio.p2p.ui.send.DecimalAmountWatcher
import dk.lorbelio.p2p.utils.DateAmountFormatter
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import java.math.BigDecimal

/**
 * The owner must answer each callback by changing its own data and calling updateRecipients again.
 * validateAmount decides only the text colour of an amount row.
 */
class RecipientAdapter(
    private val onUpdateRecipient: (recipient: Recipient, amount: BigDecimal) -> Unit,
    private val onDeleteRecipient: (recipient: Recipient) -> Unit,
    private val onAddMoreRecipients: () -> Unit,
    private val onAmountFieldFocusChanged: (recipient: Recipient, amount: BigDecimal) -> Unit,
    private val validateAmount: (amount: BigDecimal) -> AmountLimitChecker.LimitResult,
    private val onMaximumNumberOfPayersReached: () -> Unit
) : ItemListAdapter<RecipientListItem>(RecipientDiffCallback) {

    /**
     * Read lazily from application resources. It is only used to strip grouping separators when an
     * amount field gains focus.
     */
    private val groupingSeparator by lazy {
        BaseApplication.getInstance().resources.getString(R.string.grouping_separator)
    }

    /**
     * viewType is the item's layout resource id, taken from getItemViewType. Only the payer layout
     * gets a PayerViewHolder. onBindViewHolder casts MobilePayUser holders to PayerViewHolder, so
     * those items must use that layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return if (viewType == R.layout.view_mp_user_item) {
            PayerViewHolder(rootView)
        } else {
            ItemViewHolder(rootView)
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)

        when (item) {
            is AddMore -> {
                // The count is taken when the row is clicked, not when it is bound. With 15
                // recipient rows the limit callback runs instead of the add-more callback; with 14
                // another can still be added.
                holder.itemView.setOnClickListener {
                    val recipientItems = currentList.filterIsInstance<RecipientItem>()

                    if (recipientItems.size == MAX_PAYERS) {
                        onMaximumNumberOfPayersReached()
                    } else {
                        onAddMoreRecipients()
                    }
                }
            }

            is RecipientItem.NonMobilePayUser -> {
                bindRequestItem(
                    holder = holder,
                    item = item
                )
            }

            is RecipientItem.MobilePayUser -> {
                val recipient = item.recipient

                // The self row gets no delete button and is always shown in the normal colour.
                if (recipient.isSelf()) {
                    bindSelfRecipient(holder as PayerViewHolder, item)
                } else {
                    bindPayerRecipient(holder as PayerViewHolder, item)
                }
            }
        }.exhaustive
    }

    /**
     * Rows for recipients who are not app users have no amount field wiring, only the bound
     * recipient, the delete button and the image.
     */
    private fun bindRequestItem(holder: ItemViewHolder, item: RecipientItem.NonMobilePayUser) {
        holder.binding.setVariable(BR.recipient, item.recipient)
        bindDeleteButton(holder)
        loadRecipientImage(holder, item.recipient)
    }

    private fun bindPayerRecipient(holder: PayerViewHolder, item: RecipientItem.MobilePayUser) {
        val recipient = item.recipient
        holder.binding.setVariable(BR.recipient, recipient)
        loadRecipientImage(holder, recipient)
        bindDeleteButton(holder)
        // Listeners are set again on every bind, because a reused holder may have served a
        // different row.
        holder.setUpListeners()
        // Bindings are applied now so that the EditText already holds the bound amount when
        // it is validated and when contentDescription is built from it.
        holder.binding.executePendingBindings()
        holder.checkAmount()

        // Built from the already formatted text, for example "120" followed by a space and the
        // region's currency symbol.
        val amount = holder.itemView.findViewById<EditText>(ViewIds.etAmount)

        amount.contentDescription =
            amount.text.toString() + " " + RegionConfig.getInstance().currencySymbol
    }

    private fun bindSelfRecipient(holder: PayerViewHolder, item: RecipientItem.MobilePayUser) {
        holder.setUpListeners()
        val recipient = item.recipient
        holder.binding.setVariable(BR.recipient, recipient)
        loadRecipientImage(holder, recipient)
        // Self amounts are never validated, so colours left over from a recycled payer row are
        // reset here.
        holder.showNormalColor()
        holder.binding.executePendingBindings()
    }

    /**
     * When the guard fails, nothing is submitted and the list on screen stays as it was.
     */
    fun updateRecipients(recipients: List<Recipient>) {
        // Only update when a payer has a request, or the list is empty or holds only self
        val isSelfModified = isSelfOnlyOrEmpty(recipients)
        // For example, [self, other recipient with no request] passes none of the three checks and
        // is ignored.
        if (!isSelfModified) return

        val listItems = recipients
            .map { recipient ->
                if (recipient.request?.isMobilePayUser == true || recipient.isSelf()) {
                    RecipientItem.MobilePayUser(recipient)
                } else {
                    RecipientItem.NonMobilePayUser(recipient)
                }
            }
        val listItemsMutable = listItems.toMutableList<RecipientListItem>()

        // The list here holds only recipient items, so this is always null and the AddMore row
        // always ends up last.
        val addMoreRow = listItemsMutable.firstOrNull { item -> item is AddMore }

        if (addMoreRow == null) {
            listItemsMutable.add(AddMore())
        }

        submitList(listItemsMutable)
    }

    /**
     * The layout id doubles as the view type, which onCreateViewHolder inflates directly.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).layoutResourceId

    /**
     * Holds the amount field for one payer row. The text watcher is added once per holder in init,
     * while the other listeners are set on every bind.
     */
    inner class PayerViewHolder(itemView: View) : ItemViewHolder(itemView) {

        private val darkBlueColor: Int by lazy {
            ContextCompat.getColor(itemView.context, R.color.dark_blue)
        }

        private val redColor: Int by lazy {
            ContextCompat.getColor(itemView.context, R.color.red)
        }

        /**
         * Declared before amountWatcher, so the delegate exists when the watcher's constructor
         * reads it.
         */
        private val maxAmountLength by lazy {
            BaseApplication.getInstance().resources.getInteger(R.integer.request_amount_max_length)
        }

        private val amountWatcher = object : DecimalAmountWatcher(2, maxAmountLength) {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // The focus listener clears the field and then appends new text, so the watcher
                // fires twice. The empty pass is skipped here so it does not report an amount.
                if (s == null || s.isEmpty()) return

                // Null once the holder has no adapter position, for example while the row is being
                // removed.
                val recipient = getRecipientAt(this@PayerViewHolder) ?: return
                val amount = DateAmountFormatter.str2BigDecimal(s.toString())

                onUpdateRecipient(recipient, amount)

                if (!recipient.isSelf()) {
                    checkAmount()
                }
            }
        }

        init {
            itemView.findViewById<EditText>(ViewIds.etAmount).addTextChangedListener(amountWatcher)
        }

        /**
         * Parses the field's current text and colours the amount and currency red when
         * validateAmount returns Restricted, and dark blue when it returns Allowed.
         */
        fun checkAmount() {
            val currentAmount = itemView.findViewById<EditText>(ViewIds.etAmount).text.toString()
            val amount = DateAmountFormatter.str2BigDecimal(currentAmount)
            val result: AmountLimitChecker.LimitResult = validateAmount(amount)

            when (result) {
                is AmountLimitChecker.LimitResult.Restricted -> {
                    showErrorColor()
                }

                is AmountLimitChecker.LimitResult.Allowed -> {
                    showNormalColor()
                }
            }
        }

        fun showNormalColor() {
            itemView.findViewById<EditText>(ViewIds.etAmount).setTextColor(darkBlueColor)
            itemView.findViewById<TextView>(ViewIds.tvCurrency).setTextColor(darkBlueColor)
        }

        fun showErrorColor() {
            itemView.findViewById<EditText>(ViewIds.etAmount).setTextColor(redColor)
            itemView.findViewById<TextView>(ViewIds.tvCurrency).setTextColor(redColor)
        }

        /**
         * The editor action returns false, so after focus is cleared on Done the IME still
         * performs its default handling.
         */
        fun setUpListeners() {
            itemView.findViewById<EditText>(ViewIds.etAmount).setOnEditorActionListener { view, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Clearing focus runs the focus-lost branch below, which reformats, reports
                    // the amount and hides the keyboard.
                    view.clearFocus()
                }
                return@setOnEditorActionListener false
            }
            // Tapping anywhere in the amount container focuses the field and places the cursor
            // after the last character. It is posted so it runs after the current click is
            // handled.
            itemView.findViewById<ConstraintLayout>(ViewIds.clAmount).setOnClickListener {
                itemView.findViewById<EditText>(ViewIds.etAmount).post {
                    itemView.findViewById<EditText>(ViewIds.etAmount).simulateTap()
                    itemView.findViewById<EditText>(ViewIds.etAmount).setSelection(
                        itemView.findViewById<EditText>(ViewIds.etAmount).text.length
                    )
                }
            }
            // On losing focus the text is reformatted for display. The callback receives the value
            // parsed from the text as it was before formatting.
            itemView.findViewById<EditText>(ViewIds.etAmount).setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    //Lost focus
                    val currentAmount = itemView.findViewById<EditText>(ViewIds.etAmount).text.toString()
                    itemView.findViewById<EditText>(ViewIds.etAmount).text.clear()
                    itemView.findViewById<EditText>(ViewIds.etAmount).text.append(
                        DateAmountFormatter.formatParsedAmount(
                            currentAmount
                        )
                    )
                    getRecipientAt(this@PayerViewHolder)?.let { recipient ->
                        val amountDecimal = DateAmountFormatter.str2BigDecimal(currentAmount)
                        onAmountFieldFocusChanged(recipient, amountDecimal)
                    }
                    KeyboardUtils.hideKeyboardForView(
                        itemView.findViewById<EditText>(
                            ViewIds.etAmount
                        )
                    )
                } else {
                    //Got focus
                    val currentAmount = itemView.findViewById<EditText>(ViewIds.etAmount).text.toString()
                    // On gaining focus the grouping separators are removed so the user edits plain
                    // digits. For example, with "." as separator, "1.234" becomes "1234".
                    itemView.findViewById<EditText>(ViewIds.etAmount).text.clear()
                    itemView.findViewById<EditText>(ViewIds.etAmount).text.append(
                        currentAmount.replace(
                            groupingSeparator,
                            ""
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Upper limit on recipient rows, checked when the AddMore row is clicked.
         */
        private const val MAX_PAYERS = 15
    }

    /**
     * App user rows count as the same item when contact and request match, and need rebinding when
     * contact or amount change. Any two non-app user rows count as the same item and are compared
     * only by contact. The AddMore row always matches another AddMore row.
     */
    object RecipientDiffCallback : DiffUtil.ItemCallback<RecipientListItem>() {
        override fun areItemsTheSame(oldItem: RecipientListItem, newItem: RecipientListItem): Boolean {
            return when (oldItem) {
                is RecipientItem.MobilePayUser ->
                    newItem is RecipientItem.MobilePayUser
                            && oldItem.recipient.contact == newItem.recipient.contact
                            && oldItem.recipient.request == newItem.recipient.request

                is AddMore ->
                    newItem is AddMore

                is RecipientItem.NonMobilePayUser ->
                    newItem is RecipientItem.NonMobilePayUser
            }.exhaustive
        }

        override fun areContentsTheSame(oldItem: RecipientListItem, newItem: RecipientListItem): Boolean {
            return when (oldItem) {
                is RecipientItem.MobilePayUser ->
                    newItem is RecipientItem.MobilePayUser
                            && newItem.recipient.contact == oldItem.recipient.contact
                            && newItem.recipient.amount == oldItem.recipient.amount

                is AddMore ->
                    newItem is AddMore

                is RecipientItem.NonMobilePayUser ->
                    newItem is RecipientItem.NonMobilePayUser
                            && newItem.recipient.contact == oldItem.recipient.contact
            }.exhaustive
        }
    }

    /**
     * Returns null when the holder has no position, or when the row at that position is the
     * AddMore row.
     */
    private fun getRecipientAt(holder: ItemViewHolder): Recipient? {
        val position = holder.adapterPosition

        if (position == RecyclerView.NO_POSITION) return null

        return (currentList[holder.adapterPosition] as? RecipientItem)?.recipient
    }

    /**
     * && binds tighter than ||, so this is true when a non-self recipient has a request, when the
     * list is empty, or when self is its only entry.
     */
    private fun isSelfOnlyOrEmpty(list: List<Recipient>): Boolean =
        hasRequestedRecipient(list) || list.isEmpty() || list.size == 1 && list.last().isSelf()

    private fun hasRequestedRecipient(list: List<Recipient>): Boolean =
        list.any { recipient -> !recipient.isSelf() && recipient.request != null }


    /**
     * Finds the image view in the row and hands it, the context and the recipient to the shared
     * image loader.
     */
    private fun loadRecipientImage(holder: ItemViewHolder, recipient: Recipient) {
        val context = holder.itemView.context
        val imageView = holder.itemView.findViewById<ImageView>(ViewIds.ivRecipient)

        ImageLoader.getSharedInstance().showRecipient(context, imageView, recipient)
    }

    /**
     * The keyboard is hidden before the delete callback runs. The recipient is looked up at click
     * time so the current position is used.
     */
    private fun bindDeleteButton(holder: ItemViewHolder) {
        val itemView = holder.itemView

        itemView.findViewById<ImageView>(ViewIds.ivDelete).setOnClickListener {
            KeyboardUtils.hideKeyboardForView(itemView.findViewById<EditText>(ViewIds.etAmount))
            getRecipientAt(holder)?.let(onDeleteRecipient)
        }
    }
}
