/*
 * Turns a fixed country list into data-bound rows, gives each row a border style from its place in
 * the list, and reports taps through the supplied callback.
 */
package dk.lorbelio.p2p.feature.countryselection.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemViewHolder
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.customview.BorderStyle
import dk.lorbelio.p2p.feature.missingaddress.service.model.Country

class CountryAdapter(private val countries: List<Country>, private val onCountrySelected: (Country) -> Unit) : RecyclerView.Adapter<ItemViewHolder>() {

    private val layoutId = R.layout.view_country_selection_item

    /**
     * With three items, positions 0, 1 and 2 get TOP, NONE and BOTTOM, while a lone item gets ALL
     * because that check comes first.
     */
    private fun getItemPosition(position: Int) = when {
        itemCount == 1 -> BorderStyle.ALL
        position == 0 -> BorderStyle.TOP
        position == itemCount - 1 -> BorderStyle.BOTTOM
        else -> BorderStyle.NONE
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val country = countries[position]
        // Binding variable ids: 26 is the country, 25 its border style
        holder.binding.setVariable(26, country)
        holder.binding.setVariable(25, getItemPosition(position))
        // The listener is set again on every bind, so a recycled row reports its current country.
        holder.itemView.setOnClickListener { onCountrySelected(country) }
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun getItemCount() = countries.size

    /**
     * Every row returns the layout id as its view type, so there is only one type.
     */
    override fun getItemViewType(position: Int) = layoutId
}
