/*
 * Shows the user's agreements in a three-column grid fed by the view model, with a search field
 * whose text goes to the view model on every change. Taps on active or canceled agreements are
 * tracked and then open the agreement details. Taps on potential merchants, from the grid or from
 * search results, are tracked and open a dialog offering the merchant's homepage. A force-upgrade
 * flag shows an upgrade dialog in onCreate and stops agreements from loading in onResume. Views
 * are looked up through ViewIds on each use, and many lookups use !!, so those paths need the
 * fragment's view to exist.
 */
package dk.lorbelio.p2p.feature.subscriptions.overview

import app.action.SelectedFrom
import app.action.SubscriptionStatus
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.SubscriptionsOverviewSearchBinding
import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem
import dk.lorbelio.p2p.feature.MainActivityViewModel
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.search.SearchTouchListener
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.language.LanguageManager
import dk.lorbelio.p2p.language.PossessiveFormatter
import dk.lorbelio.p2p.service.backend.BackendErrorMapper
import dk.lorbelio.p2p.service.model.recurring.Merchant
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import app.features.FeatureFlags
import app.features.FeatureToggleSet
import javax.inject.Inject
import app.links.LinkOpener
import app.mvi.TrackingManager
import ui2.showForceUpgradeDialog
import ui2.tryOpenAppMarket

class SubscriptionsOverviewFragment : InjectableBindingFragment<SubscriptionsOverviewSearchBinding, SubscriptionsOverviewViewModel>() {

    companion object

    @Inject
    lateinit var languageSettings: LanguageManager

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var settingsStore: FeatureToggleSet

    @Inject
    lateinit var features: FeatureFlags

    @Inject
    lateinit var userNotifier: NotifyFactory

    override val layoutId: Int = R.layout.fragment_subscriptions_overview

    /**
     * Scoped to the host activity, so it is shared with other screens; here it is only asked
     * whether the profile menu holds the subscriptions entry.
     */
    private val sharedViewModel: MainActivityViewModel by activityViewModels()
    /**
     * Built once per fragment instance, so it outlives each view; onDestroyView detaches it. The
     * four callbacks are, in order: active agreement tap, potential merchant tap, canceled
     * agreement tap and potential-link tap.
     */
    private val agreementsAdapter = SubscriptionsOverviewAdapter(
        { agreementId, merchant ->
            handleAgreementAction(agreementId, merchant, SubscriptionStatus.Active, SelectedFrom.Overview)
        },
        { merchant -> handlePotentialMerchant(merchant, SelectedFrom.Overview) },
        { agreementId, merchant ->
            handleAgreementAction(agreementId, merchant, SubscriptionStatus.Canceled, SelectedFrom.Overview)
        },
        { showPotentialLink() })

    /**
     * Status and source go only to tracking; the navigation needs just the agreement id.
     */
    private fun handleAgreementAction(agreementId: String, merchant: Merchant, status: SubscriptionStatus, source: SelectedFrom) {
        SubscriptionsTracker.trackAgreementViewed(tracker, agreementId, merchant, status, source)
        navigate(SubscriptionsOverviewFragmentDirections.toAgreementDetails(agreementId))
    }

    private fun showPotentialLink() {
        openLink(getString(R.string.mpr_agreements_potential_link))
    }

    private fun openLink(url: String) {
        LinkOpener.openLinkFromFragment(this, url, userNotifier)
    }

    /**
     * Reached from the grid with Overview and from the view model's merchantSelected event with
     * SearchResult. Tracking always runs, with an empty agreement id, before the dialog is
     * considered.
     */
    private fun handlePotentialMerchant(merchant: Merchant, source: SelectedFrom) {
        SubscriptionsTracker.trackAgreementViewed(
            tracker,
            agreementId = "",
            merchant = merchant,
            agreementStatus = SubscriptionStatus.Potential,
            selectedFrom = source
        )
        showPotentialMerchantDialog(merchant, source)
    }

