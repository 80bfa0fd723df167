/*
 * Lists suggestion options as rows of an icon and text, and each click passes its option to
 * onOptionSelected. submitOptions hands a copied list to ItemListAdapter, which supplies getItem
 * and uses one row layout for every position. OptionDiffCallback lets the list diff the old
 * options against the new ones by option type.
 */
package dk.lorbelio.p2p.feature.component.suggestionsoptionspicker

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import app.base.ItemListAdapter
import app.base.ItemViewHolder
import dk.lorbelio.mobilepay.R
import kotlinx.android.synthetic.main.item_suggestions_option.view.*

class SuggestionsOptionsAdapter(
        val onOptionSelected: (SuggestionsOption) -> Unit
): ItemListAdapter<SuggestionsOption>(OptionDiffCallback()) {

    private var options: List<SuggestionsOption> = emptyList()

    override fun bind(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        // Each known option maps to its own string and icon; an option type with no branch here
        // leaves its row's views unchanged.
        when (item) {
            SuggestionsOption.HideSuggestionsOption -> bindOption(
                    holder,
                    item,
                    R.string.contact_picker_hide_suggestion,
                    R.drawable.ic_hide
            )
            SuggestionsOption.UnhideAllSuggestionsOption -> bindOption(
                    holder,
                    item,
                    R.string.contact_picker_unhide_all_suggestions,
                    R.drawable.ic_unhide
            )
        }
    }

    @LayoutRes
    override fun getLayoutResId(position: Int): Int = R.layout.item_suggestions_option

    private fun bindOption(
            holder: ItemViewHolder,
            option: SuggestionsOption,
            @StringRes textRes: Int,
            @DrawableRes iconRes: Int
    ) {
        holder.itemView.apply {
            optionIcon.setImageResource(iconRes)
            optionText.text = context.getString(textRes)
            // Replaces any earlier click listener, so a recycled row reports the option it now
            // shows.
            setOnClickListener { onOptionSelected(option) }
        }
    }

    private fun copyOptions(options: List<SuggestionsOption>): List<SuggestionsOption> =
            mutableListOf<SuggestionsOption>().apply { addAll(options) }

    fun submitOptions(options: List<SuggestionsOption>) {
        this.options = options
        // The copy is a different list instance from the caller's, so later changes to the
        // caller's list do not reach the adapter.
        submitList(copyOptions(options))
    }

    class OptionDiffCallback: DiffUtil.ItemCallback<SuggestionsOption>() {

        /**
         * Identity and content use the same test: two entries match when they are the same option
         * type. For example, old [Hide] and new [Hide, UnhideAll] keep the Hide row and insert
         * UnhideAll.
         */
        override fun areItemsTheSame(oldItem: SuggestionsOption, newItem: SuggestionsOption): Boolean =
                areContentsTheSame(oldItem, newItem)

        override fun areContentsTheSame(oldItem: SuggestionsOption, newItem: SuggestionsOption): Boolean =
                ((oldItem is SuggestionsOption.HideSuggestionsOption) && (newItem is SuggestionsOption.HideSuggestionsOption)) ||
                        ((oldItem is SuggestionsOption.UnhideAllSuggestionsOption) && (newItem is SuggestionsOption.UnhideAllSuggestionsOption))
    }
}
