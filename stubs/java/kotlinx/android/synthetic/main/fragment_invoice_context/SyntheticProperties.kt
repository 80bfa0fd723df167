// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_invoice_context
// (kotlinx.android.synthetic.main.fragment_invoice_context.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_invoice_context

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.iv_logo: android.widget.ImageView
    get() = view!!.findViewById<android.widget.ImageView>(R.id.iv_logo)!!

val androidx.fragment.app.Fragment.invoiceTotalTitle: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.invoiceTotalTitle)!!

val androidx.fragment.app.Fragment.items: androidx.recyclerview.widget.RecyclerView
    get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.items)!!

val androidx.fragment.app.Fragment.vatSummary: androidx.recyclerview.widget.RecyclerView
    get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.vatSummary)!!

val androidx.fragment.app.Fragment.rejectInvoice: android.widget.Button
    get() = view!!.findViewById<android.widget.Button>(R.id.rejectInvoice)!!

val androidx.fragment.app.Fragment.confirmInvoice: android.widget.Button
    get() = view!!.findViewById<android.widget.Button>(R.id.confirmInvoice)!!

val androidx.fragment.app.Fragment.invoiceDetails: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.invoiceDetails)!!
