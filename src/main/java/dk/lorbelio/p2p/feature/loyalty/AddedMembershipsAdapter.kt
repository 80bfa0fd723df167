/*
 * Shows memberships as logo tiles and reports taps through the onItemClicked callback given at
 * construction. ListAdapter diffs each submitted list with MembershipDiffCallback. On each bind a
 * logo URL is built from the item's loyaltyProgramId and a logo width picked once from
 * containerWidth. A Coil request is then enqueued into the holder's ImageView, with the
 * placeholder drawable loaded instead when no URL is produced.
 */
package dk.lorbelio.p2p.feature.loyalty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.loyalty.model.Membership

class AddedMembershipsAdapter(
    private val onItemClicked: (Membership) -> Unit,
    containerWidth: Int
) : ListAdapter<Membership, AddedMembershipsAdapter.AddedMembershipViewHolder>(
    MembershipDiffCallback()
) {

    /**
     * Picked once, when the adapter is constructed, from the full container width. A later change
     * of width only takes effect with a new adapter.
     */
    private val imageSize = pickLogoWidth(containerWidth)

    inner class AddedMembershipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logoView: ImageView = itemView.findViewById(ViewIds.ivLogo)
        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is NO_POSITION while the item is being removed or before layout,
                // and getItem cannot take it, so such taps are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    onItemClicked(getItem(position))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: AddedMembershipViewHolder, position: Int) {
        getItem(position).let{ membership ->
            val logoUrl: String? = buildLogoUrl(
                loyaltyProgramId = membership.loyaltyProgramId,
                width = imageSize
            )
            val imageLoader: ImageLoader = Coil.imageLoader(holder.logoView.context)
            // With no URL the placeholder drawable itself goes through Coil as the request data. A
            // recycled holder therefore still gets a new image rather than keeping the previous
            // item's logo.
            if (logoUrl == null) {
                imageLoader.enqueue(
                    ImageRequest.Builder(context = holder.logoView.context)
                        .data(R.drawable.shape_loyalty_aspect_ratio_placeholder)
                        .target(holder.logoView)
                        .build()
                )
            } else {
                val request = ImageRequest.Builder(context = holder.logoView.context)
                    .data(logoUrl)
                    .target(holder.logoView)
                    .apply {
                        // The placeholder shows while the logo loads, and error shows the same
                        // drawable if the download fails.
                        placeholder(R.drawable.shape_loyalty_aspect_ratio_placeholder)
                        error(R.drawable.shape_loyalty_aspect_ratio_placeholder)
                    }
                    .build()
                imageLoader.enqueue(request)
            }
        }
    }

    /**
     * The view type argument is not used. This adapter does not override getItemViewType, so every
     * row inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, layoutRes: Int): AddedMembershipViewHolder {
        return LayoutInflater.from(parent.context).inflate(
            R.layout.loyalty_membership_item_added, parent, false
        ).let(::AddedMembershipViewHolder)
    }
}
