/*
 * Turns one agreement response and the user's payment sources into an ordered list of overview
 * rows, then draws each row in a RecyclerView. submitAgreement builds the full row list and hands
 * it to submitList, which diffs it against the shown list with OverviewDiffCallback.
 * onBindViewHolder sends each row to a binder for its kind; the binders fill views by id and set
 * data-binding variables. Taps on payment-source rows and the notifications switch go to the
 * OverviewTabView listener, and some of them only when the agreement's status is "Accepted".
 */
package dk.lorbelio.p2p.feature.subscriptions.agreementdetails.overviewtab

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.DiffUtil

import app.base.ItemListAdapter
import app.base.ItemViewHolder
import app.singleton.ExhaustiveHelper

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.base.customview.BorderStyle
import dk.lorbelio.p2p.feature.base.customview.ListItemView
import dk.lorbelio.p2p.feature.component.receipt.CardNumberMasker
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.helper.FormatHelper
import dk.lorbelio.p2p.service.model.recurring.AgreementResponse
import dk.lorbelio.p2p.ui.recurring.AgreementPeriodLabels
import dk.lorbelio.p2p.utils.DateAmountFormatter
import dk.lorbelio.p2p.utils.dpToPx

import timber.log.Timber

/**
 * The listener receives payment-source taps from both the filled and the empty payment-source
 * rows, and the loading state when the notifications switch is toggled.
 */
