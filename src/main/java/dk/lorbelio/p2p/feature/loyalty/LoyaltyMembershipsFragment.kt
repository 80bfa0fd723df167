/*
 * Shows the user's loyalty memberships in a two-column grid and opens the membership detail screen
 * from taps and deep links. Each emission of the view model's memberships is first offered to any
 * pending deep-link card. Only if no program matches is the list split into added and available
 * sections and given to the adapter. Card state changes and deep-link cards from the
 * activity-scoped LoyaltyViewModel, and an OK result for request 1001, each trigger a reload. The
 * loading and error streams toggle their overlay views.
 */
package dk.lorbelio.p2p.feature.loyalty

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.action.ScanTarget
import app.mvi.TrackingManager
import com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.RecyclerLoadingBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.loyalty.LoyaltyMembershipListItem.AddedMemberships
import dk.lorbelio.p2p.feature.loyalty.LoyaltyMembershipListItem.AvailableMembership
import dk.lorbelio.p2p.feature.loyalty.LoyaltyMembershipListItem.HeaderAdded
import dk.lorbelio.p2p.feature.loyalty.LoyaltyMembershipListItem.HeaderAvailable
import dk.lorbelio.p2p.feature.loyalty.model.Membership
import dk.lorbelio.p2p.helper.model.LoyaltyCardModel
import kotlinx.coroutines.delay
import timber.log.Timber

class LoyaltyMembershipsFragment : InjectableBindingFragment<RecyclerLoadingBinding, LoyaltyMembershipsViewModel>() {

    override val layoutId = R.layout.fragment_loyalty_memberships

    /**
     * Looks up the recycler on every access and reuses its adapter. Only when none of this type is
     * set does it create one, sized to the screen width, and attach it. It needs the view, so it
     * can only be read between onViewCreated and view destruction.
     */
    private val membershipsAdapter: LoyaltyMembershipsAdapter
        get() {
            val recyclerView: OrientationAwareRecyclerView = requireView().findViewById(ViewIds.membershipsRecycler)
            return (recyclerView.adapter as? LoyaltyMembershipsAdapter) ?: LoyaltyMembershipsAdapter(onItemClicked = { membership -> onItemClicked(membership) }, containerWidth = screenWidth()).also {
                requireView().findViewById<OrientationAwareRecyclerView>(ViewIds.membershipsRecycler).adapter = it
            }
        }

    /**
     * Must be assigned before any tap, deep link or memberships emission, because each of these
     * reads it for tracking.
     */
    lateinit var tracker: TrackingManager

    /** Populated by data received from a deep link. */
    private var cardModel: LoyaltyCardModel? = null

    private val loyaltyViewModel: LoyaltyViewModel by activityViewModels()

    /**
     * Builds the help prompt body: two paragraphs, three bulleted points, then a closing
     * paragraph, with a blank line between each.
     */
    private fun buildInfoText(): String {
        return getString(R.string.loyalty_info_text_2) + "\n\n" +
                getString(R.string.loyalty_info_text_3) + "\n\n" +
                "•  ${getString(R.string.loyalty_info_text_3_1)}\n\n" +
                "•  ${getString(R.string.loyalty_info_text_3_2)}\n\n" +
                "•  ${getString(R.string.loyalty_info_text_3_3)}\n\n" +
                getString(R.string.loyalty_info_text_4)
    }

    /**
     * Fills a Point with the display size in pixels and returns its width.
     */
    private fun screenWidth(): Int = Point().apply {
        requireActivity().windowManager.defaultDisplay.getSize(this)
    }.x

    /**
     * Finds the first membership with the deep link's program id. If there is one, it tracks it as
     * a deep-link scan and navigates to its detail with the card number as token. It returns true
     * only when such a match exists. The right-hand operand runs on every call, so cardModel is
     * cleared whether or not anything matched, and later emissions build the normal list.
     */
    private fun handleDeepLink(memberships: List<Membership>, loyaltyProgramId: String, loyaltyToken: String): Boolean {
        val membership = memberships.firstOrNull { it.loyaltyProgramId == loyaltyProgramId }
        return membership?.let {
            reportMembershipResult(it, ScanTarget.DeepLink)

            findNavController().navigate(
                LoyaltyMembershipsFragmentDirections.actionToLoyaltyMembershipDetail(it, loyaltyToken)
            )
        } != null.also {
            cardModel = null
        }
    }

    /**
     * A tapped grid item is tracked as a card-number scan and opens the detail screen without a
     * token.
     */
    private fun onItemClicked(membership: Membership) {
        reportMembershipResult(membership, ScanTarget.CardNumber)

        findNavController().navigate(LoyaltyMembershipsFragmentDirections.actionToLoyaltyMembershipDetail(membership))
    }

