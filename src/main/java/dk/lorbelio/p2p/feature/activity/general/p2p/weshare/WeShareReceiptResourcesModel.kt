/*
 * A receipt model backed by Android resources, which takes its send body from the base class only
 * when the confirmed data has a non-empty card type.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p.weshare

import android.content.res.Resources
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel
import dk.lorbelio.p2p.feature.weshare.WeShareReceiptData

class WeShareReceiptResourcesModel(override val resources: Resources) : BaseReceiptViewModel<WeShareReceiptData>(resources) {

    override fun buildSendBody(): String {

        // This is true, false or null. Null data or a null type gives null, an empty type such as
        // "" gives false, and "VISA" gives true.
        val cardType = if (confirmReceiptData.value != null && confirmReceiptData.value!!.cardType != null) { confirmReceiptData.value!!.cardType!!.isNotEmpty() } else { null }

        // Only true passes; false and null both give an empty body.
        return if(cardType == true) {
            return super.buildSendBody()
        } else {
            ""
        }
    }
}
