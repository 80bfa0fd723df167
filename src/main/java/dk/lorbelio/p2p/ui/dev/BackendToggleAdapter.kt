/*
 * Shows one row per backend feature toggle, each with a name and three buttons: follow the backend
 * value, force on, or force off. A row's look comes from the Toggle's backendState and state
 * fields. Each button click restyles the row, writes the new state back into the same Toggle
 * object, and sets or clears an entry in BackendQaOverrides. Besides its text colour, each button
 * gets an "active" or "inactive" tag, and the row itself is tagged with the toggle key.
 */
package dk.lorbelio.p2p.ui.dev

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemViewHolder
import app.features.BackendQaOverrides
import app.features.Toggle
import app.features.ToggleState
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import timber.log.Timber

class BackendToggleAdapter(private var toggles: List<Toggle>,
                           private val backendQaToggle: BackendQaOverrides) : RecyclerView.Adapter<ItemViewHolder>() {

    class ToggleKeyComparator : Comparator<Toggle> {
        override fun compare(p0: Toggle, p1: Toggle): Int {
            return compareValues(p0.key, p1.key)
        }
    }

    /**
     * This is used both as the single view type and as the layout to inflate, so
     * onCreateViewHolder can inflate straight from viewType.
     */
    @LayoutRes
    private val layoutResId = R.layout.view_toggle_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(viewType, parent, false)

        // Each time a holder is created, the list is replaced with a copy sorted by key, and
        // positions bound after that refer to this sorted order.
        this.toggles = toggles.sortedWith(ToggleKeyComparator())

        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return toggles.size
    }

    override fun getItemViewType(position: Int): Int {
        return layoutResId
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val model = toggles[position]

        holder.itemView.tag = model.key

        holder.itemView.findViewById<TextView>(ViewIds.backendToggleName).text = model.name

        // The backend button label comes from the remote value alone; any other backendState
        // leaves the label as it was and only logs a warning.
        when (model.backendState) {
            ToggleState.BackendOn -> holder.itemView.findViewById<Button>(ViewIds.b_backend).text = "Backend (ON)"
            ToggleState.BackendOff -> holder.itemView.findViewById<Button>(ViewIds.b_backend).text = "Backend (OFF)"
            ToggleState.BackendUnknown -> holder.itemView.findViewById<Button>(ViewIds.b_backend).text = "Backend (?)"
            else -> Timber.w("Unsupported initial backend state for ${model.key}: ${model.backendState}")
        }

        // Styles the three buttons by the current state. BackendOn, BackendOff and BackendUnknown
        // are what the view model assigns when no override is stored, so they mark the backend
        // button active and relabel it; Backend, the value a click sets, only restyles.
        when (model.state) {
            ToggleState.ManualOn -> applyManualOnActive(holder)
            ToggleState.ManualOff -> applyManualOffActive(holder)
            ToggleState.Backend -> applyBackendActive(holder)
            ToggleState.BackendOn -> {
                applyBackendActive(holder)
                holder.itemView.findViewById<Button>(ViewIds.b_backend).text = "Backend (ON)"
            }
            ToggleState.BackendOff -> {
                applyBackendActive(holder)
                holder.itemView.findViewById<Button>(ViewIds.b_backend).text = "Backend (OFF)"
            }
            ToggleState.BackendUnknown -> {
                applyBackendActive(holder)
                holder.itemView.findViewById<Button>(ViewIds.b_backend).text = "Backend (?)"
            }
            else -> Timber.w("Unsupported initial toggle state for ${model.key}: ${model.state}")
        }

        // Listeners are attached again on every bind and each one captures this row's model, so a
        // recycled view acts on the toggle it last showed.
        holder.itemView.findViewById<Button>(ViewIds.b_backend).setOnClickListener {
            applyBackendActive(holder)
            model.state = ToggleState.Backend

            backendQaToggle.clearOverride(model.key)
        }
        holder.itemView.findViewById<Button>(ViewIds.b_on).setOnClickListener {
            applyManualOnActive(holder)
            model.state = ToggleState.ManualOn

            // Stores true under the toggle's key; the off button below stores false.
            backendQaToggle.setOverride(model.key, true)
        }
        holder.itemView.findViewById<Button>(ViewIds.b_off).setOnClickListener {
            applyManualOffActive(holder)
            model.state = ToggleState.ManualOff

            backendQaToggle.setOverride(model.key, false)
        }
    }

    /**
     * Each apply method marks exactly one of the three buttons active and the other two inactive.
     */
    private fun applyBackendActive(holder: ItemViewHolder) {
        setActiveStyle(holder.itemView.findViewById(ViewIds.b_backend))
        setInactiveStyle(holder.itemView.findViewById(ViewIds.b_on))
        setInactiveStyle(holder.itemView.findViewById(ViewIds.b_off))
    }

    private fun applyManualOffActive(holder: ItemViewHolder) {
        setInactiveStyle(holder.itemView.findViewById(ViewIds.b_backend))
        setInactiveStyle(holder.itemView.findViewById(ViewIds.b_on))
        setActiveStyle(holder.itemView.findViewById(ViewIds.b_off))
    }

    private fun applyManualOnActive(holder: ItemViewHolder) {
        setInactiveStyle(holder.itemView.findViewById(ViewIds.b_backend))
        setActiveStyle(holder.itemView.findViewById(ViewIds.b_on))
        setInactiveStyle(holder.itemView.findViewById(ViewIds.b_off))
    }

    private fun setActiveStyle(button: Button) {
        button.setTextColor(ContextCompat.getColor(button.context, R.color.dark_blue))
        button.tag = "active"
    }

    private fun setInactiveStyle(button: Button) {
        button.setTextColor(ContextCompat.getColor(button.context, R.color.dark_blue_20_opacity_40))
        button.tag = "inactive"
    }
}
