/*
 * Feeds a grid of contact suggestions to a list adapter. Each ContactListItem subtype maps to a
 * layout id that also serves as the view type, and onBindViewHolder dispatches on that id to a
 * bind method. Binding sets data binding variables, click and long-click callbacks and
 * accessibility descriptions; shop logos load through Coil with rounded corners, while person
 * photos go through the injected ImageLoader with a generated avatar as fallback. Lists reach the
 * adapter through the items setter or removeSelected, and SuggestionDiffCallback decides how
 * DiffUtil pairs old and new entries.
 */
package dk.lorbelio.p2p.feature.contactpicker

import app.base.ItemListAdapter
import app.base.ItemViewHolder
import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import coil.Coil
import coil.request.ImageRequest
import app.features.FeatureFlags
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.component.info.model.InformationItem
import dk.lorbelio.p2p.feature.contactpicker.ContactListItem.ContactItem
import dk.lorbelio.p2p.feature.contactpicker.ContactListItem.ContactItem.BoxContactItem
import dk.lorbelio.p2p.feature.contactpicker.ContactListItem.ContactItem.P2pContactItem
import dk.lorbelio.p2p.feature.contactpicker.ContactListItem.ContactItem.SelfContactItem
import dk.lorbelio.p2p.feature.contactpicker.ContactListItem.ContactItem.MyShopContactItem
import dk.lorbelio.p2p.helper.imageloader.DisplayImageOptions
import dk.lorbelio.p2p.helper.imageloader.ImageLoader
import dk.lorbelio.p2p.helper.imageloader.RoundedCornersTransformation
import dk.lorbelio.p2p.utils.DateAmountFormatter.dpToPx

