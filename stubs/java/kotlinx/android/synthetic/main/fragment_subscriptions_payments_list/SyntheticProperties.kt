// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_subscriptions_payments_list
// (kotlinx.android.synthetic.main.fragment_subscriptions_payments_list.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_subscriptions_payments_list

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.rv_activities: androidx.recyclerview.widget.RecyclerView
    get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_activities)!!

val androidx.fragment.app.Fragment.swipe_container: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = view!!.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_container)!!
