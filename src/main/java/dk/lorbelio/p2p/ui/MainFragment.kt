/*
 * Hosts a two-page pager with send and request tabs over a custom keyboard, and shows actionable
 * toasts that come from the activity-scoped view model. In onCreate a feature flag can replace
 * this destination with homeFragment. onViewCreated builds the pager before it styles the tabs,
 * because attaching the TabLayoutMediator is what creates the tabs. Each toast emission either
 * goes to the toast manager, whose callbacks track the event and report it to ToastViewModel, or,
 * when the list is empty, asks Mixpanel to show a pending notification. Each resume picks the
 * start tab from any pending deep link.
 */
package dk.lorbelio.p2p.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.features.FeatureFlags
import app.mvi.TrackingManager
import app.action.AppAction
import app.action.HomeScreenAction
import app.action.MessageCategory
import app.action.PaymentConfirmationState
import app.action.ToastAction
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.galbeto.design.component.toast.actionable.ActionableToast
import com.galbeto.design.component.toast.actionable.ActionableToastsContainer
import com.galbeto.design.component.toast.actionable.manager.ActionableToastManager
import com.galbeto.design.component.toast.actionable.manager.ActionableToastManagerConfiguration
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.CustomKeyboardPagerBinding
import dk.lorbelio.p2p.feature.MainActivityViewModel
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.ToastData
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.request.ui.RequestFragment
import dk.lorbelio.p2p.helper.AvatarColors
import dk.lorbelio.p2p.helper.DeepLinkHandler
import dk.lorbelio.p2p.helper.DeepLinkHandler.DeepLinkType
import dk.lorbelio.p2p.helper.LimitConfig
import dk.lorbelio.p2p.ui.send.SendFragment
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView
import javax.inject.Inject
import app.toast.actionable.ActionableToastMapper
import timber.log.Timber

