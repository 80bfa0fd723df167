// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_invoice_success
// (kotlinx.android.synthetic.main.fragment_invoice_success.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_invoice_success

import dk.lorbelio.mobilepay.R

internal val androidx.fragment.app.Fragment.r_receipt: dk.lorbelio.p2p.feature.component.receipt.Receipt
    get() = view!!.findViewById<dk.lorbelio.p2p.feature.component.receipt.Receipt>(R.id.r_receipt)!!