    private fun reportMembershipResult(membership: Membership, target: ScanTarget) {
        trackAddMembershipResult(tracker, membership, target)
    }

    private fun reportActiveMemberships(memberships: List<String>) {
        trackActiveMemberships(tracker, memberships)
    }

    /**
     * Any other request code, or a non-OK result, leaves the list unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reload the memberships once the started flow finished successfully
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            viewModel.onLoadMemberships()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the info action is missing.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_loyalty_cards, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun initViewModel(viewModel: LoyaltyMembershipsViewModel) {
        viewModel.memberships.observe(viewLifecycleOwner, Observer { memberships ->
            // If deep link handling failed for some reason, fallback to regular list load
            val loyaltyProgramId = cardModel?.id.orEmpty()
            // With no stored card the id is empty and the deep-link check is skipped. An id with
            // no matching program still clears cardModel and falls through to the list.
            val loyaltyToken = cardModel?.cardNumber.orEmpty()

            if (loyaltyProgramId.isNotEmpty() && handleDeepLink(memberships, loyaltyProgramId, loyaltyToken)) {
                Timber.d("Handling loyalty deep link for loyaltyProgramId=$loyaltyProgramId, with loyaltyToken=$loyaltyToken")
                return@Observer
            }

            val items = (mutableListOf<LoyaltyMembershipListItem>())

            if (!memberships.isNullOrEmpty()) {
                // Memberships without a token are available to add, and those with one count as
                // added. All added ones share one AddedMemberships item under their header, while
                // each available one becomes its own item.
                val availableItems = memberships.filter { it.loyaltyToken.isNullOrEmpty() }
                val addedMemberships = memberships.filter { !it.loyaltyToken.isNullOrEmpty() }

                if (addedMemberships.isNotEmpty()) {
                    items += HeaderAdded
                    items += AddedMemberships(addedMemberships)
                }

                if (availableItems.isNotEmpty()) {
                    items += HeaderAvailable

                    items += availableItems.map { (AvailableMembership(it)) }
                }

                requireView().findViewById<View>(ViewIds.wLoyaltyMembershipsEmpty).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.wLoyaltyMembershipsLoadError).visibility = View.GONE

                reportActiveMemberships(addedMemberships.map { it.name })
            } else {
                // On a null or empty list only the empty view is shown. The error view keeps its
                // state, and an empty list is still submitted below.
                requireView().findViewById<View>(ViewIds.wLoyaltyMembershipsEmpty).visibility = View.VISIBLE

                reportActiveMemberships(emptyList())
            }

            membershipsAdapter.submitList(items)

            // Waits 500 ms, then scrolls back to the first item. It runs only while the view
            // lifecycle is at least started.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                delay(500)
                requireView().findViewById<OrientationAwareRecyclerView>(ViewIds.membershipsRecycler).smoothScrollToPosition(0)
            }
        })

        viewModel.loading.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<View>(ViewIds.loadingView).visibility = if (it) View.VISIBLE else View.GONE
        })

        // An expired access token never shows the load-error view.
        viewModel.errors.observe(viewLifecycleOwner, Observer { error ->
            if (error !is LoyaltyResult.AccessTokenExpired) {
                requireView().findViewById<View>(ViewIds.wLoyaltyMembershipsLoadError).visibility = View.VISIBLE
            }
        })

        // Every card state change reloads memberships. A new deep-link card is stored before the
        // reload, so the resulting emission can act on it.
        loyaltyViewModel.cardsState.observe(viewLifecycleOwner, Observer { viewModel.onLoadMemberships() })
        loyaltyViewModel.cardModel.observe(viewLifecycleOwner, Observer {
            cardModel = it

            viewModel.onLoadMemberships()
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_info -> {
                // Only the button can dismiss this prompt, since it is not cancelable.
                showPrompt(
                    requestCode = 0,
                    title = getString(R.string.loyalty_info_text_1),
                    content = buildInfoText(),
                    icon = R.drawable.ic_help_outline_dark_28dp,
                    primaryButtonText = getString(R.string.okay),
                    isCancelable = false
                )

                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each available membership spans one of two columns, so they sit in pairs. Headers and
        // the added-memberships block span the full row.
        val layoutManager = GridLayoutManager(activity, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (membershipsAdapter.getItemViewType(position) == R.layout.loyalty_membership_item_available) 1 else 2
                }
            }
            orientation = GridLayoutManager.VERTICAL
        }

        requireView().findViewById<OrientationAwareRecyclerView>(ViewIds.membershipsRecycler).apply {
            this.layoutManager = layoutManager
            this.setHasFixedSize(true)
            // The decoration gets the same span lookup, so its spacing follows the same span
            // sizes.
            this.addItemDecoration(GridSpacingItemDecoration(2, layoutManager.spanSizeLookup))
        }
    }
}
