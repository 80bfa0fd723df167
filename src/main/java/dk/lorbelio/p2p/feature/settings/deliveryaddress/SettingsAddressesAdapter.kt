/*
 * Shows delivery addresses in a RecyclerView with one layout per Address subtype and reports taps
 * through onItemClicked. submitAddresses stores the nickname for the home item. Then buildItems
 * sorts the addresses and gives each position a corner rounding style before the list is handed to
 * the base adapter for diffing. The layout resource id serves as the view type, so getItemViewType
 * and onBindViewHolder must map each subtype to the same layout; each bind function's cast relies
 * on that pairing.
 */
package dk.lorbelio.p2p.feature.settings.deliveryaddress

import androidx.recyclerview.widget.DiffUtil
import app.base.ItemListAdapter
import app.base.ItemViewHolder
import dk.lorbelio.mobilepay.BR
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.customview.BorderStyle
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address

/**
 * [RecyclerView] adapter for user's delivery addresses.
 *
 * @property onItemClicked Action to be invoked when address item is clicked.
 */
class SettingsAddressesAdapter(
    val onItemClicked: (Address) -> Unit
) : ItemListAdapter<SettingsAddressesAdapter.AddressListItem>(AddressDiffCallback()) {

    data class AddressListItem(
        val address: Address,
        val cornerRoundingStyle: BorderStyle
    )

    /**
     * Preferred nickname bound to the home address item.
     */
    private var preferredNickname: String = ""

    /**
     * A null nickname is stored as an empty string. The field is set before submitList so that
     * binds triggered by the new list read the new value.
     */
    fun submitAddresses(addresses: List<Address>, preferredNickname: String?) {
        this.preferredNickname = preferredNickname.orEmpty()
        submitList(buildItems(addresses))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (holder.layoutId) {
            R.layout.view_settings_delivery_address_item_company -> bindCompanionItem(holder, position)
            R.layout.view_settings_delivery_address_item_home -> bindHomeItem(holder, position)
            R.layout.view_settings_delivery_address_item_other -> bindOtherItem(holder, position)
        }
    }

    /**
     * Returns a layout id rather than a small index, and onBindViewHolder reads it back through
     * holder.layoutId.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item.address) {
            is Address.Home -> R.layout.view_settings_delivery_address_item_home
            is Address.Company -> R.layout.view_settings_delivery_address_item_company
            is Address.Other -> R.layout.view_settings_delivery_address_item_other
        }
    }

    private fun bindOtherItem(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        val address = item.address as Address.Other
        holder.itemView.setOnClickListener { onItemClicked(address) }
        holder.binding.setVariable(BR.cornerRoundingStyle, item.cornerRoundingStyle)
        holder.binding.setVariable(BR.address, address)
    }

    private fun bindHomeItem(
        holder: ItemViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        val address = item.address as Address.Home
        holder.itemView.setOnClickListener { onItemClicked(address) }
        // Only the home item binds preferredNickname. Company and other items get just the corner
        // style and the address.
        holder.binding.setVariable(BR.preferredNickname, preferredNickname)
        holder.binding.setVariable(BR.cornerRoundingStyle, item.cornerRoundingStyle)
        holder.binding.setVariable(BR.address, address)
    }

    private fun bindCompanionItem(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        val address = item.address as Address.Company
        holder.itemView.setOnClickListener { onItemClicked(address) }
        holder.binding.setVariable(BR.cornerRoundingStyle, item.cornerRoundingStyle)
        holder.binding.setVariable(BR.address, address)
    }

    private class AddressDiffCallback : DiffUtil.ItemCallback<AddressListItem>() {
        override fun areItemsTheSame(oldItem: AddressListItem, newItem: AddressListItem): Boolean {
            // Both callbacks compare the whole address and the corner style. An item whose address
            // fields change, or whose style changes because its position moved, therefore counts
            // as a different item rather than an updated one.
            return oldItem.address == newItem.address &&
                oldItem.cornerRoundingStyle == newItem.cornerRoundingStyle
        }

        override fun areContentsTheSame(
            oldItem: AddressListItem,
            newItem: AddressListItem
        ): Boolean = oldItem.address == newItem.address &&
            oldItem.cornerRoundingStyle == newItem.cornerRoundingStyle
    }

    /**
     * Responsible for calculating corner rounding style between the items.
     */
    private fun cornerStyle(index: Int, itemListSize: Int): BorderStyle {
        val firstItemIndex = 0
        val secondItemIndex = 1
        val lastItemIndex = itemListSize - 1

        // With four items, index 0 gets ALL, 1 gets TOP, 2 gets NONE and 3 gets BOTTOM. With two
        // items both get ALL, and with three the last gets BOTTOM. The first item is always
        // rounded on its own, and the rest form one group.
        return when {
            index == firstItemIndex -> BorderStyle.ALL
            index == secondItemIndex && itemListSize == 2 -> BorderStyle.ALL
            index == secondItemIndex && itemListSize > 2 -> BorderStyle.TOP
            index == lastItemIndex -> BorderStyle.BOTTOM
            else -> BorderStyle.NONE
        }
    }

    /**
     * Converts existing list of [Address]s into [AddressListItem]`s by sorting items and calculating
     * corner rounding style.
     */
    private fun buildItems(addresses: List<Address>): List<AddressListItem> {
        // Because false sorts before true, preferred addresses come first, then Home addresses,
        // then the rest ordered by addressNickname.
        val sortedAddresses = addresses.sortedWith(
            compareBy(
                { !it.isPreferredDeliveryAddress },
                { it !is Address.Home },
                { it.addressNickname }
            )
        )
        // Styles are assigned after sorting, so each style follows the position, not the address.
        // addresses.size equals the sorted list's size.
        return sortedAddresses.mapIndexed { index, address ->
            AddressListItem(
                address = address,
                cornerRoundingStyle = cornerStyle(index, addresses.size)
            )
        }
    }
}
