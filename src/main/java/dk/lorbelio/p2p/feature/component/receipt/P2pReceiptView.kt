/*
 * Builds a payment or request receipt inside a fixed core layout. showP2pReceipt and
 * showRequestReceipt turn their inputs into an ordered list of ReceiptItem rows and a
 * ReceiptDetails2 value, then hand both to populateReceipt. populateReceipt inflates one bound
 * view per row into the receipt body, fixes paddings based on which rows are present, and fills
 * the details container. Transaction details start hidden next to a label and switch over with a
 * transition on tap. onClose, onShare and canShare read the label's visibility to decide whether
 * to switch the details before settling the layout.
 */
package dk.lorbelio.p2p.feature.component.receipt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.transition.TransitionManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ReceiptAmountBinding
import dk.lorbelio.p2p.databinding.ReceiptAttachedImageBinding
import dk.lorbelio.p2p.databinding.AttachedMessageBinding
import dk.lorbelio.p2p.databinding.ReceiptDateBinding
import dk.lorbelio.p2p.databinding.AccountToAccountReceiptBinding
import dk.lorbelio.p2p.databinding.ReceiptDetailsCardBinding
import dk.lorbelio.p2p.databinding.ViewReceiptDetailsDateBinding
import dk.lorbelio.p2p.databinding.ReceiptDetailsIdBinding
import dk.lorbelio.p2p.databinding.SendingAccountTransactionBinding
import dk.lorbelio.p2p.databinding.ReceivedMessageBinding
import dk.lorbelio.p2p.databinding.ReceiptRecipientBinding
import dk.lorbelio.p2p.databinding.ReceiptRequestRecipientBinding
import dk.lorbelio.p2p.databinding.ReceiptTitleBinding
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pReceiptType
import dk.lorbelio.p2p.feature.request.repository.RequestReceiptType
import dk.lorbelio.p2p.feature.request.service.model.Payer
import dk.lorbelio.p2p.feature.request.service.model.RequestReceiptStatus
import dk.lorbelio.p2p.feature.util.extensions.truncate
import dk.lorbelio.p2p.feature.util.extensions.toggleVisibility
import dk.lorbelio.p2p.utils.AppPreferences
import java.math.BigDecimal
import java.util.Date

/**
 * Acts as its own ReceiptActionListener: onClose, onShare and canShare work on the same details
 * container that tapping toggles.
 */
class P2pReceiptView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle), ReceiptActionListener {


    /**
     * attachToRoot is true, so the core layout's views become children of this FrameLayout; every
     * later findViewById call depends on this having run.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_receipt_core, this, true)
    }

    /**
     * Sets the date view's top padding to spacing_xl when any image, message or
     * recipient-with-amount row is present, and to 0 otherwise. Only the first view with id tvDate
     * found under the body is changed.
     */
    private fun adjustDatePadding(receiptItems: List<ReceiptItem>) {
        val paddingNeeded = receiptItems.any {
            (it is ReceiptItem.AttachedImage) || (it is ReceiptItem.SentMessage) || (it is ReceiptItem.ReceivedMessage) || (it is ReceiptItem.RecipientWithAmount)
        }
        findViewById<LinearLayout>(ViewIds.wReceiptBody).findViewById<View>(R.id.tvDate)?.apply {
            setPadding(paddingStart, if (paddingNeeded) resources.getDimension(R.dimen.spacing_xl).toInt() else 0, paddingEnd, paddingBottom)
        }
    }

    /**
     * Runs only when there is no arrow row. In that case the first direct body child with id
     * wRecipient gets spacing_xl of top padding, and its other paddings are kept.
     */
    private fun adjustRecipientPadding(receiptItems: List<ReceiptItem>) {
        if (!receiptItems.any { it is ReceiptItem.ArrowDownItem }) {
            val bodyView = findViewById<LinearLayout>(ViewIds.wReceiptBody)
            val recipientView = bodyView.children.find { it.id == R.id.wRecipient }
            recipientView?.apply {
                setPadding(paddingStart, resources.getDimension(R.dimen.spacing_xl).toInt(), paddingEnd, paddingBottom)
            }
        }
    }