class SuggestionsAdapter(
    val onItemClicked: (item: ContactItem) -> Unit,
    val onItemLongClicked: (aliasString: String) -> Unit,
    private val aliasImageLoader: ImageLoader,
    private val features: FeatureFlags
) :
    ItemListAdapter<ContactListItem>(
        diffCallback = SuggestionDiffCallback()
    ) {
    /**
     * Every assignment submits the new list, so DiffUtil diffs it against the list currently
     * shown.
     */
    var items: List<ContactListItem> = emptyList()
        set(value) {
            field = value
            submitList(value)
        }

    /**
     * The when has no else branch, so as an expression it compiles only while these cases cover
     * every ContactListItem subtype; P2p and shop items share one layout and bindContact tells
     * them apart.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is P2pContactItem,
            is MyShopContactItem ->
                R.layout.item_grid_contact
            is SelfContactItem -> R.layout.item_grid_init_split
            is BoxContactItem -> R.layout.item_grid_box_contact
            is ContactListItem.Loading -> R.layout.item_grid_contact_loading
            is ContactListItem.Divider -> R.layout.item_grid_contacts_error
            is ContactListItem.Empty -> R.layout.view_information_outlined
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (holder.itemViewType) {
            R.layout.item_grid_contact -> bindContact(holder, position)
            R.layout.item_grid_box_contact -> bindBoxContact(holder, position)
            R.layout.item_grid_init_split -> bindSelfContact(holder, position)
            R.layout.view_information_outlined -> bindHiddenSuggestions(holder)
            R.layout.item_grid_contact_loading, R.layout.item_grid_contacts_error -> {
                // Nothing to bind
            }
            else -> error("Unknown view type at position $position")
        }
    }

    /**
     * Drops every contact whose cleaned alias is in the given list and keeps non-contact entries
     * such as Loading. For example, five items with two matching aliases submit three and return
     * 3. It submits directly rather than through the items setter, so items still holds the list
     * from before the removal.
     */
    fun removeSelected(selectedSuggestionsAliases: List<String>): Int {
        val suggestionList = items.toMutableList()

        suggestionList.removeAll {
            it is ContactItem && selectedSuggestionsAliases.contains(it.alias.cleaned)
        }

        submitList(suggestionList)

        return suggestionList.size
    }

    private fun bindHiddenSuggestions(holder: ItemViewHolder) {
        // Full width, 69 dp tall, with the spacing_s dimension as margin on both sides.
        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(69f))
        val margin = holder.itemView.resources.getDimension(R.dimen.spacing_s).toInt()
        params.marginEnd = margin
        params.marginStart = margin
        holder.itemView.layoutParams = params

        // data binding variable id of the information model
        holder.binding.setVariable(
                56,
                InformationItem(
                    text = holder.itemView.context.getString(R.string.contact_picker_all_suggestions_hidden),
                    icon = R.drawable.ic_hide
                )
            )
    }

    private fun bindBoxContact(holder: ItemViewHolder, position: Int) {
        val model =
            getItem(position) as BoxContactItem

        // data binding variable ids of the contact name and the photo url
        holder.binding.setVariable(
            110,
            model.name
        )

        holder.binding.setVariable(
            55,
            model.photoUrl
        )

        holder.itemView.setOnClickListener { onItemClicked(model) }

        // Returning true consumes the long press so no click follows; the callback gets the alias
        // with country prefix.
        holder.itemView.setOnLongClickListener {
            onItemLongClicked(model.alias.withCountryPrefix)
            true
        }

        holder.itemView.contentDescription = "Box type receiver: ${model.name}"
    }

    /**
     * The self item binds only a click handler, with no long press, name or image.
     */
    private fun bindSelfContact(holder: ItemViewHolder, position: Int) {
        val model =
            getItem(position) as SelfContactItem

        holder.itemView.setOnClickListener { onItemClicked(model) }
    }

    private fun bindContact(holder: ItemViewHolder, position: Int) {
        val model =
            getItem(position) as ContactItem

        holder.itemView.setOnClickListener { onItemClicked(model) }
        holder.itemView.setOnLongClickListener {
            onItemLongClicked(model.alias.withCountryPrefix)
            true
        }

        // data binding variable id of the contact name
        holder.binding.setVariable(
            110,
            model.name
        )

        // Other ContactItem kinds get only the name and listeners here, with no content
        // description or image.
        when (model) {
            is MyShopContactItem -> {
                holder.itemView.contentDescription = "Shop type receiver: ${model.name}"
                loadShopLogo(holder = holder, item = model)
            }
            is P2pContactItem -> {
                holder.itemView.contentDescription = "Person type receiver: ${model.name}"
                loadPersonImage(holder = holder, item = model)
            }
            else -> Unit
        }

        // Applies the name variable now instead of on the next frame, so a recycled row does not
        // briefly show the previous contact's name.
        holder.binding.executePendingBindings()
    }

    private fun loadShopLogo(holder: ItemViewHolder, item: ContactItem) {
        holder.itemView.findViewById<ImageView>(ViewIds.ivUserImage).also { imageView ->

            Coil.imageLoader(imageView.context).apply {
                // Without a photo URL the request is still enqueued, so the error drawable
                // replaces whatever the view showed before.
                item.photoUrl.let {

                    // The same placeholder drawable is shown while loading and when loading fails,
                    // and hardware bitmaps are turned off for this request.
                    enqueue(
                        ImageRequest.Builder(imageView.context)
                            .data(it)
                            .target(imageView)
                            .apply {
                                transformations(
                                    RoundedCornersTransformation(
                                        radius = getCornerRadius(holder.itemView.context)
                                    )
                                )

                                placeholder(R.drawable.ic_merchant_logo_placeholder)
                                error(R.drawable.ic_merchant_logo_placeholder)
                            }
                            .allowHardware(false)
                            .build()
                    )
                }
            }
        }
    }

    /**
     * Returns the dimension in pixels for the rounded-corner transformation.
     */
    private fun getCornerRadius(context: Context) =
        context.resources.getDimension(
            R.dimen.rounded_merchant_logo_corner_radius
        )

    private fun loadPersonImage(holder: ItemViewHolder, item: ContactItem) {
        // The avatar is built from the prefixed alias and name and serves as both placeholder and
        // error drawable.
        val fallback = aliasImageLoader.createAvatarDrawable(
            holder.itemView.context,
            item.alias.withCountryPrefix,
            item.name
        )

        holder.itemView.findViewById<ImageView>(ViewIds.ivUserImage).also { imageView ->
            aliasImageLoader.applyImage(
                imageView,
                item.photoUrl,
                DisplayImageOptions(
                    errorDrawable = fallback,
                    placeholderDrawable = fallback
                ))
        }
    }

    class SuggestionDiffCallback : DiffUtil.ItemCallback<ContactListItem>() {

        /**
         * The four contact kinds match by full equality; every other pair, including two different
         * kinds, counts as the same item, so DiffUtil moves on to areContentsTheSame. For example,
         * Loading replaced by a P2pContactItem at the same position counts as the same item with
         * changed contents.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areItemsTheSame(oldItem: ContactListItem, newItem: ContactListItem): Boolean =
            when {
                oldItem is MyShopContactItem && newItem is MyShopContactItem -> oldItem == newItem
                oldItem is BoxContactItem && newItem is BoxContactItem -> oldItem == newItem
                oldItem is SelfContactItem && newItem is SelfContactItem -> oldItem == newItem
                oldItem is P2pContactItem && newItem is P2pContactItem -> oldItem == newItem
                else -> true
            }

        /**
         * Contact kinds compare only profileId, the three singleton markers match only themselves
         * by identity, and any mixed pair returns false, so a row whose kind changes is rebound.
         */
        override fun areContentsTheSame(
            oldItem: ContactListItem,
            newItem: ContactListItem
        ): Boolean {
            return when {
                oldItem is MyShopContactItem && newItem is MyShopContactItem ->
                    oldItem.profileId == newItem.profileId
                oldItem is BoxContactItem && newItem is BoxContactItem ->
                    oldItem.profileId == newItem.profileId
                oldItem is SelfContactItem && newItem is SelfContactItem ->
                    oldItem.profileId == newItem.profileId
                oldItem is P2pContactItem && newItem is P2pContactItem ->
                    oldItem.profileId == newItem.profileId
                oldItem === ContactListItem.Loading && newItem === ContactListItem.Loading -> true
                oldItem === ContactListItem.Divider && newItem === ContactListItem.Divider -> true
                oldItem === ContactListItem.Empty && newItem === ContactListItem.Empty -> true
                else -> false
            }
        }
    }
}
