/*
 * Builds the subscriptions overview list from an Agreements response and binds each item to its
 * recycled view. submitAgreements assembles sections in a fixed order and passes the list to
 * submitList. DiffCallback then compares it with the previous list. getItemViewType picks the
 * layout from the item, and onBindViewHolder sends each item to its own bind method. The bind
 * methods load merchant logos through Coil and route taps to the four constructor callbacks.
 */
package dk.lorbelio.p2p.feature.subscriptions.overview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.base.ItemListAdapter
import app.base.ItemViewHolder
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.helper.imageloader.MerchantLogoLoader
import dk.lorbelio.p2p.service.model.recurring.Agreements
import dk.lorbelio.p2p.service.model.recurring.Merchant
import dk.lorbelio.p2p.utils.listener.throttleDefault
import util.exhaustive

internal class SubscriptionsOverviewAdapter(
    private val onActiveAgreementClicked: (agreementId: String, merchant: Merchant) -> Unit,
    private val onPotentialMerchantClicked: (merchant: Merchant) -> Unit,
    private val onCanceledAgreementClicked: (agreementId: String, merchant: Merchant) -> Unit,
    private val onNoActiveAgreementsClicked: () -> Unit,
) : ItemListAdapter<OverviewItem>(DiffCallback) {

    /**
     * The active, canceled and potential-merchant tiles return the same layout id, so a holder
     * bound as one kind may later be rebound as another.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    /**
     * True only for Header and NoActiveAgreementsItem. A grid span lookup can use this so those
     * items fill a whole row while tiles share one.
     */
    fun isFullSpan(position: Int): Boolean {
        val item = getItem(position)
        return item is OverviewItem.Header || item is OverviewItem.NoActiveAgreementsItem
    }

    /**
     * Example: 2 Accepted agreements, 1 with another status and 1 potential merchant give
     * [existing header, active, active, discover header, potential, canceled header, canceled].
     * With no agreements and 2 potential merchants it gives [no-active item, discover header,
     * potential, potential].
     */
    fun submitAgreements(agreements: Agreements) {
        mutableListOf<OverviewItem>().run {
            // This tests the whole agreements list, not just accepted ones. A response holding
            // only non-Accepted agreements gets neither the no-active item nor the existing
            // header, only the discover and canceled sections.
            if (agreements.agreements.isEmpty()) {
                addNoActiveAgreements(this)
                addPotentialMerchants(this, agreements)
            } else {
                addActiveAgreements(this, agreements)
                addPotentialMerchants(this, agreements)
                addCanceledAgreements(this, agreements)
            }
            submitList(this)
        }
    }

    /**
     * The when covers every sealed subclass, so adding a new OverviewItem type needs a new branch
     * here.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is OverviewItem.Header -> bindHeader(holder, item)
            is OverviewItem.ActiveAgreement -> bindActiveAgreement(holder, item)
            is OverviewItem.PotentialMerchant -> bindPotentialMerchant(holder, item)
            is OverviewItem.CanceledAgreement -> bindCanceledAgreement(holder, item)
            OverviewItem.NoActiveAgreementsItem -> bindNoActiveAgreements(holder)
        }.exhaustive
    }

    /**
     * The discover header is added only when there is at least one potential merchant. The logo
     * URL is built from the merchant id, not taken from the response.
     */
    private fun addPotentialMerchants(items: MutableList<OverviewItem>, agreementsResponse: Agreements) {
        if (agreementsResponse.potentialMerchants.isNotEmpty()) {
            items.add(OverviewItem.Header(R.string.mpr_agreements_list_discover))
            agreementsResponse.potentialMerchants.forEach { merchant ->
                val merchantName = merchant.name
                val logoUrl = MerchantLogoLoader.buildLogoUrl(merchantId = merchant.id)
                items.add(
                    OverviewItem.PotentialMerchant(logoUrl = logoUrl, merchantName = merchantName, merchant = merchant),
                )
            }
        }
    }

    private fun addActiveAgreements(items: MutableList<OverviewItem>, agreementsResponse: Agreements) {
        // Only an exact, case-sensitive "Accepted" status counts as active. addCanceledAgreements
        // uses the inverted test, so each agreement lands in exactly one of the two sections.
        val activeAgreements = agreementsResponse.agreements.filter { it.status == "Accepted" }

        if (activeAgreements.isNotEmpty()) {
            items.add(OverviewItem.Header(R.string.mpr_agreements_list_existing))
            activeAgreements.forEach { agreement ->
                val agreementId = agreement.id
                val merchant = agreement.merchant
                val logoUrl = MerchantLogoLoader.buildLogoUrl(merchantId = agreement.merchant.id)
                items.add(
                    OverviewItem.ActiveAgreement(
                        logoUrl = logoUrl,
                        merchant = merchant,
                        agreementId = agreementId,
                    ),
                )
            }
        }
    }

    private fun addCanceledAgreements(items: MutableList<OverviewItem>, agreementsResponse: Agreements) {
        // Every status other than "Accepted", whatever its value, is shown as canceled.
        val disabledAgreements = agreementsResponse.agreements.filter { it.status != "Accepted" }

        if (disabledAgreements.isNotEmpty()) {
            items.add(OverviewItem.Header(R.string.mpr_agreements_list_canceled))
            disabledAgreements.forEach { agreement ->
                val agreementId = agreement.id
                val merchant = agreement.merchant
                val logoUrl = MerchantLogoLoader.buildLogoUrl(merchantId = agreement.merchant.id)
                items.add(
                    OverviewItem.CanceledAgreement(
                        logoUrl = logoUrl,
                        merchant = merchant,
                        agreementId = agreementId,
                    ),
                )
            }
        }
    }

    private fun addNoActiveAgreements(items: MutableList<OverviewItem>) {
        items.add(OverviewItem.NoActiveAgreementsItem)
    }

    private fun bindHeader(holder: ItemViewHolder, header: OverviewItem.Header) {
        // textId is resolved to a string each time the header is bound, not when the list is
        // built.
        holder.itemView.findViewById<TextView>(ViewIds.headerTitle).text = holder.itemView.resources.getString(header.textId)
    }

    private fun bindActiveAgreement(holder: ItemViewHolder, item: OverviewItem.ActiveAgreement) {
        holder.itemView.findViewById<ImageView>(ViewIds.ivSubscriptionsOverviewGridMerchantLogo).loadLogo(item.logoUrl)
        holder.itemView.findViewById<TextView>(ViewIds.agreementTitle).text = item.merchant.name
        holder.itemView.throttleDefault {
            onActiveAgreementClicked(item.agreementId, item.merchant)
        }
        // Binding variable 70 is true only for canceled agreements
        holder.binding.setVariable(70, false)
    }

    private fun bindPotentialMerchant(holder: ItemViewHolder, item: OverviewItem.PotentialMerchant) {
        holder.itemView.findViewById<ImageView>(ViewIds.ivSubscriptionsOverviewGridMerchantLogo).loadLogo(item.logoUrl)
        holder.itemView.findViewById<TextView>(ViewIds.agreementTitle).text = item.merchant.name
        holder.itemView.throttleDefault {
            onPotentialMerchantClicked(item.merchant)
        }
        holder.binding.setVariable(70, false)
    }

    private fun bindCanceledAgreement(holder: ItemViewHolder, item: OverviewItem.CanceledAgreement) {
        holder.itemView.findViewById<ImageView>(ViewIds.ivSubscriptionsOverviewGridMerchantLogo).loadLogo(item.logoUrl)
        holder.itemView.findViewById<TextView>(ViewIds.agreementTitle).text = item.merchant.name
        holder.itemView.throttleDefault {
            onCanceledAgreementClicked(item.agreementId, item.merchant)
        }
        holder.binding.setVariable(70, true)
    }

    private fun bindNoActiveAgreements(holder: ItemViewHolder) {
        // The tap target is a child view found by id, not the whole item view as with the tiles.
        holder.itemView.findViewById<View>(ViewIds.wSubscriptionsOverviewNoActiveAgreements).throttleDefault {
            onNoActiveAgreementsClicked()
        }
    }

    /**
     * A null URL loads the placeholder drawable directly. Otherwise the URL request shows the same
     * placeholder while loading and if loading fails. Each request targets this ImageView.
     */
    private fun ImageView.loadLogo(logoUrl: String?) {
        val imageLoader: ImageLoader = Coil.imageLoader(context)
        if (logoUrl == null) {
            val loadDefaultLogo = ImageRequest.Builder(context)
                .data(R.drawable.ic_merchant_logo_placeholder_inverted)
                .target(this)
                .build()
            imageLoader.enqueue(loadDefaultLogo)
        } else {
            val loadFromUrlRequest = ImageRequest.Builder(context)
                .data(logoUrl)
                .target(this)
            loadFromUrlRequest.placeholder(R.drawable.ic_merchant_logo_placeholder_inverted)
            loadFromUrlRequest.error(R.drawable.ic_merchant_logo_placeholder_inverted)
            imageLoader.enqueue(loadFromUrlRequest.build())
        }
    }

    /**
     * Items must be the same kind to match. A cross-type pair, such as an active and a canceled
     * tile, always counts as a different item.
     */
    object DiffCallback : DiffUtil.ItemCallback<OverviewItem>() {
        override fun areItemsTheSame(oldItem: OverviewItem, newItem: OverviewItem): Boolean {
            return when {
                // Data class equality compares every constructor field, so a change to the
                // merchant or logo URL makes the item a new one rather than a changed one.
                oldItem is OverviewItem.ActiveAgreement && newItem is OverviewItem.ActiveAgreement -> oldItem == newItem
                oldItem is OverviewItem.PotentialMerchant && newItem is OverviewItem.PotentialMerchant -> oldItem == newItem
                oldItem is OverviewItem.CanceledAgreement && newItem is OverviewItem.CanceledAgreement -> oldItem == newItem
                oldItem is OverviewItem.Header && newItem is OverviewItem.Header -> oldItem == newItem
                // Both arguments can only be the singleton here, so the pair always matches.
                oldItem is OverviewItem.NoActiveAgreementsItem && newItem is OverviewItem.NoActiveAgreementsItem -> true
                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: OverviewItem, newItem: OverviewItem): Boolean {
            return when {
                oldItem is OverviewItem.ActiveAgreement && newItem is OverviewItem.ActiveAgreement -> {
                    // Only the logo URL and displayed merchant name are compared, since they are
                    // what the tile shows. agreementId is not checked.
                    oldItem.logoUrl == newItem.logoUrl && oldItem.merchant.name == newItem.merchant.name
                }
                oldItem is OverviewItem.PotentialMerchant && newItem is OverviewItem.PotentialMerchant -> {
                    // This uses the separate merchantName field, while bindPotentialMerchant
                    // displays merchant.name.
                    oldItem.logoUrl == newItem.logoUrl && oldItem.merchantName == newItem.merchantName
                }
                oldItem is OverviewItem.CanceledAgreement && newItem is OverviewItem.CanceledAgreement -> {
                    oldItem.logoUrl == newItem.logoUrl && oldItem.merchant.name == newItem.merchant.name
                }
                oldItem is OverviewItem.Header && newItem is OverviewItem.Header -> oldItem == newItem
                oldItem is OverviewItem.NoActiveAgreementsItem && newItem is OverviewItem.NoActiveAgreementsItem -> true
                else -> false
            }
        }
    }
}
