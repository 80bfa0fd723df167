/*
 * Shows each license from LicenseRepository as a row in a vertical list with dividers between
 * rows. Each onCreateView rebuilds the item list and makes a new adapter, so the list matches the
 * repository every time the view is created.
 */
package dk.lorbelio.p2p.ui.licenses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ListItemAdapter
import app.licenses.LicenseListItem
import licenses.LicenseRepository
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.base.LegacyFragment

class LicensesListFragment : LegacyFragment() {

    companion object {
        private val TAG = LicensesListFragment::class.java.simpleName
    }

    private lateinit var list: ArrayList<LicenseListItem>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The list is replaced each time the view is created, so coming back to this fragment from
        // the back stack does not add duplicate items.
        list = ArrayList()

        for (item in LicenseRepository().getLicenses()) {
            list.add(LicenseListItem(item))
        }

        val layout = inflater.inflate(R.layout.fragment_licenses_list, container, false)

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        layout.findViewById<RecyclerView>(ViewIds.RECYCLER_VIEW).layoutManager = layoutManager

        layout.findViewById<RecyclerView>(ViewIds.RECYCLER_VIEW).adapter = ListItemAdapter(list)
        layout.findViewById<RecyclerView>(ViewIds.RECYCLER_VIEW).adapter?.notifyDataSetChanged()

        // The divider goes on the newly inflated RecyclerView, so it is never added twice, and it
        // follows the layout manager's vertical orientation.
        layout.findViewById<RecyclerView>(ViewIds.RECYCLER_VIEW).addItemDecoration(
                DividerItemDecoration((layout.findViewById<RecyclerView>(ViewIds.RECYCLER_VIEW)).context, layoutManager.orientation)
        )

        return layout
    }
}