    /**
     * With no arrow row, the first recipient-with-amount child gets spacing_xl on top. In every
     * case the last one gets spacing_xm at the bottom. Example: three payers and no arrow, so the
     * first gets the top padding, the third the bottom, and the middle one is unchanged. With one
     * payer, both changes land on the same view.
     */
    private fun adjustRecipientWithAmountPadding(receiptItems: List<ReceiptItem>) {
        if (!receiptItems.any { it is ReceiptItem.ArrowDownItem }) {
            val bodyView = findViewById<LinearLayout>(ViewIds.wReceiptBody)
            val recipientView = bodyView.children.find { it.id == R.id.wRecipientWithAmount }
            recipientView?.apply {
                setPadding(paddingStart, resources.getDimension(R.dimen.spacing_xl).toInt(), paddingEnd, paddingBottom)
            }
        }
        // This part runs whether or not an arrow row exists.
        val bodyView = findViewById<LinearLayout>(ViewIds.wReceiptBody)
        val recipientView = bodyView.children.findLast { it.id == R.id.wRecipientWithAmount }
        recipientView?.apply {
            setPadding(paddingStart, paddingTop, paddingEnd, resources.getDimension(R.dimen.spacing_xm).toInt())
        }
    }

    /**
     * Inflates a new view for each item and returns its root without a parent; the caller adds it
     * to the body. The when covers every ReceiptItem subtype, so adding a subtype forces a new
     * branch here.
     */
    private fun createItemView(item: ReceiptItem): View {
        val inflater = LayoutInflater.from(context)
        return when (item) {
            is ReceiptItem.Title -> ReceiptTitleBinding.inflate(inflater).apply {
                // A resource title takes precedence. The string title is used only when titleRes
                // is null, and it may itself be null.
                item.titleRes?.let {
                    setTitleRes(it)
                } ?: run {
                    setTitle(item.title)
                }
            }.root
            is ReceiptItem.Amount -> ReceiptAmountBinding.inflate(inflater).apply {
                setAmount(item.amount)
            }.root
            is ReceiptItem.Recipient -> ReceiptRecipientBinding.inflate(inflater).apply {
                setAlias(item.alias)
                setName(item.name)
                setProfileId(item.profileId)
            }.root
            is ReceiptItem.AttachedImage -> ReceiptAttachedImageBinding.inflate(inflater).apply {
                setMainframeImageId(item.imageId)
            }.root
            is ReceiptItem.SentMessage -> AttachedMessageBinding.inflate(inflater).apply {
                setMessage(item.message)
            }.root
            is ReceiptItem.ReceivedMessage -> ReceivedMessageBinding.inflate(inflater).apply {
                setMessage(item.message)
            }.root
            is ReceiptItem.Date -> ReceiptDateBinding.inflate(inflater).apply {
                setDate(item.date)
            }.root
            is ReceiptItem.RecipientWithAmount -> ReceiptRequestRecipientBinding.inflate(inflater).apply {
                // The own-number flag is true only when the recipient's alias equals the phone
                // number stored in AppPreferences.
                setIsOwnNumber(item.recipient.alias == AppPreferences.getInstance().phoneNumber)
                setProfileId(item.recipient.profileId)
                setAlias(item.recipient.alias)
                setName(item.recipient.name)
                setAmount(item.amount)
            }.root
            is ReceiptItem.ArrowDownItem -> inflater.inflate(R.layout.view_receipt_arrow_down, null)
        }
    }

    /**
     * Reads the current text of four TextViews and announces each in turn for accessibility. Each
     * of the four ids must exist in the inflated layout, or the call fails on a null view.
     */
    fun announceAmounts() {
        val totalHeader = findViewById<TextView>(ViewIds.totalHeader)
        totalHeader.announceForAccessibility(totalHeader.text)

        val senderName = findViewById<TextView>(ViewIds.senderName)
        senderName.announceForAccessibility(senderName.text)

        val senderPhone = findViewById<TextView>(ViewIds.senderPhone)
        senderPhone.announceForAccessibility(senderPhone.text)

        val senderAmount = findViewById<TextView>(ViewIds.senderAmount)
        senderAmount.announceForAccessibility(senderAmount.text)
    }

