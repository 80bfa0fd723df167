// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_activity_list
// (kotlinx.android.synthetic.main.fragment_activity_list.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_activity_list

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.wActivityList: androidx.coordinatorlayout.widget.CoordinatorLayout
    get() = view!!.findViewById<androidx.coordinatorlayout.widget.CoordinatorLayout>(R.id.wActivityList)!!

val androidx.fragment.app.Fragment.activityList: androidx.recyclerview.widget.RecyclerView
    get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvActivities)!!

val androidx.fragment.app.Fragment.refreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = view!!.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refreshLayout)!!

val androidx.fragment.app.Fragment.ivSearch: android.widget.ImageView
    get() = view!!.findViewById<android.widget.ImageView>(R.id.ivSearch)!!

val androidx.fragment.app.Fragment.searchEditText: android.widget.EditText
    get() = view!!.findViewById<android.widget.EditText>(R.id.etSearch)!!

val androidx.fragment.app.Fragment.bMore: android.widget.ImageButton
    get() = view!!.findViewById<android.widget.ImageButton>(R.id.bMore)!!

val androidx.fragment.app.Fragment.toolbar: androidx.appcompat.widget.Toolbar
    get() = view!!.findViewById<androidx.appcompat.widget.Toolbar>(R.id.wActivityListToolbar)!!

val androidx.fragment.app.Fragment.searchField: android.widget.EditText
    get() = view!!.findViewById<android.widget.EditText>(R.id.etSearch)!!

val androidx.fragment.app.Fragment.appBarLayout: com.google.android.material.appbar.AppBarLayout
    get() = view!!.findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.wActivitiesAppBar)!!
