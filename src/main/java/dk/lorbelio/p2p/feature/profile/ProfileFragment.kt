/*
 * Shows the profile menu in a RecyclerView and keeps it in sync with the view model's menu items.
 * It also shows view-model errors as short error notices and sends each menu tap to a destination,
 * an activity or a dialog event. initViewModel registers the observers. onViewCreated attaches the
 * adapter, wires the settings entry and asks the view model to refresh. submitMenuList depends on
 * the adapter attached in onViewCreated, and both error paths look up the profile container
 * through the current view, so they need a live view.
 */
package dk.lorbelio.p2p.feature.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.action.AppAction
import app.features.FeatureFlags
import app.mvi.TrackingManager
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.ProfileBinding
import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.MainActivityViewModel
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.gifts.ui.GiftsActivity
import dk.lorbelio.p2p.feature.loyalty.LoyaltyActivity
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.profile.model.ProfileMenuListItem
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.utils.listener.setThrottledClickListener as setOnThrottledClickListener
import javax.inject.Inject

class ProfileFragment : InjectableBindingFragment<ProfileBinding, ProfileViewModel>() {

    @Inject
    lateinit var viewModelFactory: FeatureFlags

    @Inject
    lateinit var parentViewModel: MainActivityViewModel

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var userNotifier: NotifyFactory

    override val layoutId = R.layout.fragment_profile

    override fun initViewModel(viewModel: ProfileViewModel) {
        super.initViewModel(viewModel)

        // Each emitted throwable becomes a short error notice placed in the profile container.
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, which keeps
        // the view!! lookup from running without a view.
        viewModel.errors.observe(viewLifecycleOwner, { throwable ->
            userNotifier
                .makeError(
                    container = view!!.findViewById(ViewIds.wProfile),
                    exception = throwable,
                    userNotifierInvocationPoint = NotifyException(),
                    message = null,
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                )
                .confirm()
        })

        // A null menu value is shown as an empty list.
        viewModel.menuItems.observe(viewLifecycleOwner, {
            submitMenuList(it.orEmpty())
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(ViewIds.rvProfileMenu).let { profileRecyclerView ->
            val adapter = ProfileMenuAdapter(tracker, this::handleMenuItem)
            // Fills the list with whatever value the view model already holds. submitMenuList
            // casts the adapter to ProfileMenuAdapter, so this must stay the adapter attached here.
            adapter.updateItems(viewModel.menuItems.value.orEmpty())
            profileRecyclerView.adapter = adapter
            // Every item animation duration is set to zero, so menu updates appear at once without
            // animating.
            profileRecyclerView.itemAnimator?.apply {
                addDuration = 0
                changeDuration = 0
                moveDuration = 0
                removeDuration = 0
            }
        }

        // The throttled listener limits rapid repeat taps. It records a Pause action before
        // navigating to settings.
        this.view!!.findViewById<View>(ViewIds.clSettingsComponent).setOnThrottledClickListener {
            tracker.track(AppAction.Pause)
            findNavController().navigate(ProfileFragmentDirections.toSettings())
        }

        // Only asks the view model to refresh; new menu items and errors come back through the
        // observers registered in initViewModel.
        loadProfile()
    }

    private fun loadProfile() {
        viewModel.refreshSettings()
    }

    /**
     * The highlight is marked as seen before the branch runs, so any tap clears it whatever the
     * destination.
     */
    private fun handleMenuItem(selectedItem: ProfileMenuItem) {
        findNavController().let { navController ->
            viewModel.markHighlightSeen(selectedItem)

            // Calling exhaustive makes this when an expression, so the compiler needs a branch for
            // every ProfileMenuItem value.
            when (selectedItem) {
                ProfileMenuItem.RECEIPTS -> openReceipts()
                ProfileMenuItem.LOGOUT -> parentViewModel.dialogEvent.value = Unit
                ProfileMenuItem.HELP -> navController.navigate(ProfileFragmentDirections.toHelpFromMenu())
                ProfileMenuItem.WALLET -> navController.navigate(ProfileFragmentDirections.toWallet())
                ProfileMenuItem.BOX -> navController.navigate(ProfileFragmentDirections.toBoxFragment(null))
                ProfileMenuItem.SUBSCRIPTIONS -> navController.navigate(ProfileFragmentDirections.toSubscriptionsOverview())
                ProfileMenuItem.TIP_A_FRIEND -> navController.navigate(ProfileFragmentDirections.toTipAFriend())
                ProfileMenuItem.NEWS -> openNews()
                ProfileMenuItem.LOYALTY -> openLoyalty()
                ProfileMenuItem.GIFTS -> openGifts()
            }.exhaustive
        }
    }

    /**
     * Does nothing when the fragment has no activity. Otherwise it opens the gifts activity at the
     * marketplace page destination.
     */
    private fun openGifts() {
        activity?.let { activity ->
            activity.startActivity(GiftsActivity.createIntentWithArgs(requireContext(), R.id.marketplacePageFragment))
        }
    }

    private fun openLoyalty() {
        activity?.let { activity ->
            activity.startActivity(LoyaltyActivity.createIntent(activity))
        }
    }

    /**
     * Opens the news URL from string resources in any app that handles ACTION_VIEW. If none
     * resolves, ActivityNotResolvedException is caught and a short error notice is shown instead.
     */
    private fun openNews() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.news_url))
        try {
            ActivityLauncher.startActivitySafely(requireActivity(), intent)
        } catch (e: ActivityNotResolvedException) {
            view!!.findViewById<CoordinatorLayout>(ViewIds.wProfile).let { container ->
                userNotifier
                    .makeError(
                        container = container,
                        exception = e,
                        userNotifierInvocationPoint = NotifyException(),
                        message = null,
                        length = NotifyLength.Short,
                        type = NotifyType.Error
                    )
                    .confirm()
            }
        }
    }

    private fun openReceipts() {
        // When the application reports isLocked as true, this opens the receipts list with
        // argument false. Otherwise it opens receipt registration.
        if (BaseApplication.getInstance().isLocked) {
            findNavController().navigate(ProfileFragmentDirections.toReceiptsListFragment(false))
        } else {
            findNavController().navigate(ProfileFragmentDirections.toRegisterReceipts())
        }
    }

    /**
     * Replaces the adapter's items with the latest list each time the menu observer fires.
     */
    private fun submitMenuList(list: List<ProfileMenuListItem>) {
        view!!.findViewById<RecyclerView>(ViewIds.rvProfileMenu).let { recyclerView ->
            (recyclerView.adapter as ProfileMenuAdapter).updateItems(list)
        }
    }

    companion object {
        private val TAG = ProfileFragment::class.java.name
    }
}