    /**
     * Matches createItemView for the details section and covers every ReceiptDetails2 leaf. The
     * account-to-account and card cases set the same three fields but inflate different layouts.
     */
    private fun createDetailsView(details: ReceiptDetails2): View {
        val inflater = LayoutInflater.from(context)
        return when (details) {
            is ReceiptDetails2.TransactionDetails2.AccountToAccountTransaction -> AccountToAccountReceiptBinding.inflate(inflater).apply {
                setMaskedCardNumber(details.maskedCardNumber)
                setTransactionId(details.transactionId)
                setCardType(details.cardType)
            }.root

            is ReceiptDetails2.TransactionDetails2.CardTransaction -> ReceiptDetailsCardBinding.inflate(inflater).apply {
                setMaskedCardNumber(details.maskedCardNumber)
                setTransactionId(details.transactionId)
                setCardType(details.cardType)
            }.root

            is ReceiptDetails2.TransactionDetails2.SendingAccountTransaction -> SendingAccountTransactionBinding.inflate(inflater).apply {
                setNumber(details.number)
                setTransactionId(details.transactionId)
                setBankId(details.bankId)
                setName(details.name)
            }.root

            is ReceiptDetails2.TransactionDetails2.Id -> ReceiptDetailsIdBinding.inflate(inflater).apply {
                setTransactionId(details.id)
            }.root

            is ReceiptDetails2.DateDetailsBase.Date -> ViewReceiptDetailsDateBinding.inflate(inflater).apply {
                setDate(details.date)
            }.root
        }
    }

    // Swaps the collapsed details label and the transaction details
    private fun animateDetails() {
        // Any running transition is ended first so that a new one starts from settled
        // visibilities. beginDelayedTransition then animates the visibility changes made below.
        TransitionManager.endTransitions(rootView as ViewGroup)
        TransitionManager.beginDelayedTransition(rootView as ViewGroup)
        val detailsOfPayment = findViewById<FrameLayout>(ViewIds.wReceiptDetails)
        detailsOfPayment.apply {
            // sortedBy copies the children into a list ordered by visibility constant, VISIBLE (0)
            // before GONE (8). The shown child is therefore handled first, and the list order does
            // not shift while visibilities change.
            children.sortedBy { it.visibility }.forEach {
                it.toggleVisibility()
            }
        }
    }

    /**
     * The whole details container is the click target. It is attached only when transaction
     * details are shown.
     */
    private fun setDetailsClickListener() {
        val detailsOfPayment = findViewById<FrameLayout>(ViewIds.wReceiptDetails)
        detailsOfPayment.setOnClickListener {
            animateDetails()
        }
    }

    /**
     * A null or empty name becomes the placeholder string. Any other name is cut by truncate to
     * the length in the user_name_length integer resource. The !! requires truncate to give a
     * non-null result for a non-null name.
     */
    fun formatName(name: String?): String {
        return when {
            name.isNullOrEmpty() -> resources.getString(R.string.confirm_noname_placeholder)
            else -> name.truncate(resources.getInteger(R.integer.user_name_length))!!
        }
    }

