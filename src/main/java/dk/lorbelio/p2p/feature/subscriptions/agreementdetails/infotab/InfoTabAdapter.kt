/*
 * Turns an agreement response into a list of info rows, a spacer and an optional action button,
 * and binds each row to views whose clicks report to an InfoTabView listener. buildItems decides
 * which rows exist and what border style each one gets. submitAgreement hands that list to the
 * base adapter, whose view types come from each item's layoutRes. onBindViewHolder then dispatches
 * by item type: info rows get a title, subtitle, icon and divider, while the two buttons only get
 * click handlers.
 */
package dk.lorbelio.p2p.feature.subscriptions.agreementdetails.infotab

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.action.HelpLink
import app.base.ItemListAdapter
import app.base.ItemViewHolder
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.base.customview.BorderStyle
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.infotab.AgreementItem.*
import dk.lorbelio.p2p.service.model.recurring.AgreementResponse
import timber.log.Timber

class InfoTabAdapter(val listener: InfoTabView): ItemListAdapter<AgreementItem>(InfoTabDiffCallback()) {
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val agreementItem = getItem(position)

        when (agreementItem) {
            is HomePageItem,
            is SelfServiceItem,
            is CustomerServiceItem,
            is FaqItem -> bindItem(holder, agreementItem, position)
            is EditAgreementButton -> bindRedirectButton(holder, agreementItem)
            is CancelAgreementButton -> bindActionButton(holder)
            is SpaceItem -> Unit
            else -> {
                // Any item type not matched above is logged and then rethrown, so the bind fails
                // instead of leaving the row unbound.
                IllegalArgumentException(
                    "onBindViewHolder viewType " + holder.itemViewType + " is not handled at position $position"
                ).also {
                    Timber.d(it)
                    throw it
                }
            }
        }
    }

    private fun bindActionButton(holder: ItemViewHolder) {
        holder.itemView.findViewById<Button>(ViewIds.cancelAgreementButton).apply {
            setOnClickListener {
                listener.hideInfo()
            }
        }
    }

    private fun bindRedirectButton(holder: ItemViewHolder, redirectItem: EditAgreementButton) {
        holder.itemView.findViewById<Button>(ViewIds.editAgreementButton).apply {
            setOnClickListener {
                // The click uses the redirect URL captured from the item at bind time.
                listener.showInfoText(redirectItem.cancelRedirectUrl)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The layout resource doubles as the view type, so items sharing a layout share recycled
        // holders.
        return getItem(position).layoutRes
    }

    private fun bindItem(holder: ItemViewHolder, item: AgreementItem, position: Int) {
        // Each branch picks a title string and an icon. The web rows show the URL without its
        // scheme but pass the full URL to the listener, while the customer service row shows the
        // email.
        if (item is HomePageItem) {
            with(holder.itemView.context) {
                bindInfoRow(
                    holder,
                    getString(R.string.mpr_agreement_info_homepage),
                    subTitle = stripScheme(item.url),
                    icon = R.drawable.ic_homepage_24dp,
                    viewType = item.viewType,
                    action = {
                        listener.showInfoItems(HelpLink.Homepage)
                        listener.showInfoTitle(item.url)
                    }
                )
            }
        } else if (item is SelfServiceItem) {
            with(holder.itemView.context) {
                bindInfoRow(
                    holder,
                    getString(R.string.mpr_agreement_info_self_service),
                    stripScheme(item.url),
                    R.drawable.ic_self_service,
                    item.viewType,
                    action = {
                        listener.showInfoItems(HelpLink.SelfService)
                        listener.showInfoTitle(item.url)
                    }
                )
            }
        } else if (item is CustomerServiceItem) {
            with(holder.itemView.context) {
                bindInfoRow(
                    holder,
                    getString(R.string.mpr_agreement_info_customer_service),
                    item.email,
                    R.drawable.ic_rp_email_24dp,
                    item.viewType,
                    action = {
                        listener.showInfoItems(HelpLink.CustomerService)
                        listener.showInfoMessage(
                            item.email,
                            holder.itemView.context.getString(R.string.mpr_agreement_info_email_subject, item.externalId)
                        )
                    }
                )
            }
        } else if (item is FaqItem) {
            with(holder.itemView.context) {
                bindInfoRow(
                    holder,
                    getString(R.string.mpr_agreement_info_faq, item.merchantName),
                    stripScheme(item.url),
                    R.drawable.ic_faq_24dp,
                    item.viewType,
                    action = {
                        listener.showInfoItems(HelpLink.FAQ)
                        listener.showInfoTitle(item.url)
                    }
                )
            }
        }
    }

    private fun bindInfoRow(
        holder: ItemViewHolder,
        title: String,
        subTitle: String,
        icon: Int,
        viewType: BorderStyle,
        action: () -> Unit
    ) {
        with(holder.itemView) {
            // The whole row is clickable, running the per-item lambda built in bindItem.
            setOnClickListener { action() }
            findViewById<TextView>(ViewIds.infoTitle).text = title
            findViewById<ImageView>(ViewIds.infoIcon).setImageResource(icon)
            when (this.findViewById<TextView?>(ViewIds.infoSubtitle)) {
                null -> findViewById<TextView>(ViewIds.infoSubtitle).isVisible = false
                else -> findViewById<TextView>(ViewIds.infoSubtitle).text = subTitle
            }

            // Only the last row of a multi-row list is BOTTOM and hides its divider; a lone row is
            // ALL and keeps its divider.
            if (viewType == BorderStyle.BOTTOM) {
                findViewById<View>(ViewIds.infoDivider).isVisible = false
            }
        }
        // Hands the border style to the row's data binding layout.
        holder.binding.setVariable(25, viewType)
    }

    /**
     * Removes every occurrence of either scheme anywhere in the string, not only a leading one.
     */
    private fun stripScheme(string: String) =
        string.replace("http://", "").replace("https://", "")

    // Builds info list based on the agreement received
    fun buildItems(agreementResponse: AgreementResponse): List<AgreementItem> {
        // Rows are added in a fixed order: homepage, self-service, customer service, FAQ, then the
        // spacer and at most one button.
        val items = mutableListOf<AgreementItem>()

        val merchant = agreementResponse.merchant
        val externalId = agreementResponse.externalId

        // isNullOrEmpty skips both missing and empty fields, so a blank URL produces no row.
        if (!merchant.homepageUrl.isNullOrEmpty()) {
            items.add(HomePageItem(merchant.homepageUrl))
        }

        if (!merchant.selfService.isNullOrEmpty()) {
            items.add(
                SelfServiceItem(
                    merchant.selfService
                )
            )
        }

        if (!merchant.customerServiceEmail.isNullOrEmpty()) {
            // A missing externalId becomes an empty string, which then ends up in the email
            // subject.
            val id = externalId ?: ""
            items.add(
                CustomerServiceItem(
                    email = merchant.customerServiceEmail,
                    externalId = id
                )
            )
        }

        if (!merchant.faqUrl.isNullOrEmpty()) {
            items.add(FaqItem(merchant.faqUrl, merchant.name))
        }

        when {
            // Only info rows are counted, because the spacer is added afterwards. With three rows,
            // the first becomes TOP, the last becomes BOTTOM and the middle keeps the style it was
            // created with. With zero rows, nothing is styled.
            items.size == 1 -> items.first().viewType = BorderStyle.ALL
            items.size >= 2 -> {
                items.first().viewType = BorderStyle.TOP
                items.last().viewType = BorderStyle.BOTTOM
            }
        }

        // The spacer is added after the border pass, so it never gets a border style, and it is
        // present even when there are no info rows.
        items.add(SpaceItem)

        // Only an Accepted status gets a button: a cancel button when there is no redirect URL,
        // and an edit button carrying that URL otherwise. Any other status gets neither.
        if (isAccepted(agreementResponse) && agreementResponse.cancelRedirectUrl == null) {
            items.add(CancelAgreementButton)
        } else if (isAccepted(agreementResponse) && agreementResponse.cancelRedirectUrl != null) {
            items.add(EditAgreementButton(agreementResponse.cancelRedirectUrl!!))
        }

        return items
    }

    /**
     * submitList compares the new list against the current one using InfoTabDiffCallback.
     */
    fun submitAgreement(agreementResponse: AgreementResponse) = submitList(buildItems(agreementResponse))

    private fun isAccepted(agreementResponse: AgreementResponse) =
        agreementResponse.status == "Accepted"
}