    /**
     * The possessive form is computed before the homepage check. A null or blank homepage returns
     * early, so the tap is tracked but no dialog appears.
     */
    private fun showPotentialMerchantDialog(merchant: Merchant, source: SelectedFrom) {
        val merchantPossessive = PossessiveFormatter.applyPossessive(languageSettings.getLanguage(), merchant.name)
        val homepageUrl = merchant.homepageUrl?.takeIf { it.isNotBlank() } ?: return

        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.mpr_agreements_potential_dialog_header))
            .setMessage(getString(R.string.mpr_agreements_potential_dialog_body, merchantPossessive))
            .setPositiveButton(getString(R.string.mpr_agreements_potential_dialog_yes)) { _, _ ->
                SubscriptionsTracker.trackMerchantSelected(tracker, merchant, source)
                // After the homepage opens, the search text is cleared 1000 ms later. The first
                // lookup uses !! and needs the view when the button is pressed; the delayed lookup
                // is null-safe because the view may be gone by then.
                openLink(homepageUrl)
                view?.findViewById<EditText>(ViewIds.etSearch)!!.postDelayed({
                    view?.findViewById<EditText>(ViewIds.etSearch)?.setText("")
                }, 1000)
            }
            .setNegativeButton(getString(R.string.mpr_agreements_potential_dialog_no)) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    /**
     * Binds a flag telling the layout whether the activity's menu contains the subscriptions
     * profile entry.
     */
    private fun addProfileMenuItem() {
        // 68 is the data binding variable id
        setVariable(68, sharedViewModel.containsMenuItem(ProfileMenuItem.SUBSCRIPTIONS))
    }

    /**
     * Full-span positions take all 3 columns and the rest take 1. For example, a full-span item
     * followed by five normal items gives one full row, then rows of 3 and 2.
     */
    private fun setupRecyclerView() {
        view?.findViewById<OrientationAwareRecyclerView>(ViewIds.agreementsList)
            ?.also {
                it.adapter = agreementsAdapter
                it.layoutManager = GridLayoutManager(it.context, 3)
                    .apply {
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int) = if (agreementsAdapter.isFullSpan(position)) 3 else 1
                        }
                    }
            }
    }

    /**
     * Losing focus hides the keyboard; gaining focus tracks that the list was opened.
     */
    private fun setupSearchListeners() {
        view?.findViewById<EditText>(ViewIds.etSearch)!!.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                KeyboardUtils.hideKeyboard(activity, v)
            } else {
                SubscriptionsTracker.trackSubscriptionListOpened(tracker)
            }
        }

        // One listener instance is shared by the agreements grid and the search results list.
        val searchTouchListener = SearchTouchListener(requireActivity())
        view?.findViewById<OrientationAwareRecyclerView>(ViewIds.agreementsList)!!.setOnTouchListener(searchTouchListener)
        view?.findViewById<RecyclerView>(ViewIds.searchResultsList)!!.setOnTouchListener(searchTouchListener)
    }

    /**
     * Records whatever search text is present, or null when the view is gone, before the default
     * back handling.
     */
    override fun onBackPressed(): Boolean {
        SubscriptionsTracker.trackSearch(tracker, view?.findViewById<EditText>(ViewIds.etSearch)
            ?.text?.toString())
        return super.onBackPressed()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 5517 is handled here. On RESULT_OK the app market is tried, and any
        // failure is shown as a short error with no message text. Whatever the result,
        // onBackPressed then runs, which also tracks the search text.
        if (5517 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                tryOpenAppMarket(requireContext()) {
                    userNotifier.makeError(
                        view?.findViewById<CoordinatorLayout>(ViewIds.root)!!,
                        exception = it,
                        userNotifierInvocationPoint = NotifyException(),
                        message = null,
                        length = NotifyLength.Short,
                        type = NotifyType.Error,
                    ).confirm()
                }
            }

            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enables the options menu that holds the info action.
        setHasOptionsMenu(true)

        // Checked once per fragment creation; onResume reads the same flag to skip loading.
        if (features.isSubsMigrationForceUpgrade()) {
            showForceUpgradeDialog(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_subscriptions_overview, menu)
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so events stop arriving once the view is
     * destroyed and resume with the new view.
     */
    override fun initViewModel(viewModel: SubscriptionsOverviewViewModel) {
        super.initViewModel(viewModel)

        viewModel.agreements.observe(viewLifecycleOwner) {
            agreementsAdapter.submitAgreements(it)
        }

        // Backend errors become a short error notice whose text comes from BackendErrorMapper.
        viewModel.errors.observe(viewLifecycleOwner) {
            userNotifier.makeError(
                view?.findViewById<CoordinatorLayout>(ViewIds.root)!!,
                exception = it,
                userNotifierInvocationPoint = NotifyException(),
                message = BackendErrorMapper.getErrorMessage(it),
                length = NotifyLength.Short,
                type = NotifyType.Error
            ).confirm()
        }

        // Tracks the search text, then clears it. The clear fires onTextChanged, which sends the
        // empty text to the view model.
        viewModel.retryEvent.observe(viewLifecycleOwner) {
            SubscriptionsTracker.trackSearch(tracker, view?.findViewById<EditText>(ViewIds.etSearch)!!.text?.toString())
            view?.findViewById<EditText>(ViewIds.etSearch)!!.setText("")
        }

        // Tracks the search text before handling the merchant as a search-result selection.
        viewModel.merchantSelected.observe(viewLifecycleOwner) {
            SubscriptionsTracker.trackSearch(tracker, view?.findViewById<EditText>(ViewIds.etSearch)!!.text?.toString())
            handlePotentialMerchant(it, SelectedFrom.SearchResult)
        }
    }

    /**
     * Left empty on purpose, so there is no cached view state to clear.
     */
    override fun clearViewCache() {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionInfo -> {
                // Opens the info screen with infoType 2 and returns true so the menu event is
                // consumed.
                navigate(SubscriptionsOverviewFragmentDirections.toInfo(infoType = 2))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The keyboard is hidden while the view still exists. Clearing the adapter stops the
     * RecyclerView from holding the adapter, which lives on with the fragment.
     */
    override fun onDestroyView() {
        KeyboardUtils.hideKeyboard(activity, view?.findViewById<EditText>(ViewIds.etSearch))
        view?.findViewById<OrientationAwareRecyclerView>(ViewIds.agreementsList)?.adapter = null
        super.onDestroyView()
    }

    /**
     * Agreements reload on every resume, including a return from the details screen or a browser,
     * unless the force upgrade is active.
     */
    override fun onResume() {
        super.onResume()
        if (!features.isSubsMigrationForceUpgrade()) {
            viewModel.onLoadAgreements()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addProfileMenuItem()
        setupRecyclerView()

        this.view?.findViewById<OrientationAwareRecyclerView>(ViewIds.agreementsList)!!.adapter = agreementsAdapter

        // Listeners are attached after the grid is set up; setupSearchListeners relies on both
        // lists already being in the view.
        this.view?.findViewById<TextView>(ViewIds.etSearch)!!.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) { /* empty */ }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* empty */ }

                // Each change, including a clear done in code, goes straight to the view model
                // without debouncing.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.onSearchTextChanged(s)
                }
            })

        setupSearchListeners()
    }
}
