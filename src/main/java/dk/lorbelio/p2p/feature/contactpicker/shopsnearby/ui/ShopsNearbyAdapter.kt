/*
 * Shows nearby shops in a RecyclerView, or a single status row in their place. setShops passes a
 * shop list to buildItems, which first checks device location and the fine-location permission,
 * then checks for null or empty input, and submits the result to the list adapter. getItemViewType
 * maps each item kind to a layout ID that also serves as the view type. onCreateViewHolder
 * inflates that ID directly and onBindViewHolder dispatches on it. Clicks on rows and prompts are
 * reported to the ShopNearbyListener.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.DiffUtil
import app.base.ItemListAdapter
import app.base.ItemViewHolder
import coil.Coil
import coil.request.ImageRequest
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.BR
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.base.customview.BorderStyle
import dk.lorbelio.p2p.feature.component.info.model.InformationItem
import dk.lorbelio.p2p.feature.contactpicker.model.ShopNearby
import dk.lorbelio.p2p.helper.imageloader.RoundedCornersTransformation
import location.LocationUtils

/**
 * The constructor context is used only for the location and permission checks in buildItems; row
 * binding uses each holder's own view context.
 */
class ShopsNearbyAdapter(
    private val context: Context,
    private val listener: ShopNearbyListener
) : ItemListAdapter<NearbyShopItem>(ItemDiffCallback()) {
    
    /**
     * Has one callback for each clickable element: a shop row, the enable-location prompt and the
     * permission prompt.
     */
    interface ShopNearbyListener {
        fun onShopSelected(shop: NearbyShopItem.NearbyShop)
        fun onEnableLocationClicked()
        fun onRequestLocationPermission()
    }
    
    /**
     * Holds the last value given to setShops, including null.
     */
    private var shops: List<NearbyShopItem.NearbyShop>? = null
    
    /**
     * Passing null does not empty the list: buildItems then yields one status row (location off,
     * permission missing or the error header). Use clearShops to show no rows at all.
     */
    fun setShops(shops: List<NearbyShopItem.NearbyShop>?) {
        this.shops = shops
        submitList(buildItems(this.shops))
    }
    
    fun clearShops() {
        submitList(emptyList())
    }
    
    /**
     * Divider and Footer share view_badge_info, so bindBadge has to read the item again to tell
     * them apart. Any item kind not listed here throws.
     */
    override fun getItemViewType(position: Int): Int = when (ShopsNearbyItemUtils.getItem(currentList, position)) {
        is NearbyShopItem.NearbyShop -> R.layout.item_shop_nearby
        is NearbyShopItem.Divider, is NearbyShopItem.Footer -> R.layout.view_badge_info
        is NearbyShopItem.Header -> R.layout.view_nearby_shops_error
        is NearbyShopItem.Placeholder -> R.layout.view_information_outlined
        else -> throw IllegalStateException("Unknown view type at position $position")
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(inflateView(parent, viewType))
    }
    
    /**
     * The header layout has no variables to set, so its branch only flushes the binding. Each
     * branch yields Unit, which lets the when act as the expression body.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = when (holder.itemViewType) {
        R.layout.view_nearby_shops_error -> holder.binding.executePendingBindings()
        R.layout.item_shop_nearby -> bindShop(holder, ShopsNearbyItemUtils.getItem(currentList, position))
        R.layout.view_badge_info -> bindBadge(holder, position)
        R.layout.view_information_outlined -> bindNoShops(holder)
        else -> throw NotImplementedError()
    }
    
    private fun bindShop(holder: ItemViewHolder, item: NearbyShopItem?) {
        if (item == null) return
        if (item !is NearbyShopItem.NearbyShop) return
        
        // Passes name and distance to the layout as a ShopNearby model, together with the corner
        // style that buildItems chose for this row.
        holder.binding.setVariable(BR.uiModel, ShopNearby(item.name, item.distance))
        holder.binding.setVariable(BR.style, item.cornerRoundingStyle)
        holder.itemView.setOnClickListener { listener.onShopSelected(item) }
        
        val shopImageView = holder.itemView.findViewById<ImageView>(ViewIds.ivShop)
        val imageLoader = Coil.imageLoader(shopImageView.context)
        // The logo is loaded into ivShop with rounded corners taken from a dimension resource. The
        // placeholder drawable is shown while it loads and also when the load fails.
        if (item.photoUrl != null) {
            imageLoader.enqueue(
                ImageRequest.Builder(shopImageView.context)
                    .data(item.photoUrl)
                    .target(shopImageView)
                    .transformations(RoundedCornersTransformation(holder.itemView.context.getLogoCornerRadius()))
                    .placeholder(R.drawable.ic_merchant_logo_placeholder)
                    .error(R.drawable.ic_merchant_logo_placeholder)
                    .allowHardware(false)
                    .build()
            )
        }
        // Applies the uiModel and style variables in this bind pass instead of waiting for the
        // next frame.
        holder.binding.executePendingBindings()
    }
    
    /**
     * A Footer means location services are off and gets the enable-location prompt. The only other
     * item that uses this layout is the Divider, which gets the permission prompt.
     */
    private fun bindBadge(holder: ItemViewHolder, position: Int) {
        when (ShopsNearbyItemUtils.getItem(currentList, position)) {
            is NearbyShopItem.Footer -> bindEnableLocation(holder)
            else -> bindPermissionPrompt(holder)
        }
    }
    
    private fun bindPermissionPrompt(holder: ItemViewHolder) {
        holder.binding.setVariable(BR.containerStartIcon, ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_location))
        holder.binding.setVariable(BR.containerBody, holder.itemView.resources.getString(R.string.permission_introduction_location_body))
        holder.binding.setVariable(BR.text, holder.itemView.resources.getString(R.string.contact_picker_location_permission_button))
        holder.itemView.setOnClickListener {
            listener.onRequestLocationPermission()
        }
    }
    
    private fun bindEnableLocation(holder: ItemViewHolder) {
        holder.binding.setVariable(BR.containerStartIcon, ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_location))
        holder.binding.setVariable(BR.containerBody, holder.itemView.resources.getString(R.string.contact_picker_location_improve_accuracy_body))
        holder.binding.setVariable(BR.text, holder.itemView.resources.getString(R.string.contact_picker_location_improve_accuracy_enable))
        holder.itemView.setOnClickListener {
            listener.onEnableLocationClicked()
        }
    }
    
    private fun bindNoShops(holder: ItemViewHolder) {
        holder.binding.setVariable(BR.information, InformationItem(holder.itemView.context.getString(R.string.contact_picker_shops_nearby_no_shops),
            R.drawable.ic_no_location))
    }
    
    /**
     * This yields exactly one status row unless location is on, permission is granted and shops
     * has at least one entry. The checks run in order, so location being off wins over a missing
     * permission. Each shop is copied together with a corner style. For shops A, B and C the
     * styles are TOP, NONE and BOTTOM; a list with one shop gets ALL.
     */
    private fun buildItems(shops: List<NearbyShopItem.NearbyShop>?): MutableList<NearbyShopItem> {
        val items = mutableListOf<NearbyShopItem>()
        when {
            !isLocationEnabled() -> items += NearbyShopItem.Footer
            !hasLocationPermission() -> items += NearbyShopItem.Divider
            shops == null -> items += NearbyShopItem.Header
            shops.isEmpty() -> items += NearbyShopItem.Placeholder
            else -> {
                val firstShop = shops.first()
                val lastShop = shops.last()
                shops.forEach { nearbyShop ->
                    val isFirst = nearbyShop == firstShop
                    val isLast = nearbyShop == lastShop
                    items += NearbyShopItem.NearbyShop(
                        nearbyShop.name,
                        nearbyShop.alias,
                        nearbyShop.photoUrl,
                        nearbyShop.distance,
                        resolveCornerStyle(isFirst, isLast)
                    )
                }
            }
        }
        return items
    }
    
    private fun resolveCornerStyle(
        isFirst: Boolean,
        isLast: Boolean
    ): BorderStyle = when {
        isFirst && isLast -> BorderStyle.ALL
        isFirst -> BorderStyle.TOP
        isLast -> BorderStyle.BOTTOM
        else -> BorderStyle.NONE
    }
    
    private fun Context.getLogoCornerRadius(): Float = resources.getDimension(R.dimen.rounded_merchant_logo_corner_radius)
    
    private fun inflateView(parent: ViewGroup, layoutId: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    
    private fun isLocationEnabled(): Boolean =
        LocationUtils.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    
    /**
     * PermissionChecker reports denied not only for an ungranted permission but also when the
     * permission is granted and its app op is disallowed.
     */
    private fun hasLocationPermission(): Boolean = PermissionChecker.checkSelfPermission(context,
        Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED
    
    /**
     * Both checks delegate to NearbyShopItem's isShopItem and isSectionHeader. DiffUtil uses the
     * results to decide which rows to move or rebind after each submitList.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<NearbyShopItem>() {
        override fun areItemsTheSame(oldItem: NearbyShopItem, newItem: NearbyShopItem): Boolean =
            oldItem.isShopItem(newItem)
        
        override fun areContentsTheSame(oldItem: NearbyShopItem, newItem: NearbyShopItem): Boolean =
            oldItem.isSectionHeader(newItem)
    }
    
}
