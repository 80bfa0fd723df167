package app.licenses

import app.base.BaseHandler
import app.base.ItemViewHolder
import dk.lorbelio.mobilepay.R

class LicenseListItem(
    private val license: LicenseModel
) : BaseHandler() {
    /**
     * The layout id doubles as the priority. The layout must declare binding variable 94.
     */
    override fun getPriority() = R.layout.item_licenses_list

    override fun bind(holder: ItemViewHolder, position: Int) {
        // 94 is the binding variable id of the license
        holder.binding.setVariable(94, license)
    }
}
