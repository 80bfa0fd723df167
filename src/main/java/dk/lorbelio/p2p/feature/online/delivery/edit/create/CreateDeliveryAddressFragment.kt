/*
 * Sets up a screen for creating a delivery address as two tabs in a view pager: a private-address
 * form and a company-address form. onViewCreated attaches a TabFragmentAdapter built on the child
 * fragment manager, binds and styles the tab layout for that pager, selects the first tab, and
 * restyles the host activity's action bar. The adapter is attached before the tab layout is bound
 * to the pager.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.create

import dk.lorbelio.p2p.databinding.CreateDeliveryAddressBinding
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.activity.activityviewpager.StyledTabLayout
import dk.lorbelio.p2p.feature.online.delivery.edit.company.EditCompanyDeliveryAddressFragment
import dk.lorbelio.p2p.feature.online.delivery.edit.company.EditCompanyDeliveryAddressFragmentArgs
import dk.lorbelio.p2p.feature.online.delivery.edit.other.EditOtherDeliveryAddressFragment
import dk.lorbelio.p2p.feature.online.delivery.edit.other.EditOtherDeliveryAddressFragmentArgs
import dk.lorbelio.p2p.utils.TabFragmentAdapter

class CreateDeliveryAddressFragment : CreateDeliveryAddressFragmentBase<CreateDeliveryAddressBinding, CreateDeliveryAddressViewModel>() {

    override val viewModel : CreateDeliveryAddressViewModel by viewModels()

    /**
     * Binds the tabs to the pager first, then sets the indicator color, the text size in pixels
     * and the text color; refreshTabStyles runs last, after every style value is set.
     */
    private fun setupTabLayout(tabLayout: StyledTabLayout, context: Context, viewPager: ViewPager) {
        tabLayout.setupWithViewPager(viewPager)

        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.mp_blue))

        val textSize = tabLayout.resources.getDimensionPixelSize(R.dimen.text_large)
        tabLayout.textSize = textSize
        tabLayout.textColor = ContextCompat.getColor(context, R.color.dark_blue)
        tabLayout.refreshTabStyles()
    }

    /**
     * List order sets tab order: index 0 is the private-address form and index 1 is the company
     * form, and each gets default-constructed arguments as its bundle.
     */
    private fun buildTabItems(): List<TabFragmentAdapter.TabInfo> =
            listOf(
                    TabFragmentAdapter.TabInfo(
                            EditOtherDeliveryAddressFragment::class.java,
                            EditOtherDeliveryAddressFragmentArgs().toBundle(),
                            getString(R.string.settings_address_private_address_tab)
                    ),
                    TabFragmentAdapter.TabInfo(
                            EditCompanyDeliveryAddressFragment::class.java,
                            EditCompanyDeliveryAddressFragmentArgs().toBundle(),
                            getString(R.string.settings_address_company_address_tab)
                    )
            )

    /**
     * Acts only when the host is an AppCompatActivity. If there is no action bar, the safe call
     * skips the change, and a missing context or drawable returns early, leaving the bar as it
     * was.
     */
    private fun setToolbarBackground() {
        val supportActivity = activity
        if (supportActivity is AppCompatActivity) {
            supportActivity.supportActionBar?.setBackgroundDrawable(
                    context?.getDrawable(R.drawable.bg_toolbar_title_rounded_no_shadow)
                            ?: return)
        }
    }

    override fun clearViewCache() {}
    override val layoutId: Int = R.layout.fragment_create_delivery_address

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A detached fragment has no context, so all setup is skipped.
        val context = context ?: return
        // The tab fragments are managed as children of this fragment.
        val fragmentManager = childFragmentManager

        val items = buildTabItems()

        view.findViewById<ViewPager>(ViewIds.viewPager).adapter =
                TabFragmentAdapter(context, fragmentManager, items)
        setupTabLayout(
                view.findViewById(ViewIds.tabLayout),
                context,
                view.findViewById(ViewIds.viewPager)
        )

        // Opens on the private-address tab, index 0, with smooth scrolling requested.
        view.findViewById<ViewPager>(ViewIds.viewPager).setCurrentItem(0, true)

        setToolbarBackground()
    }
}
