/*
 * Lists the countries handed in through the launching intent and passes the one the user taps to
 * the selection view model. createIntent stores the list under the same key that loadCountries
 * reads back, and onCreate sets up the toolbar before filling the list.
 */
package dk.lorbelio.p2p.feature.countryselection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.RecyclerBinding
import dk.lorbelio.p2p.feature.countryselection.adapter.CountryAdapter
import dk.lorbelio.p2p.feature.missingaddress.service.model.Country
import dk.lorbelio.p2p.helper.selection.BaseSelectionActivity

class CountrySelectionActivity : BaseSelectionActivity<Country, RecyclerBinding>() {

    override val layoutId = R.layout.activity_country_selection

    private fun loadCountries() {
        // Both non-null assertions throw if the activity was started without the country extra, so
        // launch it through createIntent.
        val countries = intent.extras!!.getParcelableArrayList<Country>("ARG_COUNTRIES")!!.toList()
        // Each tap makes the tapped country the selection.
        findViewById<RecyclerView>(ViewIds.countryList).adapter = CountryAdapter(countries) { viewModel.setSelection(it) }
    }

    private fun setupToolbar() = (findViewById<View>(ViewIds.toolbar) as Toolbar).run {
        title = getString(R.string.choose_country_title)
        setSupportActionBar(this)
        setNavigationIcon(R.drawable.ic_navigation_back)
        setNavigationContentDescription(getString(R.string.back))
        // The toolbar's back arrow behaves like the system back button.
        setNavigationOnClickListener { onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        loadCountries()
    }

    companion object {

        /**
         * This key must match the one read in loadCountries.
         */
        fun createIntent(context: Context, countries: ArrayList<Country>): Intent = Intent(context, CountrySelectionActivity::class.java).apply {
            putParcelableArrayListExtra("ARG_COUNTRIES", countries)
        }
    }
}
