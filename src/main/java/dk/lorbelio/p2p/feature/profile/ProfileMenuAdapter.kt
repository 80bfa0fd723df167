/*
 * Shows the profile menu as a list of card rows and reports taps. A new list goes through
 * updateItems into an AsyncListDiffer, which diffs it off the main thread and, once the result is
 * committed, also stores the list in items. getItemCount and binding read the differ's list. Each
 * bind sets the row's data binding variable, wires a throttled click that tracks the item and then
 * forwards it, and restyles the card so the first and last rows form the rounded ends of one
 * joined block. The styles edit the card's layout params in place, so every bind resets them
 * first.
 */
package dk.lorbelio.p2p.feature.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemViewHolder
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem
import dk.lorbelio.p2p.feature.profile.model.ProfileMenuListItem
import dk.lorbelio.p2p.utils.listener.throttleDefault
import app.mvi.TrackingManager
import app.di2.trackMenuItemClicked as trackMenuItemClick

class ProfileMenuAdapter(
    private val tracker: TrackingManager,
    private val onItemClicked: (ProfileMenuItem) -> Unit,
) : RecyclerView.Adapter<ItemViewHolder>() {

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Set once submitList's diff is committed, so the position checks that read it see the same
     * list as differ.currentList.
     */
    private var items: List<ProfileMenuListItem> = emptyList()

    /**
     * Any is used as the element type, but the adapter only ever submits ProfileMenuListItem
     * values.
     */
    object DiffCallback : DiffUtil.ItemCallback<Any>() {

        override fun areContentsTheSame(
            oldItem: Any,
            newItem: Any,
        ): Boolean {
            return if (oldItem is ProfileMenuListItem && newItem is ProfileMenuListItem) {
                haveSameContent(oldItem, newItem)
            } else {
                // A pair that is not two menu items is reported as unchanged.
                true
            }
        }

        override fun areItemsTheSame(
            oldItem: Any,
            newItem: Any,
        ): Boolean {
            // Any two menu items count as the same item, so the diff matches rows by position and
            // relies on content checks to rebind changed ones.
            return oldItem is ProfileMenuListItem && newItem is ProfileMenuListItem
        }

        private fun haveSameContent(
            oldItem: ProfileMenuListItem,
            newItem: ProfileMenuListItem,
        ): Boolean {
            return (oldItem.iconRes == newItem.iconRes &&
                oldItem.textRes == newItem.textRes &&
                oldItem.isHighlighted == newItem.isHighlighted)
        }
    }

    /**
     * Each submit runs a diff against the list that was last committed, and adapter notifications
     * are dispatched to this adapter.
     */
    private val differ = AsyncListDiffer<Any>(this, DiffCallback)

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate it directly.
     */
    override fun getItemViewType(position: Int): Int = when (differ.currentList[position]) {
        is ProfileMenuListItem -> R.layout.item_menu_profile
        else -> throw IllegalStateException("Unknown view type at position $position")
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder = ItemViewHolder(inflateItemView(parent, viewType))

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
    ) {
        // Holders of any other type are left unbound.
        when (holder.itemViewType) {
            R.layout.item_menu_profile -> bindItem(holder, position)
        }
    }

    private fun bindItem(
        holder: ItemViewHolder,
        position: Int,
    ) {
        val currentItem = differ.currentList[position] as ProfileMenuListItem

        with(holder) {
            // 89 is the data binding variable id of the bound item
            binding.setVariable(89, currentItem)
            binding.executePendingBindings()
        }

        // The listener is set on every bind, so it captures the item this holder shows now and not
        // one from an earlier row.
        holder.itemView.throttleDefault {
            tracker.trackMenuItemClick(currentItem.item)
            onItemClicked.invoke(currentItem.item)
        }

        // Only one style is applied per row, and the first match wins. In a two-item list the
        // first row is also second-to-last and gets only the first-row style. A rebound or recycled
        // holder keeps the style of its last row, so each bind starts from the layout's look.
        applyDefaultStyle(holder.itemView)
        if (isFirstCurrentItem(currentItem)) {
            applyFirstItemStyle(holder.itemView)
        } else if (isSecondToLastItem(currentItem)) {
            applyNegativeTopMargin(holder.itemView)
        } else if (isLastItem(currentItem)) {
            applyLastItemStyle(holder.itemView)
        }
    }

    private fun isFirstCurrentItem(item: ProfileMenuListItem): Boolean {
        return differ.currentList.filterIsInstance<ProfileMenuListItem>()
            .firstOrNull() == item
    }

    private fun isLastItem(item: ProfileMenuListItem): Boolean {
        return items.last() == item
    }

    private fun isSecondToLastItem(item: ProfileMenuListItem): Boolean {
        // This is reached only for a row that is not first, so the list has at least two items and
        // the index is never negative.
        return item == items[items.lastIndex - 1]
    }

    internal fun updateItems(value: List<ProfileMenuListItem>) {
        differ.submitList(value.toObjectList()) { items = value }
    }

    /**
     * A fresh list is built so the differ never gets the caller's own instance, since submitting
     * the identical list object again is ignored and no diff would run.
     */
    private fun List<ProfileMenuListItem>.toObjectList(): List<Any> {
        return mutableListOf<Any>().apply {
            if (this@toObjectList.isNotEmpty()) {
                addAll(this@toObjectList)
            }
        }
    }

    private fun getCardCornerMargin(view: View): Int {
        return view.resources.getDimensionPixelSize(R.dimen.card_corner_margin)
    }

    private fun getDefaultCornerRadius(view: View): Int {
        return view.resources.getDimensionPixelSize(R.dimen.default_corner_radius)
    }

    private fun getSpacingMedium(view: View): Int {
        return view.resources.getDimensionPixelSize(R.dimen.spacing_m)
    }

    private fun getSpacingLarge(view: View): Int {
        // This is truncated with toInt, while the other spacing getters use getDimensionPixelSize,
        // which rounds.
        return view.resources.getDimension(R.dimen.spacing_l).toInt()
    }

    /**
     * Height must be reset here because the other styles add to it. For example, with a 56px
     * default and an 8px corner margin, the first row becomes 72px, and without this reset a
     * rebind would make it 88px.
     */
    private fun applyDefaultStyle(view: View) {
        with(view as CardView) {
            findViewById<View>(ViewIds.v_separator).visibility = View.VISIBLE
            radius = resources.getDimension(R.dimen.cardview_default_radius)
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
            params.height = resources.getDimensionPixelSize(R.dimen.default_item_height)
        }
    }

    private fun applyNegativeTopMargin(view: View) {
        with(view) {
            val cardCornerMargin = getCardCornerMargin(this)
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // Half the corner margin is pulled upward, and the height grows by the full margin, so
            // the row tucks under the row above it.
            params.topMargin = -cardCornerMargin / 2
            params.height += cardCornerMargin
            requestLayout()
        }
    }

    private fun applyFirstItemStyle(view: View) {
        with(view as CardView) {
            findViewById<View>(ViewIds.v_separator).visibility = View.GONE
            radius = getDefaultCornerRadius(this).toFloat()

            val cardCornerMargin = getCardCornerMargin(this)
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // A negative bottom margin plus the doubled extra height lets the rounded bottom
            // corners hide beneath the next row, while the top margin spaces the block from the
            // content above.
            params.bottomMargin = -cardCornerMargin
            params.height += cardCornerMargin * 2
            params.topMargin = getSpacingMedium(view)
            requestLayout()
        }
    }

    private fun applyLastItemStyle(view: View) {
        with(view as CardView) {
            radius = getDefaultCornerRadius(this).toFloat()

            val cardCornerMargin = getCardCornerMargin(this)
            val bottomSpacing = getSpacingLarge(this)
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // This mirrors the first row: the rounded top corners slide under the row above, and
            // the large bottom spacing ends the block.
            params.topMargin = -cardCornerMargin
            params.height += cardCornerMargin
            params.bottomMargin = bottomSpacing
            requestLayout()
        }
    }

    private fun inflateItemView(
        parent: ViewGroup,
        @LayoutRes layoutId: Int,
    ): View = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
}