    /**
     * Appends rows to whatever the body already holds, so each call adds more views.
     */
    fun populateReceipt(
        receiptItems: List<ReceiptItem>,
        receiptDetails: ReceiptDetails2,
        topRounded: Boolean
    ) {
        // topRounded only chooses which top background drawable the body gets.
        val topDrawable =
            if (topRounded) R.drawable.img_receipt_bg_top_rounded else R.drawable.img_receipt_bg_top
        findViewById<LinearLayout>(ViewIds.wReceiptBody).background =
            ResourcesCompat.getDrawable(resources, topDrawable, null)
        val dateItem = receiptItems.find { item -> item is ReceiptItem.Date }
        // The body gets spacing_l on the left and right, and spacing_s at the bottom when a Date
        // row exists, otherwise spacing_m. Its top padding is taken from this view's own
        // paddingTop, not the body's.
        findViewById<LinearLayout>(ViewIds.wReceiptBody).setPadding(
            resources.getDimension(R.dimen.spacing_l).toInt(),
            paddingTop,
            resources.getDimension(R.dimen.spacing_l).toInt(),
            if (dateItem == null) resources.getDimension(R.dimen.spacing_m)
                .toInt() else resources.getDimension(
                R.dimen.spacing_s
            ).toInt()
        )

        // Rows are added in list order. The padding adjustments below must run after this loop
        // because they search the body's children.
        receiptItems.forEach { item ->
            findViewById<LinearLayout>(ViewIds.wReceiptBody).addView(createItemView(item))
        }
        adjustDatePadding(receiptItems)
        adjustRecipientPadding(receiptItems)
        adjustRecipientWithAmountPadding(receiptItems)
        val inflater = LayoutInflater.from(context)
        val detailsView = createDetailsView(receiptDetails)
        // For transaction details, the label layout is added first and the details view second,
        // hidden. The FrameLayout then holds two children that animateDetails switches between.
        // Date details are added visible, with no label and no click listener.
        if (receiptDetails is ReceiptDetails2.TransactionDetails2) {
            detailsView.visibility = View.GONE
            val detailsOfPayment = findViewById<FrameLayout>(ViewIds.wReceiptDetails)
            detailsOfPayment.addView(inflater.inflate(R.layout.view_receipt_details, null))
            detailsOfPayment.addView(detailsView)

            setDetailsClickListener()

        } else
            findViewById<FrameLayout>(ViewIds.wReceiptDetails).addView(detailsView)
    }

    /**
     * The title resource depends on the receipt type, and only Sender gets the arrow row. An empty
     * image id or message is turned into null and then dropped by listOfNotNull. Example:
     * Receiver, message "hi", no image, Id details gives Title, Amount, Recipient, ReceivedMessage
     * and Date.
     */
    fun showP2pReceipt(
        type: P2pReceiptType,
        amount: BigDecimal,
        name: String?,
        alias: String,
        profileId: String,
        date: Date,
        imageId: String? = null,
        message: String? = null,
        receiptDetails: ReceiptDetails2,
        topRounded: Boolean = true
    ) {
        val title = when (type) {
            P2pReceiptType.Sender -> R.string.receipt_success_send
            P2pReceiptType.Receiver -> R.string.receipt_success_received
            P2pReceiptType.Reversal -> R.string.receipt_error_reversal
            P2pReceiptType.MissingAccount -> R.string.send_request_recipient_missing_account_receipt_title
        }
        val arrowDown = if (type == P2pReceiptType.Sender) ReceiptItem.ArrowDownItem else null
        val userName = formatName(name)
        // The message is shown as a received message only when the details are the plain Id type;
        // any other details type shows it as a sent message.
        val messageItem = if (!message.isNullOrEmpty()) if (receiptDetails is ReceiptDetails2.TransactionDetails2.Id) ReceiptItem.ReceivedMessage(message) else ReceiptItem.SentMessage(message) else null
        val imageIdItem = if (!imageId.isNullOrEmpty()) ReceiptItem.AttachedImage(imageId) else null

        val elements = listOfNotNull(
            ReceiptItem.Title(title),
            ReceiptItem.Amount(amount),
            arrowDown,
            ReceiptItem.Recipient(userName, alias, profileId),
            imageIdItem,
            messageItem,
            ReceiptItem.Date(date)
        )
        populateReceipt(
            elements,
            receiptDetails,
            topRounded
        )
    }

