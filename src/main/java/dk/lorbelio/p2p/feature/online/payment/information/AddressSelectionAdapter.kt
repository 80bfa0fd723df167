/*
 * Shows a user's delivery addresses as a selectable list. submitAddresses sorts the preferred
 * address to the front, pairs each address with a corner style from its position, and hands the
 * items to the base list adapter. getItemViewType picks a layout from the address subtype, and
 * onBindViewHolder uses that layout id to choose how to bind. Every row reports a tap through
 * onItemSelected, while Other and Company rows also report edit taps through onItemEditClicked.
 * The checked mark comes from the selectedAddressId given at construction, so it does not change
 * after binding.
 */
package dk.lorbelio.p2p.feature.online.payment.information

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.base.ItemListAdapter
import app.base.ItemViewHolder
import dk.lorbelio.mobilepay.BR
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.customview.BorderStyle
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address

class AddressSelectionAdapter(
    private val selectedAddressId: String?,
    val onItemSelected: (address: Address) -> Unit,
    val onItemEditClicked: (address: Address) -> Unit
) : ItemListAdapter<AddressSelectionAdapter.AddressListItem>(AddressItemCallback()) {

    /**
     * Both checks compare the address and the corner style, so a row whose address or style
     * changes counts as a different item, not an updated one.
     */
    private class AddressItemCallback : DiffUtil.ItemCallback<AddressListItem>() {
        override fun areItemsTheSame(oldItem: AddressListItem, newItem: AddressListItem): Boolean =
            areContentsTheSame(oldItem, newItem)

        override fun areContentsTheSame(oldItem: AddressListItem, newItem: AddressListItem): Boolean =
            oldItem.address == newItem.address &&
                oldItem.cornerRoundingStyle == newItem.cornerRoundingStyle
    }

    data class AddressListItem(
        val address: Address,
        val cornerRoundingStyle: BorderStyle
    )

    class PreferredAddressComparator : Comparator<Address> {
        /**
         * Compares the negated preferred flags, so preferred addresses (false) sort ahead of the
         * rest (true). Both arguments are dereferenced with !!, so elements must be non-null.
         */
        override fun compare(o1: Address?, o2: Address?): Int =
            compareValues(!o1!!.isPreferredDeliveryAddress, !o2!!.isPreferredDeliveryAddress)
    }

    fun submitAddresses(addresses: List<Address>) {
        submitList(buildItems(addresses))
    }

    override fun getItemViewType(position: Int): Int {
        with(getItem(position)) {
            return when (address) {
                is Address.Home -> R.layout.view_address_delivery_selection_item_home
                is Address.Other -> R.layout.view_address_delivery_selection_item_other
                is Address.Company -> R.layout.view_address_delivery_selection_item_company
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // holder.layoutId is expected to carry the layout chosen in getItemViewType. A layout id
        // that matches none of the three branches leaves the holder unbound.
        when (holder.layoutId) {
            R.layout.view_address_delivery_selection_item_home -> bindHomeItem(holder, position)
            R.layout.view_address_delivery_selection_item_other -> bindOtherItem(holder, position)
            R.layout.view_address_delivery_selection_item_company -> bindCompanyItem(
                holder,
                position
            )
        }
    }

    /**
     * Home rows set no edit listener, so onItemEditClicked never fires for a Home address.
     */
    private fun bindHomeItem(holder: ItemViewHolder, position: Int) {
        getItem(position).also {
            bindItem(it.cornerRoundingStyle, holder.binding, it.address)
        }
    }

    private fun bindOtherItem(holder: ItemViewHolder, position: Int) {
        getItem(position).also {
            bindItem(it.cornerRoundingStyle, holder.binding, it.address)
            holder.binding.setVariable(BR.onClickListener, View.OnClickListener { _ -> onItemEditClicked(it.address) })
        }
    }

    private fun bindCompanyItem(holder: ItemViewHolder, position: Int) {
        getItem(position).also {
            bindItem(it.cornerRoundingStyle, holder.binding, it.address)
            holder.binding.setVariable(BR.onClickListener, View.OnClickListener { _ -> onItemEditClicked(it.address) })
        }
    }

    private fun bindItem(
        cornerRoundingStyle: BorderStyle,
        binding: ViewDataBinding,
        address: Address
    ) {
        binding.setVariable(BR.onSelectedListener, View.OnClickListener { _ -> onItemSelected(address) })
        binding.setVariable(BR.borderStyle, cornerRoundingStyle)
        binding.setVariable(BR.address, address)
        // A row is checked only when its id equals the id given at construction.
        binding.setVariable(BR.checked, address.id == selectedAddressId)
    }

    private fun buildItems(addresses: List<Address>): List<AddressListItem> =
        with(addresses.sortedWith(PreferredAddressComparator())) {
            mapIndexed { index, address ->
                AddressListItem(
                    address = address,
                    cornerRoundingStyle = resolveCornerRounding(index, addresses.size)
                )
            }
        }

    /**
     * Branches are tried in order, which lets index 1 win over the last-item check. For 2 items
     * the result is ALL, ALL. For 4 items it is ALL, TOP, NONE, BOTTOM. A single item gets ALL.
     */
    private fun resolveCornerRounding(index: Int, listSize: Int) = when {
        // first - no matter the layout
        index == 0 -> BorderStyle.ALL
        // second - if list has 2 items it also needs to be fully rounded
        index == 1 && listSize == 2 -> BorderStyle.ALL
        // second - if list has more than 2 items rounding should be on top
        index == 1 && listSize > 2 -> BorderStyle.TOP
        // last - no matter the layout
        index == listSize - 1 -> BorderStyle.BOTTOM
        // everyone else has no rounding
        else -> BorderStyle.NONE
    }
}