class MainFragment : InjectableBindingFragment<CustomKeyboardPagerBinding, ToastViewModel>(),
    TabLayout.OnTabSelectedListener {
    /**
     * Set in onCreate from the "ARG_USE_ANIMATIONS" argument, and true when that key is absent.
     */
    private var useAnimations = false

    @Inject
    lateinit var actionableToastManager: ActionableToastManager

    @Inject
    lateinit var mixpanelAPI: MixpanelAPI

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var features: FeatureFlags

    /**
     * Scoped to the activity, so the toast stream and action URIs go through the instance that the
     * activity holds.
     */
    private val sharedViewModel: MainActivityViewModel by activityViewModels()
    /**
     * The adapter takes its page count from this map's size and looks up each page by position.
     * The lambdas only run when the pager creates a page, so requireArguments is called after the
     * fragment is attached. The send factory parses the arguments bundle again for each of its
     * four values.
     */
    private val tabFragmentFactories: Map<Int, () -> Fragment> = mapOf(
        TAB_INDEX_SEND to {
            SendFragment.newInstance(
                MainFragmentArgs.fromBundle(requireArguments()).navigateBackToBox,
                MainFragmentArgs.fromBundle(requireArguments()).shouldShowAnimation,
                MainFragmentArgs.fromBundle(requireArguments()).recipient,
                MainFragmentArgs.fromBundle(requireArguments()).model,
            )
        },
        TAB_INDEX_REQUEST to { RequestFragment.newInstance() },
    )

    override val layoutId = R.layout.fragment_main

    /**
     * Collects the views under the tab whose text contains the tab label and sets bold or regular
     * on those that are TextViews. A tab with no matching TextView stays unchanged.
     */
    private fun setTabTypeface(
        tab: TabLayout.Tab,
        selected: Boolean,
    ) {
        val tabViews = ArrayList<View>()
        tab.view.findViewsWithText(tabViews, tab.text, View.FIND_VIEWS_WITH_TEXT)
        tabViews
            .filterIsInstance<TextView>()
            .onEach {
                if (selected) {
                    it.typeface = AvatarColors.boldTypeface
                } else {
                    it.typeface = AvatarColors.regularTypeface
                }
            }
    }

    /**
     * Uses the same indices as tabFragmentFactories. Any other position gives a null title.
     */
    private fun getTabTitle(position: Int) =
        when (position) {
            TAB_INDEX_SEND -> getString(R.string.send_title)
            TAB_INDEX_REQUEST -> getString(R.string.request_title)
            else -> null
        }

    /**
     * Changes the page only when the handler holds a URI and its type is SEND or REQUEST. With any
     * other type, or no link, the current page stays. This runs on every resume, so the tab is
     * chosen again for as long as the handler keeps the URI.
     */
    private fun selectStartTab() {
        if (DeepLinkHandler.getInstance().hasUri()) {
            val type = DeepLinkHandler.getInstance().type
            if (type == DeepLinkType.SEND) {
                requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(TAB_INDEX_SEND)
            } else if (DeepLinkHandler.getInstance().type == DeepLinkType.REQUEST) {
                requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(TAB_INDEX_REQUEST)
            }
        }
    }

    /**
     * Styles the tabs that exist now, which requires setupViewPager to have run first. Later
     * selection changes arrive through the listener callbacks below.
     */
    private fun setupTabs() {
        val requestTabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
        (0..<requestTabLayout.tabCount).onEach {
            val tab = requestTabLayout.getTabAt(it)
            if (tab?.isSelected == true) {
                tab.setTabTypeface(true)
                setTabTypeface(tab, true)
            } else if (tab?.isSelected == false) {
                tab.setTabTypeface(false)
                setTabTypeface(tab, false)
            }
        }
        requestTabLayout.addOnTabSelectedListener(this)
        requestTabLayout.setTabRippleColor(null)
    }

    private fun setupViewPager() {
        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPager)
        viewPager.adapter = TabPagerAdapter()
        // A limit of 2 with only two pages keeps both tab fragments created while either one is
        // shown.
        viewPager.offscreenPageLimit = TAB_PAGE_LIMIT
        // On attach, the mediator makes one tab per adapter item, titles it through getTabTitle
        // and keeps the tab selection in step with the pager.
        TabLayoutMediator(
            requireView().findViewById(R.id.tabLayout),
            requireView().findViewById(R.id.viewPager),
        ) { tab, position -> tab.text = getTabTitle(position) }
            .attach()
    }

    /**
     * The callbacks find a toast by id in the same list this call received. A missing id only logs
     * a warning, and the tracking event is still sent. On a tap, the action URI goes to the shared
     * view model whether or not the toast was found.
     */
    private fun showToasts(toasts: List<ToastData>) {
        if (toasts.isNotEmpty()) {
            val config =
                ActionableToastManagerConfiguration(
                    tag = MainFragment::class.java.name,
                    toasts = ActionableToastMapper.toActionableToasts(toasts, requireContext()),
                    onToastClosed = {
                        tracker.track(
                            HomeScreenAction.InteractWithHomeScreenToast(
                                interactionType = ToastAction.CloseToast,
                            ),
                        )
                        toasts.firstOrNull { toast -> toast.id == it }?.let { toast -> viewModel.onToastClosed(toast) } ?: Timber.w("Toast data was not found")
                    },
                    onToastActionInvoked = { toastId, actionUri ->
                        tracker.track(
                            HomeScreenAction.InteractWithHomeScreenToast(
                                interactionType = ToastAction.TapButton,
                            ),
                        )
                        toasts.firstOrNull { toast -> toast.id == toastId }?.let { toast -> viewModel.onToastAcknowledged(toast) }
                            ?: Timber.w("Toast data was not found")

                        sharedViewModel.handleActionUri(actionUri)
                    },
                    onToastShown = {
                        onToastEvent(it)
                    },
                )
            // Puts the manager in scope as the receiver for the showToasts call on the container.
            with(actionableToastManager) {
                requireView().findViewById<ActionableToastsContainer>(R.id.wActionableToast).showToasts(config)
            }
        } else {
            // Reached only when the emission had no toasts after filtering.
            mixpanelAPI.people.showNotificationIfAvailable(requireActivity())
        }
    }

    /**
     * The when has no else branch, so as an expression it must cover every subtype of
     * ActionableToast.
     */
    private fun onToastEvent(toast: ActionableToast) {
        val messageCategory =
            when (toast) {
                is ActionableToast.PromotionalActionableToast -> MessageCategory.Promotional
                is ActionableToast.InformationalActionableToast -> MessageCategory.Informational
            }
        tracker.track(HomeScreenAction.ShowHomeScreenToast(toastType = messageCategory))
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Position 1 is TAB_INDEX_REQUEST. Switching to the request tab records PaymentCancelled,
        // and limits load here only while the request split flag is off.
        if (tab.position == 1) {
            tracker.track(PaymentConfirmationState.PaymentCancelled)
            if (!features.isRequestSplitOnIntrepidEnabled()) LimitConfig.getInstance().loadLimits(this)
        }
        tab.setTabTypeface(true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.setTabTypeface(false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // no implementation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After navigating away, the rest of onCreate still runs. requireArguments throws if the
        // fragment has no arguments.
        if (features.isHomeScreenFaceliftEnabled()) {
            val navController = NavHostFragment.findNavController(this@MainFragment)
            navController.popBackStack()
            navController.navigate(R.id.homeFragment)
        }
        useAnimations = requireArguments().getBoolean("ARG_USE_ANIMATIONS", true)
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. A null
     * list or null entries are dropped, so a null emission takes the empty, Mixpanel path.
     */
    override fun initViewModel(viewModel: ToastViewModel) {
        super.initViewModel(viewModel)

        sharedViewModel.toastsLiveData.observe(
            viewLifecycleOwner,
            Observer {
                showToasts(it.orEmpty().filterNotNull())
            },
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<CustomKeyboardView>(R.id.keyboard).showButton9Text()
        setupViewPager()
        setupTabs()
    }

    /**
     * Every resume records AppAction.Cancel, after the start tab has been chosen.
     */
    override fun onResume() {
        super.onResume()
        selectStartTab()
        tracker.track(AppAction.Cancel)
    }

    private inner class TabPagerAdapter : FragmentStateAdapter(this@MainFragment) {
        override fun getItemCount() = tabFragmentFactories.size

        /**
         * A position missing from the map throws. Since the count comes from the map size, the
         * pager only asks for 0 and 1.
         */
        override fun createFragment(position: Int) = tabFragmentFactories[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

    companion object {
        /**
         * These indices are the pager positions used by the fragment map, the titles and deep link
         * selection.
         */
        private const val TAB_INDEX_SEND = 0
        private const val TAB_INDEX_REQUEST = 1
        private const val TAB_PAGE_LIMIT = 2
    }
}
