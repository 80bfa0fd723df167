/*
 * Builds a mixed list of two section headers, one row that hosts a horizontal list of added
 * memberships, and rows for available memberships. Each LoyaltyMembershipListItem supplies a
 * layoutId, which getItemViewType returns and onCreateViewHolder maps back to a holder class, so
 * item type, layout and holder must stay in step. The added-memberships row nests an
 * AddedMembershipsAdapter that shares this adapter's onItemClicked and containerWidth, so taps
 * from both lists reach the same callback. Available rows show a name and a Coil-loaded logo.
 */
package dk.lorbelio.p2p.feature.loyalty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.github.rubensousa.gravitysnaphelper.GravitySnapRecyclerView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.loyalty.LoyaltyMembershipListItem.AddedMemberships
import dk.lorbelio.p2p.feature.loyalty.LoyaltyMembershipListItem.AvailableMembership
import dk.lorbelio.p2p.feature.loyalty.LoyaltyMembershipListItem.HeaderAdded
import dk.lorbelio.p2p.feature.loyalty.LoyaltyMembershipListItem.HeaderAvailable
import dk.lorbelio.p2p.feature.loyalty.model.Membership
import dk.lorbelio.p2p.widget.recyclerview.PageIndicatorDecoration
import util.exhaustive

class LoyaltyMembershipsAdapter(
    private val onItemClicked: (Membership) -> Unit,
    private val containerWidth: Int
) : ListAdapter<LoyaltyMembershipListItem, LoyaltyMembershipsAdapter.HeaderViewHolder>(
    MembershipListItemDiffCallback()
) {

    /**
     * Available logos are sized from a quarter of the container width, so 1080 gives
     * pickLogoWidth(270). The nested adapter gets the full width instead.
     */
    private val imageSize = pickLogoWidth(containerWidth / 4)

    /**
     * Used as-is for both header layouts, which bind no data. It is also the base type the adapter
     * is declared over, so the other holders can be returned from onCreateViewHolder.
     */
    open inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class AvailableMembershipViewHolder(itemView: View) :
        HeaderViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(ViewIds.tvName)
        val logoView: ImageView = itemView.findViewById(ViewIds.ivLogo)

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // A tap during removal or before layout has no position and is ignored.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item: LoyaltyMembershipListItem = getItem(position)
                // Only an AvailableMembership item triggers onItemClicked; every other branch does
                // nothing.
                when(item) {
                    is LoyaltyMembershipListItem.AvailableMembership -> onItemClicked.invoke(item.membership)
                    HeaderAdded -> { /*NOOP*/
                    }
                    HeaderAvailable -> { /*NOOP*/
                    }
                    is AddedMemberships -> { /*NOOP*/
                    }
                }
            }
        }
    }

    private inner class AddedMembershipsViewHolder(itemView: View) :
        HeaderViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById<GravitySnapRecyclerView>(ViewIds.rvAddedMemberships)

        /**
         * Reuses the adapter already attached to the nested list and creates and attaches one only
         * when there is none yet. Rebinding therefore keeps the same nested adapter, so it goes on
         * diffing against its earlier list.
         */
        fun getMembershipsAdapter(): AddedMembershipsAdapter {
            return (recyclerView.adapter as? AddedMembershipsAdapter)
                ?: AddedMembershipsAdapter(
                    onItemClicked = onItemClicked,
                    containerWidth = containerWidth
                ).also {
                    recyclerView.adapter = it
                }
        }
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        when (val listItem: LoyaltyMembershipListItem = getItem(position)) {
            // Header rows take all their content from their layouts, so nothing is bound.
            HeaderAdded -> {

            }
            is AddedMemberships -> {
                (holder as AddedMembershipsViewHolder).apply {
                    recyclerView.apply {
                        setHasFixedSize(true)
                        // The count check adds the PageIndicatorDecoration only once. Without it,
                        // each rebind of the same holder would stack another decoration.
                        if (itemDecorationCount == 0) addItemDecoration(PageIndicatorDecoration())
                        // Set only when missing, so a recycled holder keeps the horizontal
                        // LinearLayoutManager it already has.
                        if (layoutManager == null) layoutManager = LinearLayoutManager(
                            context,
                            RecyclerView.HORIZONTAL,
                            false
                        )
                    }
                    // The nested ListAdapter diffs these memberships against the ones it showed
                    // before.
                    getMembershipsAdapter().submitList(listItem.memberships)
                }
            }
            HeaderAvailable -> {

            }
            is AvailableMembership -> {
                val m = listItem.membership
                (holder as AvailableMembershipViewHolder).let {
                    it.nameView.text = m.name
                    val logoUrl: String? = buildLogoUrl(
                        loyaltyProgramId = m.loyaltyProgramId,
                        width = imageSize
                    )
                    val imageLoader: ImageLoader = Coil.imageLoader(it.logoView.context)
                    if (logoUrl == null) {
                        imageLoader.enqueue(
                            ImageRequest.Builder(context = it.logoView.context)
                                .data(R.drawable.shape_loyalty_aspect_ratio_placeholder)
                                .target(it.logoView)
                                .build()
                        )
                    } else {
                        val request = ImageRequest.Builder(context = it.logoView.context)
                            .data(logoUrl)
                            .target(it.logoView)
                            .apply {
                                placeholder(R.drawable.shape_loyalty_aspect_ratio_placeholder)
                                // Hardware bitmaps are turned off for these logos. Unlike in
                                // AddedMembershipsAdapter, no error drawable is set here.
                                allowHardware(false)
                            }
                            .build()
                        imageLoader.enqueue(request)
                    }
                }
            }
        }.exhaustive()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        // The view is lazy, so it is inflated only when a known view type is matched. An unknown
        // type throws before any inflation.
        val view: View by lazy { LayoutInflater.from(parent.context).inflate(viewType, parent, false) }
        return when (viewType) {
            R.layout.loyalty_membership_item_available -> AvailableMembershipViewHolder(view)
            R.layout.loyalty_membership_items_added -> AddedMembershipsViewHolder(view)
            R.layout.loyalty_membership_header_added -> HeaderViewHolder(view)
            R.layout.loyalty_membership_header_available -> HeaderViewHolder(view)
            else -> throw IllegalArgumentException("View type not handled")
        }
    }

    /**
     * The item's layout resource id doubles as its view type, and onCreateViewHolder inflates that
     * id directly.
     */
    override fun getItemViewType(position: Int) = getItem(position).layoutId
}