class AgreementOverviewAdapter(
    val listener: OverviewTabView
) : ItemListAdapter<AgreementOverviewItem>(OverviewDiffCallback()) {

    /**
     * The view type is the item's own layout id, so rows that share a layout share view holders;
     * the binders below assume the holder's layout holds the view ids they look up.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).layoutId

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        // Rows are sent to a binder by their class, and the six detail kinds share one binder. Any
        // other item class is logged and rethrown as an IllegalArgumentException, so a new
        // AgreementOverviewItem subtype needs a branch here before it can be shown.
        val unused = when {
            item is AgreementOverviewItem.AmountItem ||
                    item is AgreementOverviewItem.FrequencyItem ||
                    item is AgreementOverviewItem.NextPaymentDateItem ||
                    item is AgreementOverviewItem.ExternalIdItem ||
                    item is AgreementOverviewItem.ProductItem ||
                    item is AgreementOverviewItem.OneOffAmountItem -> {
                bindDetailItem(holder, item)
            }

            item is AgreementOverviewItem.EmptyPaymentSourceItem -> {
                bindActionItem(holder, item)
            }

            item is AgreementOverviewItem.NotificationsItem -> {
                bindNotificationItem(holder, item)
            }

            item is AgreementOverviewItem.AgreementInformationHeaderItem || item is AgreementOverviewItem.AgreementHeaderItem -> {
                bindSectionHeader(holder, item)
            }

            item is AgreementOverviewItem.PaymentSourceItem -> {
                bindPaymentSourceItem(holder, item)
            }

            else -> null.also {
                val exception =
                    IllegalArgumentException(
                        "onBindViewHolder viewType ${holder.itemViewType} is not handled at position $position"
                    )
                Timber.d(exception)
                throw exception
            }
        }
        ExhaustiveHelper.exhaustive(Unit)
    }

    /**
     * Each call rebuilds every row from scratch; submitList then compares the new rows with the
     * current ones through OverviewDiffCallback, so only rows judged new or changed are bound
     * again.
     */
    fun submitAgreement(
        agreement: AgreementResponse,
        paymentSources: List<PaymentSource>
    ) {
        val items =
            buildItems(
                agreement = agreement,
                paymentSources = paymentSources
            )
        submitList(items)
    }

    /**
     * Maps each detail kind to a title, value, optional description and border style. The titles
     * of AmountItem and the value of FrequencyItem are string resource ids stored in the item, and
     * `!!` throws if either is null. ExternalIdItem puts the id in the description slot with an
     * empty value, so a blank id shows no description at all. ExternalIdItem is the only kind here
     * given BorderStyle.BOTTOM, which hides the divider under the last detail row.
     */
    private fun bindDetailItem(
        holder: ItemViewHolder,
        item: AgreementOverviewItem
    ) {
        when (item) {
            is AgreementOverviewItem.AmountItem ->
                bindDetailRow(
                    holder = holder,
                    title = holder.itemView.context.getString(item.title!!),
                    value = item.amount,
                    details = null,
                    borderStyle = BorderStyle.TOP
                )

            is AgreementOverviewItem.FrequencyItem ->
                bindDetailRow(
                    holder = holder,
                    title = holder.itemView.context.getString(
                        R.string.mpr_agreement_details_list_item_period
                    ),
                    value = holder.itemView.context.getString(item.frequency!!),
                    details = null,
                    borderStyle = BorderStyle.NONE
                )

            is AgreementOverviewItem.NextPaymentDateItem ->
                bindDetailRow(
                    holder = holder,
                    title = holder.itemView.context.getString(
                        R.string.mpr_agreement_details_list_item_next_payment
                    ),
                    value = item.nextPaymentDate,
                    details = null,
                    borderStyle = BorderStyle.NONE
                )

            is AgreementOverviewItem.ExternalIdItem ->
                bindDetailRow(
                    holder = holder,
                    title = holder.itemView.context.getString(
                        R.string.mpr_agreement_details_list_item_external_id
                    ),
                    value = "",
                    details = item.externalId,
                    borderStyle = BorderStyle.BOTTOM
                )

            is AgreementOverviewItem.ProductItem ->
                bindDetailRow(
                    holder = holder,
                    title = holder.itemView.context.getString(
                        R.string.mpr_agreement_details_list_item_product
                    ),
                    value = item.plan,
                    details = item.details,
                    borderStyle = item.cornerRoundingStyle
                )

            is AgreementOverviewItem.OneOffAmountItem ->
                bindDetailRow(
                    holder = holder,
                    title = holder.itemView.context.getString(
                        R.string.mpr_agreement_overview_one_off
                    ),
                    value = item.amount,
                    details = item.details,
                    borderStyle = BorderStyle.NONE
                )

            else -> null
        }
    }

    /**
     * The two header items carry no data; only their class decides which section title string is
     * shown.
     */
    private fun bindSectionHeader(
        holder: ItemViewHolder,
        item: AgreementOverviewItem
    ) {
        when (item) {
            is AgreementOverviewItem.AgreementInformationHeaderItem -> {
                holder.itemView.findViewById<TextView>(ViewIds.sectionTitle).text =
                    holder.itemView.resources.getString(
                        R.string.mpr_new_agreement_details_details_section
                    )
            }

            is AgreementOverviewItem.AgreementHeaderItem -> {
                holder.itemView.findViewById<TextView>(ViewIds.sectionTitle).text =
                    holder.itemView.resources.getString(
                        R.string.mpr_new_agreement_details_payment_section
                    )
            }

            else -> null
        }
    }

    /**
     * Writes the title and value straight into their text views and passes the border style to
     * binding variable 25. A null border style leaves the divider visible, because only BOTTOM
     * hides it.
     */
    private fun bindDetailRow(
        holder: ItemViewHolder,
        title: String,
        value: String?,
        details: String?,
        borderStyle: BorderStyle?
    ) {
        holder.itemView.apply {
            findViewById<TextView>(ViewIds.detailTitle).text = title
            findViewById<TextView>(ViewIds.detailValue).text = value
            // A null or blank details hides the description view; otherwise the text is set and shown.
            if (!details.isNullOrBlank()) {
                findViewById<TextView>(ViewIds.detailDescription).text = details
                findViewById<TextView>(ViewIds.detailDescription).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(ViewIds.detailDescription).visibility = View.GONE
            }

            // Only BOTTOM hides the divider, so a row with TOP, NONE or a null style keeps the
            // line under it.
            if (borderStyle == BorderStyle.BOTTOM) {
                findViewById<View>(ViewIds.detailDivider).visibility = View.GONE
            } else {
                findViewById<View>(ViewIds.detailDivider).visibility = View.VISIBLE
            }
        }

        holder.binding.apply {
            setVariable(25, borderStyle)
        }
    }

    /**
     * A card row and an account row use the same layout. Each branch puts its source in its own
     * binding variable, 15 for a card and 143 for an account, and sets the other one to null, so a
     * recycled holder does not keep the source it showed before.
     */
    private fun bindPaymentSourceItem(
        holder: ItemViewHolder,
        item: AgreementOverviewItem.PaymentSourceItem
    ) {
        val unused =
            when (val paymentSource = item.paymentSource) {
                is PaymentSource.Card -> {
                    holder.binding.setVariable(
                        15,
                        paymentSource
                    )
                    holder.binding.setVariable(
                        143,
                        null
                    )
                    // Variable 75 is the card's isUnusable flag here and, in the account branch,
                    // the negation of isEnabledForPayment.
                    holder.binding.setVariable(
                        75,
                        paymentSource.isUnusable
                    )

                    holder.itemView
                        .findViewById<TextView>(ViewIds.paymentSourceName)
                        .text = FormatHelper
                        .getInstance()
                        .formatName(paymentSource.cardName)

                    holder.itemView
                        .findViewById<TextView>(ViewIds.paymentSourceNumber)
                        .text = CardNumberMasker
                        .maskedTail(
                            paymentSource.maskedCardNumber
                        )

                    // The icon sits at the end of the name text, the third slot. It is the
                    // disabled icon when the card is unusable or the agreement is not accepted.
                    // For example, a usable card on a pending agreement still gets the disabled
                    // icon.
                    holder.itemView
                        .findViewById<TextView>(ViewIds.paymentSourceName)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            getCardIconRes(
                                (paymentSource.isUnusable || !item.isAgreementAccepted)
                            ),
                            0
                        )

                    // The gap between the name and the icon is 8 dp turned into pixels for the
                    // current screen.
                    holder.itemView
                        .findViewById<TextView>(ViewIds.paymentSourceName)
                        .compoundDrawablePadding =
                        8.dpToPx()

                    // The status text is picked only from isExpired: an expired card gets
                    // card_expired and every other card gets card_invalid, even a usable one.
                    holder.itemView
                        .findViewById<TextView>(ViewIds.cardStatus)
                        .text = if (paymentSource.isExpired) {
                        holder.itemView.resources.getString(
                            R.string.card_expired
                        )
                    } else {
                        holder.itemView.resources.getString(
                            R.string.card_invalid
                        )
                    }

                }

                is PaymentSource.SendingAccount -> {
                    holder.binding.setVariable(
                        143,
                        paymentSource
                    )
                    holder.binding.setVariable(
                        15,
                        null
                    )
                    holder.binding.setVariable(
                        75,
                        !paymentSource.isEnabledForPayment
                    )

                    holder.itemView
                        .findViewById<TextView>(ViewIds.paymentSourceName)
                        .text = FormatHelper
                        .getInstance()
                        .formatName(paymentSource.accountName)

                    // The account number is shown as given, with no masking, while card numbers go
                    // through CardNumberMasker.maskedTail.
                    holder.itemView
                        .findViewById<TextView>(ViewIds.paymentSourceNumber)
                        .text = paymentSource.accountNumber
                }
            }

        ExhaustiveHelper.exhaustive(Unit)

        // The listener is set again on each bind, so it always refers to this row's current item.
        // Taps on a row whose agreement is not accepted do nothing.
        holder.itemView.findViewById<ListItemView>(ViewIds.paymentSourceItem)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (item.isAgreementAccepted) {
                        listener.showPaymentSource(
                            item.paymentSource
                        )
                    }
                }
            })

        // Variable 63 gets whether the agreement is accepted and variable 25 the corner style that
        // buildItems chose.
        holder.binding.apply {
            setVariable(
                63,
                item.isAgreementAccepted
            )
            setVariable(
                25,
                item.cornerRoundingStyle
            )
        }
    }

    /**
     * Shown when no source matches the agreement's paymentSourceId. A tap asks the listener for a
     * payment source with null, and only when the agreement is accepted.
     */
    private fun bindActionItem(
        holder: ItemViewHolder,
        item: AgreementOverviewItem.EmptyPaymentSourceItem
    ) {
        holder.itemView.findViewById<ListItemView>(ViewIds.emptyPaymentSourceItem).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (item.isAgreementAccepted) listener.showPaymentSource(null)
            }
        })
        holder.binding.apply {
            setVariable(63, item.isAgreementAccepted)
            setVariable(25, item.cornerRoundingStyle)
        }
    }

    /**
     * The local checked starts from item.isEnabled and is captured by the click lambda below. Each
     * tap flips only this copy, so the item keeps its original isEnabled until a new list is
     * submitted. Variable 63 is set from isAgreementActive, which buildItems fills from the same
     * accepted check.
     */
    private fun bindNotificationItem(holder: ItemViewHolder, item: AgreementOverviewItem.NotificationsItem) {
        var checked = item.isEnabled
        holder.itemView.findViewById<SwitchCompat>(ViewIds.notificationsSwitch).isChecked = checked
        holder.binding.setVariable(63, item.isAgreementActive)
        // Variable 76 is true only while the switch is on and the app's notifications are turned
        // off at system level. At bind time it is set from the row's starting state.
        holder.binding.setVariable(
            76,
            checked && !NotificationManagerCompat.from(holder.itemView.context).areNotificationsEnabled()
        )
        // On each tap the flag is flipped first, and the new value goes to listener.setLoading.
        // Variable 76 is then worked out again from the current system setting, so turning the
        // switch off clears it at once.
        holder.itemView.findViewById<SwitchCompat>(ViewIds.notificationsSwitch).setOnClickListener {
            checked = !checked
            listener.setLoading(checked)
            holder.binding.setVariable(
                76,
                checked && !NotificationManagerCompat.from(holder.itemView.context).areNotificationsEnabled()
            )
        }
    }

    /**
     * Adds the row only when nextPaymentDate is present, formatted as a long date; with no date
     * there is no row and no placeholder.
     */
    private fun addNextPaymentDate(
        agreement: AgreementResponse,
        list: MutableList<AgreementOverviewItem>
    ) {
        agreement.nextPaymentDate?.let {
            val formattedDate =
                DateAmountFormatter.formatLongDate(
                    it
                )
            list.add(
                AgreementOverviewItem.NextPaymentDateItem(
                    formattedDate
                )
            )
        }
    }

    /**
     * Rows come in a fixed order: information header, amount if there is one, product, next
     * payment date if any, frequency, one-off amount if any, external id, agreement header,
     * payment source or the empty payment-source row, then notifications unless management is
     * turned off. For example, an agreement with no amount, no date, no one-off part and
     * notifications enabled gives eight rows.
     */
    private fun buildItems(
        agreement: AgreementResponse,
        paymentSources: List<PaymentSource>
    ): List<AgreementOverviewItem> {
        val list = mutableListOf<AgreementOverviewItem>()

        val payment = agreement.pay
        val oneOffProduct = agreement.oneOffPay

        list.add(AgreementOverviewItem.AgreementInformationHeaderItem)
        // The first detail row is the one with the TOP border. With an amount, the amount row
        // takes TOP and the product row gets NONE; without one, the product row comes first and
        // takes TOP itself.
        if (payment.amount != null) {
            // The amount's title is a period-specific label for the payment frequency, and the
            // amount is formatted by the payment's currency code.
            val paymentPeriodRes =
                AgreementPeriodLabels.periodPaymentLabel(payment.frequency)
            val payAmount =
                payment.currencyCode.format(payment.amount)

            list.add(
                AgreementOverviewItem.AmountItem(
                    paymentPeriodRes,
                    payAmount
                )
            )

            list.add(
                AgreementOverviewItem.ProductItem(
                    payment.plan,
                    payment.description,
                    BorderStyle.NONE
                )
            )
        } else {
            list.add(
                AgreementOverviewItem.ProductItem(
                    payment.plan,
                    payment.description,
                    BorderStyle.TOP
                )
            )
        }
        addNextPaymentDate(
            agreement = agreement,
            list = list
        )
        list.add(
            AgreementOverviewItem.FrequencyItem(
                AgreementPeriodLabels.periodLabel(payment.frequency)
            )
        )
        // When the one-off part has no currency the amount text is empty. A missing description
        // becomes an empty string, which hides the description view.
        if (oneOffProduct != null) {
            list.add(
                AgreementOverviewItem.OneOffAmountItem(
                    oneOffProduct.currency?.format(oneOffProduct.amount) ?: "",
                    oneOffProduct.description ?: ""
                )
            )
        }
        // The external id row is always added, with an empty string when the agreement has none,
        // so the details section always ends on its BOTTOM border.
        list.add(
            AgreementOverviewItem.ExternalIdItem(
                agreement.externalId ?: ""
            )
        )

        list.add(AgreementOverviewItem.AgreementHeaderItem)

        // The source is the first one whose id equals the agreement's paymentSourceId. If none
        // matches, or the list is empty, the empty payment-source row is used instead.
        val paymentSource =
            paymentSources.firstOrNull {
                it.id == agreement.paymentSourceId
            }

        // When notification management is off, the payment-source row is the last row in its
        // section and gets ALL; otherwise the notifications row follows it, so it gets only TOP.
        val paymentSourceBorderStyle =
            if (!agreement.notificationManagementDisabled)
                BorderStyle.TOP
            else
                BorderStyle.ALL

        if (paymentSource != null) {
            list.add(
                AgreementOverviewItem.PaymentSourceItem(
                    paymentSource = paymentSource,
                    cornerRoundingStyle = paymentSourceBorderStyle,
                    isAgreementAccepted = isAccepted(agreement)
                )
            )
        } else {
            list.add(
                AgreementOverviewItem.EmptyPaymentSourceItem(
                    cornerRoundingStyle = paymentSourceBorderStyle,
                    isAgreementAccepted = isAccepted(agreement)
                )
            )
        }

        // The notifications row exists only when notification management is not turned off,
        // matching the border choice above.
        if (!agreement.notificationManagementDisabled) {
            list.add(
                AgreementOverviewItem.NotificationsItem(
                    isEnabled = agreement.notificationsOn,
                    isAgreementActive = isAccepted(agreement)
                )
            )
        }
        return list
    }

    /**
     * Identity is decided per row kind by one key field, and content checks go on top of that
     * identity.
     */
    class OverviewDiffCallback :
        DiffUtil.ItemCallback<AgreementOverviewItem>() {

        /**
         * Only these seven row types compare their full contents. Every other matching pair counts
         * as unchanged, so those rows are not rebound when the list is resubmitted; their changes
         * have to show up through areItemsTheSame instead.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: AgreementOverviewItem,
            newItem: AgreementOverviewItem
        ): Boolean {
            return when {
                (oldItem is AgreementOverviewItem.ExternalIdItem && newItem is AgreementOverviewItem.ExternalIdItem) ->
                    oldItem == newItem

                (oldItem is AgreementOverviewItem.PaymentSourceItem && newItem is AgreementOverviewItem.PaymentSourceItem) ->
                    oldItem == newItem

                (oldItem is AgreementOverviewItem.NotificationsItem && newItem is AgreementOverviewItem.NotificationsItem) ->
                    oldItem == newItem

                (oldItem is AgreementOverviewItem.EmptyPaymentSourceItem && newItem is AgreementOverviewItem.EmptyPaymentSourceItem) ->
                    oldItem == newItem

                (oldItem is AgreementOverviewItem.ProductItem && newItem is AgreementOverviewItem.ProductItem) ->
                    oldItem == newItem

                (oldItem is AgreementOverviewItem.AmountItem && newItem is AgreementOverviewItem.AmountItem) ->
                    oldItem == newItem

                (oldItem is AgreementOverviewItem.OneOffAmountItem && newItem is AgreementOverviewItem.OneOffAmountItem) ->
                    oldItem == newItem

                else ->
                    true
            }
        }

        /**
         * Two rows are the same item only when they are of one kind and share its key field. For
         * example, an amount that changes between two submissions gives a different item, so the
         * old row is removed and a new one inserted rather than rebound. FrequencyItem and
         * NextPaymentDateItem changes only show up this way. Notification rows are keyed on
         * isEnabled, so a server-side change to that flag replaces the row. Rows of different
         * kinds are never the same item.
         */
        override fun areItemsTheSame(
            oldItem: AgreementOverviewItem,
            newItem: AgreementOverviewItem
        ): Boolean {
            return when {
                (oldItem is AgreementOverviewItem.ExternalIdItem && newItem is AgreementOverviewItem.ExternalIdItem) ->
                    oldItem.externalId == newItem.externalId

                (oldItem is AgreementOverviewItem.AmountItem && newItem is AgreementOverviewItem.AmountItem) ->
                    oldItem.amount == newItem.amount

                (oldItem is AgreementOverviewItem.FrequencyItem && newItem is AgreementOverviewItem.FrequencyItem) ->
                    oldItem.frequency == newItem.frequency

                (oldItem is AgreementOverviewItem.NextPaymentDateItem && newItem is AgreementOverviewItem.NextPaymentDateItem) ->
                    oldItem.nextPaymentDate == newItem.nextPaymentDate

                (oldItem is AgreementOverviewItem.ProductItem && newItem is AgreementOverviewItem.ProductItem) ->
                    oldItem.plan == newItem.plan

                (oldItem is AgreementOverviewItem.OneOffAmountItem && newItem is AgreementOverviewItem.OneOffAmountItem) ->
                    oldItem.amount == newItem.amount

                (oldItem is AgreementOverviewItem.PaymentSourceItem && newItem is AgreementOverviewItem.PaymentSourceItem) ->
                    oldItem.paymentSource.id == newItem.paymentSource.id

                (oldItem is AgreementOverviewItem.NotificationsItem && newItem is AgreementOverviewItem.NotificationsItem) ->
                    oldItem.isEnabled == newItem.isEnabled

                (oldItem is AgreementOverviewItem.EmptyPaymentSourceItem && newItem is AgreementOverviewItem.EmptyPaymentSourceItem) ->
                    oldItem.isAgreementAccepted == newItem.isAgreementAccepted

                (oldItem == AgreementOverviewItem.AgreementInformationHeaderItem && newItem == AgreementOverviewItem.AgreementInformationHeaderItem) ->
                    true

                (oldItem == AgreementOverviewItem.AgreementHeaderItem && newItem == AgreementOverviewItem.AgreementHeaderItem) ->
                    true

                else ->
                    false
            }
        }
    }

    companion object {

        /**
         * An exact, case-sensitive match to "Accepted"; any other status counts as not accepted,
         * which turns off taps and gives the disabled card icon.
         */
        private fun isAccepted(response: AgreementResponse): Boolean {
            return response.status == "Accepted"
        }

        /**
         * Returns the greyed wallet-cards drawable when disabled, otherwise the normal one.
         */
        @DrawableRes
        private fun getCardIconRes(
            isDisabled: Boolean
        ): Int {
            return if (isDisabled) {
                R.drawable.ic_wallet_cards_disabled
            } else {
                R.drawable.ic_wallet_cards
            }
        }
    }
}
