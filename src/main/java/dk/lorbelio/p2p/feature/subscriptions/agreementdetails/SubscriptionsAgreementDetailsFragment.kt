/*
 * Shows one subscription agreement as a collapsing app bar with the merchant logo and title, above
 * a ViewPager with payments, overview and information tabs. The starting tab comes from the
 * navigation args. initViewModel links the view model's LiveData to the screen: a loaded agreement
 * sets the logo, the canceled banner and tracking, and navigation results pick which cancel prompt
 * to show. Errors become long error notifications. Prompts carry request codes that
 * onActivityResult matches. Confirming cancellation calls cancelAgreement, and a later
 * dateCanceled emission can offer the merchant's redirect page, which opens once that prompt is
 * confirmed.
 */
package dk.lorbelio.p2p.feature.subscriptions.agreementdetails

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.makeramen.roundedimageview.RoundedImageView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.AgreementDetailsBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivityState
import dk.lorbelio.p2p.feature.activity.activityviewpager.StyledTabLayout
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.subscriptions.SubscriptionsPaymentsFragment
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.infotab.AgreementInfoTabFragment
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.overviewtab.OverviewTabFragment
import dk.lorbelio.p2p.feature.subscriptions.overview.SubscriptionsTracker
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.service.model.recurring.AgreementResponse
import dk.lorbelio.p2p.utils.formatAmountWithCurrency
import dk.lorbelio.p2p.utils.formatDottedDate
import app.action.TabType
import app.mvi.TrackingManager
import util.exhaustive
import timber.log.Timber
import java.security.InvalidParameterException
import java.util.Date
import kotlin.math.abs
import kotlin.math.pow

/**
 * Fragment for the agreement details screen; its observers, tabs and app bar listener all look
 * views up through requireView(), so they only work while the view exists.
 */