    fun showRequestReceipt(
        type: RequestReceiptType,
        status: RequestReceiptStatus,
        title: String?,
        amount: BigDecimal,
        payers: List<Payer>,
        imageId: String? = null,
        message: String? = null,
        date: Date,
        receiptDetails: ReceiptDetails2,
        topRounded: Boolean = true
    ) {

        // The default title resource is used only for a Created request with a null or empty
        // title. Every other case passes the given title, which can be null.
        val header = when {
            status == RequestReceiptStatus.Created && title.isNullOrEmpty() -> ReceiptItem.Title(R.string.p2p_request_receipt_title)
            else -> ReceiptItem.Title(title = title)
        }
        // The arrow row appears only for a completed receipt seen as the payer.
        val arrowDown =
            if (type == RequestReceiptType.Payer && status == RequestReceiptStatus.Completed) ReceiptItem.ArrowDownItem else null
        // Inside the lambda, payers.size refers to the parameter list, because the new val is not
        // yet in scope. With exactly one payer, each row's amount is null; with two or more, each
        // row carries that payer's amount.
        val payers = payers.map { ReceiptItem.RecipientWithAmount(if (payers.size == 1) null else it.amount, ReceiptItem.Recipient(it.userName, it.alias, it.profilePictureId)) }
        val imageIdItem = if (!imageId.isNullOrEmpty()) ReceiptItem.AttachedImage(imageId) else null
        val messageItem = if (!message.isNullOrEmpty()) ReceiptItem.SentMessage(message) else null
        // The date becomes a body row only with transaction details. Date details show it in the
        // details section instead.
        val dateItem = if (receiptDetails is ReceiptDetails2.TransactionDetails2) ReceiptItem.Date(date) else null
        val elements = listOfNotNull(
            header,
            ReceiptItem.Amount(amount),
            arrowDown,
            *(payers.toTypedArray()),
            imageIdItem,
            messageItem,
            dateItem
        )
        populateReceipt(
            elements,
            receiptDetails,
            topRounded
        )
    }

    /**
     * When canShare is false, the details are switched once. Ending transitions afterwards jumps
     * the layout straight to its final state instead of animating.
     */
    override fun onClose() {
        if (!this.canShare()) {
            animateDetails()
        }
        TransitionManager.endTransitions(rootView as ViewGroup)
    }

    /**
     * Switches the details only when the label is gone, then ends transitions so the new state
     * applies at once.
     */
    override fun onShare() {
        if (this.canShare()) {
            animateDetails()
        }
        TransitionManager.endTransitions(rootView as ViewGroup)
    }

    /**
     * True only when a view with the showDetailsLabel id exists and is GONE. A missing label gives
     * false.
     */
    override fun canShare(): Boolean {
        return findViewById<TextView>(ViewIds.showDetailsLabel)?.isGone == true
    }


    /**
     * Each subtype maps to one layout in createItemView. The presence of Date, ArrowDownItem,
     * image, message and recipient-with-amount rows also drives the padding rules.
     */
    sealed class ReceiptItem {
        data class Title(
            val titleRes: Int? = null,
            val title: String? = null
        ) : ReceiptItem()

        data class Amount(val amount: BigDecimal) :
            ReceiptItem()

        data class Recipient(val name: String, val alias: String, val profileId: String) :
            ReceiptItem()

        /**
         * amount is null when a request has a single payer, as set in showRequestReceipt.
         */
        data class RecipientWithAmount(val amount: BigDecimal?, val recipient: Recipient) : ReceiptItem()
        data class Date(val date: java.util.Date) : ReceiptItem()
        data class AttachedImage(val imageId: String) : ReceiptItem()
        data class SentMessage(val message: String) : ReceiptItem()
        data class ReceivedMessage(val message: String) : ReceiptItem()

        /**
         * An object, because it carries no data. It is matched by type both when inflating and in
         * the padding checks.
         */
        object ArrowDownItem : ReceiptItem()
    }

    /**
     * TransactionDetails2 leaves get a collapsible section behind the details label.
     * DateDetailsBase.Date is added directly and always visible.
     */
    sealed class ReceiptDetails2 {
        sealed class DateDetailsBase : ReceiptDetails2() {
            data class Date(val date: java.util.Date) : DateDetailsBase()
        }

        sealed class TransactionDetails2 : ReceiptDetails2() {
            data class AccountToAccountTransaction(
                val cardType: String,
                val maskedCardNumber: String,
                val transactionId: String
            ) :
                TransactionDetails2()

            data class CardTransaction(
                val cardType: String,
                val maskedCardNumber: String,
                val transactionId: String
            ) :
                TransactionDetails2()

            data class SendingAccountTransaction(
                val name: String,
                val number: String,
                val bankId: String,
                val transactionId: String
            ) :
                TransactionDetails2()

            /**
             * Besides the details row, this type makes showP2pReceipt render the message as a
             * ReceivedMessage.
             */
            data class Id(
                val id: String
            ) :
                TransactionDetails2()
        }
    }
}
