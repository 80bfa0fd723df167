/*
 * Shows one row per local toggle, with an on button and an off button, in the order the list was
 * given. Binding colours the buttons from the model's isEnabled flag. Each click restyles the row,
 * updates isEnabled on the same model object and writes the value to LocalToggleStore under the
 * toggle's key.
 */
package dk.lorbelio.p2p.ui.dev.localtoggles

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemViewHolder
import app.features.LocalToggleModel
import app.features.LocalToggleStore
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds

class LocalToggleAdapter(private val toggles: List<LocalToggleModel>,
                         private val localQaToggle: LocalToggleStore)
    : RecyclerView.Adapter<ItemViewHolder>() {
    /**
     * This is both the only view type and the layout that onCreateViewHolder inflates from
     * viewType.
     */
    @LayoutRes
    private val layoutResId = R.layout.view_local_toggle_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(viewType, parent, false)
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

        holder.itemView.findViewById<TextView>(ViewIds.localToggleName).text = model.name

        // Both branches style both buttons, so a recycled row never keeps colours from a toggle it
        // showed before.
        if (model.isEnabled) {
            applyOnState(holder)
        } else {
            applyOffState(holder)
        }

        // Listeners are set again on every bind and capture the current model, so clicks on a
        // reused view act on the toggle now shown.
        holder.itemView.findViewById<Button>(ViewIds.bOn).setOnClickListener {
            applyOnState(holder)
            model.isEnabled = true
            localQaToggle.setValue(model.key, true)
        }
        holder.itemView.findViewById<Button>(ViewIds.bOff).setOnClickListener {
            applyOffState(holder)
            model.isEnabled = false
            localQaToggle.setValue(model.key, false)
        }
    }

    /**
     * The chosen button gets its selected colour and the other is reset to the neutral white
     * resource; text colour is the only state shown.
     */
    private fun applyOnState(holder: ItemViewHolder) {
        styleOnSelected(holder.itemView.findViewById(ViewIds.bOn))
        styleNeutral(holder.itemView.findViewById(ViewIds.bOff))
    }

    private fun applyOffState(holder: ItemViewHolder) {
        styleNeutral(holder.itemView.findViewById(ViewIds.bOn))
        styleOffSelected(holder.itemView.findViewById(ViewIds.bOff))
    }

    private fun styleOnSelected(button: Button) {
        button.setTextColor(ContextCompat.getColor(button.context, R.color.green_we_share))
    }

    private fun styleOffSelected(button: Button) {
        button.setTextColor(ContextCompat.getColor(button.context, R.color.btn_red))
    }

    private fun styleNeutral(button: Button) {
        button.setTextColor(ContextCompat.getColor(button.context, R.color.white))
    }
}