class SubscriptionsAgreementDetailsFragment :
    InjectableBindingFragment<AgreementDetailsBinding, SubscriptionsAgreementDetailsViewModel>() {

    override val layoutId: Int = R.layout.fragment_subscriptions_agreement_details

    private val args: SubscriptionsAgreementDetailsFragmentArgs by navArgs()
    /**
     * Array order fixes page positions: 0 is Payments, 1 is Overview, 2 is Information.
     * onPageSelected relies on position 1 being Overview, and onViewCreated looks up the start
     * page here by args.tab. Each getFragment call builds a new fragment instance.
     */
    private val tabs = arrayOf(
        AgreementDetailsPage(SubscriptionsAgreementTab.Payments, R.string.mpr_agreement_tab_payments) { SubscriptionsPaymentsFragment() },
        AgreementDetailsPage(SubscriptionsAgreementTab.Overview, R.string.mpr_agreement_tab_details) { OverviewTabFragment() },
        AgreementDetailsPage(SubscriptionsAgreementTab.Information, R.string.mpr_agreement_tab_info) { AgreementInfoTabFragment() })

    /**
     * These lateinit fields are assigned from outside before the observers and listeners use them;
     * reading one that is still unset throws UninitializedPropertyAccessException.
     */
    lateinit var merchantLogos: UrlImageLoader
    lateinit var userNotifier: NotifyFactory

    lateinit var tracker: TrackingManager

    /**
     * Registers every observer against viewLifecycleOwner, so the observers stop when the view is
     * destroyed and are added again for a new view.
     */
    override fun initViewModel(viewModel: SubscriptionsAgreementDetailsViewModel) {
        super.initViewModel(viewModel)

        // A cancellation date may offer the merchant's cancel page, shows the canceled banner and
        // records the agreement as opened again in tracking.
        viewModel.dateCanceled.observe(viewLifecycleOwner) { date ->
            showCancelConfirmPrompt()
            showCanceledDate(date)
            trackOverview()
        }

        // Each CancellationResult from the view model decides which prompt showCancelDialog
        // builds.
        viewModel.navigation.observe(viewLifecycleOwner) { result ->
            showCancelDialog(result)
        }

        // General errors are shown as a long error notification anchored to the details
        // coordinator layout.
        viewModel.error.observe(viewLifecycleOwner) { throwable ->
            userNotifier
                .makeError(
                    requireView().findViewById<CoordinatorLayout>(ViewIds.wAgreementDetails),
                    throwable,
                    NotifyException(),
                    null,
                    NotifyLength.Long,
                    NotifyType.Error
                )
                .confirm()
        }

        viewModel.agreementError.observe(viewLifecycleOwner) { data ->
            // leave the screen when the error asks for it
            if (data.navigateBack) findNavController().popBackStack()

            // The error notification is shown whether or not the screen was popped above.
            userNotifier.makeError(
                requireView().findViewById<CoordinatorLayout>(ViewIds.wAgreementDetails),
                data.throwable,
                NotifyException(),
                null,
                NotifyLength.Long,
                NotifyType.Error
            ).confirm()
        }

        // Runs on every agreement emission, so the logo, banner and tracking are refreshed each
        // time the agreement reloads.
        viewModel.agreement.observe(viewLifecycleOwner) { agreement ->
            merchantLogos.loadImage(
                requireView().findViewById<ImageView>(ViewIds.ivMerchantLogo),
                agreement.merchant.id
            )

            // Status is matched against the exact string "Canceled"; a canceled agreement with no
            // dateCanceled shows no banner.
            if (agreement.status == "Canceled") {
                agreement.dateCanceled?.let { showCanceledDate(it) }
            }

            // The pending count sent here comes from viewModel.payments at this moment, so it is
            // null if payments have not been loaded yet.
            trackAgreementLoaded(agreement)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Confirming the website prompt opens cancelRedirectUrl with an ACTION_VIEW intent; if no
        // app can handle it, the ActivityNotResolvedException is logged and shown as an error
        // notification.
        if (requestCode == ACTIVITY_REQUEST_OPEN_WEBSITE && resultCode == Activity.RESULT_OK) {
            try {
                val intent =
                    Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(viewModel.agreement.value?.cancelRedirectUrl))
                ActivityLauncher.startActivitySafely(requireContext(), intent)
            } catch (e: ActivityNotResolvedException) {
                Timber.d(e)
                userNotifier
                    .makeError(
                        requireView().findViewById<CoordinatorLayout>(ViewIds.wAgreementDetails),
                        e,
                        NotifyException(),
                        null,
                        NotifyLength.Long,
                        NotifyType.Error
                    )
                    .confirm()
            }
        }
        // Confirming the cancel prompt from showCancelDialog hands the cancellation itself to the
        // view model.
        if (requestCode == ACTIVITY_REQUEST_CANCEL_SUBSCRIPTION && resultCode == Activity.RESULT_OK) {
            viewModel.cancelAgreement()
        }
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A limit equal to the page count keeps all three tab fragments alive while the user
        // swipes between them.
        requireView().findViewById<ViewPager>(ViewIds.viewPager).offscreenPageLimit = tabs.size

        // The adapter is attached before setupTabs links the tab layout to this pager.
        requireView().findViewById<ViewPager>(ViewIds.viewPager).adapter =
            AgreementDetailsAdapter(childFragmentManager)
        setupTabs()

        requireView().findViewById<ViewPager>(ViewIds.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                updateTabTracking(position)
                // Cancelling is enabled only while the Overview page, at position 1 in tabs, is
                // showing; any other page turns it off.
                if (position == 1) {
                    viewModel.cancelEnabled.value = true
                } else {
                    viewModel.cancelEnabled.value = false
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        requireView().findViewById<Toolbar>(ViewIds.toolbar).apply {
            title = ""
            setNavigationIcon(R.drawable.ic_navigation_back)
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }

        requireView().findViewById<AppBarLayout>(ViewIds.appBar)
            .addOnOffsetChangedListener(AgreementOffsetListener())

        // If args.tab is not in tabs, indexOfFirst gives -1 and ViewPager clamps it to the first
        // page. When the page actually changes, the listener above updates tracking and
        // cancelEnabled for the start tab.
        requireView().findViewById<ViewPager>(ViewIds.viewPager).setCurrentItem(
            tabs.indexOfFirst { it.tab == args.tab },
            true
        )
    }

    /**
     * Styles the tab layout after linking it to the pager; refreshTabStyles is called last so the
     * new size and colour are applied to the existing tabs.
     */
    private fun setupTabs() {
        requireView().findViewById<StyledTabLayout>(ViewIds.tabLayout)
            .setupWithViewPager(requireView().findViewById(ViewIds.viewPager))

        requireView().findViewById<StyledTabLayout>(ViewIds.tabLayout)
            .textSize = resources.getDimensionPixelSize(R.dimen.text_large)
        requireView().findViewById<StyledTabLayout>(ViewIds.tabLayout)
            .textColor = ContextCompat.getColor(requireContext(), R.color.dark_blue)
        requireView().findViewById<StyledTabLayout>(ViewIds.tabLayout).refreshTabStyles()
    }

    /**
     * Success asks the user to confirm with the cancel-subscription request code. Dismissed lists
     * the pending one-off payments instead. RetentionPeriodNotPassed shows the message from the
     * result with a single button. The merchant name is read once, may be null, and fills four
     * placeholders in the success message.
     */
    private fun showCancelDialog(result: CancellationResult) {
        val merchantName = viewModel.agreement.value?.merchant?.name

        when(result) {
            is CancellationResult.Success -> {
                val title = getString(R.string.mpr_agreement_cancel_title, merchantName)

                val message = getString(
                    R.string.mpr_agreement_cancel_message,
                    merchantName, merchantName, merchantName, merchantName
                )

                val confirmLabel = getString(R.string.mpr_agreement_cancel_payment_agreement)
                val cancelLabel = getString(R.string.cancel)

                showPrompt(
                    ACTIVITY_REQUEST_CANCEL_SUBSCRIPTION,
                    title,
                    message,
                    confirmLabel,
                    cancelLabel
                )
            }
            is CancellationResult.Dismissed -> {
                showOneOffCancelPrompt()
            }
            is CancellationResult.RetentionPeriodNotPassed -> {
                val title = getString(R.string.mpr_agreement_cancel_block_header)
                val message = result.message
                val buttonLabel = getString(R.string.mpr_agreement_cancel_block_button)

                showPrompt(
                    ACTIVITY_REQUEST_CANCELLED_BY_SYSTEM, title, message, buttonLabel
                )
            }
        }.exhaustive
    }

    private fun showCancelConfirmPrompt() {
        val name = viewModel.agreement.value?.merchant?.name
        // The confirmation prompt appears only when the agreement has a redirect URL; without one,
        // nothing is shown after cancelling.
        if (viewModel.agreement.value?.cancelRedirectUrl != null) {
            val title = getString(R.string.mpr_agreement_cancel_confirm_title)
            val message = getString(R.string.mpr_agreement_cancel_confirm_message, name)
            val okButton = getString(R.string.mpr_agreement_cancel_confirm_link)
            val backButton = getString(R.string.back)
            showPrompt(
                ACTIVITY_REQUEST_OPEN_WEBSITE,
                title,
                message,
                okButton,
                backButton
            )
        }
    }

    /**
     * Formats the date with formatDottedDate into the canceled message and reveals the canceled
     * layout, which stays visible once shown.
     */
    private fun showCanceledDate(date: Date) {
        val formattedDate = date.formatDottedDate()

        requireView().findViewById<TextView>(ViewIds.canceledMessage).text =
            getString(R.string.mpr_agreement_canceled_message, formattedDate)
        requireView().findViewById<LinearLayout>(ViewIds.canceledLayout).visibility =
            View.VISIBLE
    }

    /**
     * Keeps only pending activities whose state is Pending.
     */
    private fun showOneOffCancelPrompt() {
        val pending = viewModel.payments.value?.pendingActivities?.filter { activity ->
            activity.state == ActivityState.Pending
        }
        val agreementName = viewModel.agreement.value?.merchant?.name

        var activities = ""
        // Each activity with payment info adds one bullet line; for example, two pending payments
        // of -49 and -99 give two lines showing 49 and 99, because abs() drops the sign. An
        // activity with payment info but a null amount throws at the !! assertion. Activities
        // without payment info are skipped.
        pending?.forEach {
            val paymentInfo = it.paymentInfo
            if (paymentInfo != null) {
                activities += String.format(
                    "   \u2022 %s - %s\n",
                    it.heading,
                    paymentInfo.amount!!.abs().formatAmountWithCurrency()
                )
            }
        }

        // Joins the intro text, the bullet list and the closing text with newlines; with no
        // qualifying activities the middle part is empty, leaving a blank line.
        val message = String.format(
            "%s\n%s\n%s",
            getString(R.string.mpr_agreement_oneoff_cancel_message_1),
            activities,
            getString(
                R.string.mpr_agreement_oneoff_cancel_message_2,
                agreementName,
                agreementName
            )
        )

        showPrompt(
            ACTIVITY_REQUEST_CANCELLED_ONEOFF,
            getString(R.string.mpr_agreement_oneoff_cancel_title),
            message,
            getString(R.string.okay)
        )
    }

    /**
     * Tracks with viewModel.agreementId rather than the loaded agreement's id, so the id is still
     * sent when the agreement value is null.
     */
    private fun trackOverview() {
        val agreement = viewModel.agreement.value
        SubscriptionsTracker.trackAgreementOpened(
            tracker,
            agreement?.merchant,
            viewModel.agreementId
        )
    }

    /**
     * Asks the adapter's getItem for a fresh fragment at this position only to learn its type,
     * then maps that type to a TabType.
     */
    private fun updateTabTracking(position: Int) {

        val f = (requireView().findViewById<ViewPager>(ViewIds.viewPager).adapter as AgreementDetailsAdapter)
            .getItem(position)

        // The else branch throws InvalidParameterException; it is reached only if tabs gains a
        // page whose fragment is none of the three types matched here.
        val activeTab = when (f) {
            is SubscriptionsPaymentsFragment -> TabType.Payments
            is OverviewTabFragment -> TabType.Overview
            is AgreementInfoTabFragment -> TabType.Info
            else -> throw InvalidParameterException("Unrecognized fragment")
        }.exhaustive

        SubscriptionsTracker.trackTabChanged(
            tracker,
            viewModel.agreement.value?.merchant,
            viewModel.agreement.value?.id,
            activeTab,
            viewModel.agreement.value?.status
        )
    }

    private fun trackAgreementLoaded(agreement: AgreementResponse) {
        val pending = viewModel.payments.value?.pendingActivities?.filter { activity ->
            activity.state == ActivityState.Pending
        }

        SubscriptionsTracker.trackAgreementUpdated(
            tracker,
            agreement.merchant,
            pending?.size,
            agreement.status,
            agreement.id
        )
    }

    /**
     * Serves titles and fragments straight from tabs, so adding a page there adds it to the pager
     * and the tab layout.
     */
    inner class AgreementDetailsAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager) {
        override fun getPageTitle(position: Int): CharSequence? {
            return resources.getString(tabs[position].titleTextId)
        }

        override fun getItem(position: Int): Fragment {
            return tabs[position].getFragment()
        }

        override fun getCount(): Int {
            return tabs.size
        }
    }

    /**
     * Moves header views as the app bar collapses. Both offsets are computed once when the
     * listener is constructed in onViewCreated, so they use the title's padding at that time.
     */
    inner class AgreementOffsetListener : AppBarLayout.OnOffsetChangedListener {
        /**
         * Target distance from the top for the collapsed title: 16dp converted to pixels, minus
         * the title's top padding.
         */
        private val titleTopOffset = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16.0f,
            resources.displayMetrics
        ) - requireView().findViewById<TextView>(ViewIds.titleView).paddingTop
        /**
         * Target start position for the collapsed title: 72dp minus the title's start padding.
         */
        private val titleStartOffset = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            72.0f,
            resources.displayMetrics
        ) - requireView().findViewById<TextView>(ViewIds.titleView).paddingStart


        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed, so
            // this ratio goes from 0 to 1. For example, an offset of -150 with a range of 300
            // gives 0.5, and the cubed alpha is then 0.125.
            val percentageChange = abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
            // logo and subtitle fade out faster than the bar collapses
            val alpha = (1 - percentageChange).pow(3.0f)
            view?.findViewById<RoundedImageView>(ViewIds.ivMerchantLogo)?.alpha = alpha
            view?.findViewById<TextView>(ViewIds.subtitleView)?.alpha = alpha

            // slide the title towards its collapsed position next to the navigation icon
            view?.findViewById<TextView>(ViewIds.titleView)?.apply {
                // At ratio 1 the title's left edge lands on titleStartOffset; for example, left
                // 200px, offset 180px and ratio 0.5 give a translationX of -10.
                translationX = -(left - titleStartOffset) * percentageChange
                // Adding -verticalOffset cancels the bar's own scroll so the title stays in place,
                // and the second term lifts its top towards titleTopOffset as the ratio grows.
                translationY = -verticalOffset - (top - titleTopOffset) * percentageChange
            }


        }
    }

    /**
     * One pager page: the tab it stands for, the string resource for its title, and a factory that
     * makes its fragment.
     */
    data class AgreementDetailsPage(
        val tab: SubscriptionsAgreementTab,
        val titleTextId: Int,
        val getFragment: () -> Fragment
    )

    companion object {
        private val TAG = SubscriptionsAgreementDetailsFragment::class.java.simpleName

        /**
         * Request codes must be distinct so each prompt result can be told apart; onActivityResult
         * checks only the cancel-subscription and open-website codes.
         */
        private const val ACTIVITY_REQUEST_CANCEL_SUBSCRIPTION = 43143
        private const val ACTIVITY_REQUEST_CANCELLED_BY_SYSTEM = 37371
        private const val ACTIVITY_REQUEST_OPEN_WEBSITE = 43337
        private const val ACTIVITY_REQUEST_CANCELLED_ONEOFF = 31030
    }
}
