/*
 * Shows one gift card's details: its coupon strip, the seller's support contacts and a switch that
 * archives or unarchives the card. Data comes from the injected view model's LiveData, observed in
 * initViewModel. Turning the switch on shows a prompt whose result comes back through
 * onActivityResult before the view model is asked to archive. Turning it off unarchives at once.
 * Update errors are shown through userNotifier and put the switch back. The activity-scoped
 * GiftsViewModel gets load failures and has its submitted gift data cleared after archiving, and
 * the toolbar's title and icon tint follow the app bar's collapse state.
 */
package dk.lorbelio.p2p.feature.gifts.card

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.appbar.AppBarLayout
import com.galbeto.design.component.progressswitch.ProgressSwitch
import com.galbeto.design.component.progressswitch.SwitchCallback

import app.action.GiftState
import app.links.LinkOpener
import app.mvi.TrackingManager
import util.exhaustive
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_gift_card_details.*
import timber.log.Timber

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.GiftCardDetailsBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.gifts.marketplace.model.Seller
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftActivity
import dk.lorbelio.p2p.feature.gifts.repository.model.UpdateGiftCardIsArchivedStatus
import dk.lorbelio.p2p.feature.gifts.ui.GiftsState
import dk.lorbelio.p2p.feature.gifts.ui.GiftsViewModel
import dk.lorbelio.p2p.feature.gifts.ui.components.coupon.GiftCouponStripComponentConfiguration
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.helper.text.ClickableTextHelper
import dk.lorbelio.p2p.service.model.ServiceError

class GiftCardDetailsFragment :
    InjectableBindingFragment<GiftCardDetailsBinding, GiftCardDetailsViewModel>() {

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var userNotifier: NotifyFactory

    /**
     * Assigned in onCreateOptionsMenu and null until the menu exists, so the toolbar style methods
     * reach it through safe calls and skip tinting before then.
     */
    private var moreMenuItem: MenuItem? = null

    override val layoutId: Int = R.layout.fragment_gift_card_details

    /**
     * giftId from the navigation arguments controls whether the greeting menu item is visible and
     * is passed to ReceiveGiftActivity.
     */
    private val navArgs: GiftCardDetailsFragmentArgs by navArgs()

    /**
     * Scoped to the host activity, so state set here stays visible to other screens after this
     * fragment is popped.
     */
    private val sharedViewModel : GiftsViewModel by activityViewModels()


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws ClassCastException if the host is not an AppCompatActivity, and the !! below
        // throws if no support action bar was set.
        val mainActivity = activity as AppCompatActivity
        mainActivity.setSupportActionBar(mainActivity.toolbar)
        mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Runs after home-as-up is enabled, so the close icon and its description are applied once
        // the up indicator is in place.
        setupCloseNavigation()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the archive prompt's request code is handled. A result code matching none of the
        // branches below leaves the switch as it is.
        if (requestCode == ARCHIVE_CONFIRM_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The user confirmed, so the archive request goes to the view model. Its
                    // outcome arrives through archivedEventLiveData or archiveErrorEventLiveData.
                    viewModel.onUpdateGiftCardArchivedStatus(isArchived = true)
                }
                Activity.RESULT_CANCELED -> {
                    // Declining puts the switch back to its state before the user toggled it.
                    giftCardProgressSwitch.restoreChecked()
                }
                35703 -> {
                    giftCardProgressSwitch.restoreChecked()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_gift_card_details, menu)
        // Hidden when giftId is empty, since that id is what the greeting action opens.
        menu.findItem(R.id.action_view_greeting)?.isVisible = navArgs.giftId.isNotEmpty()
        moreMenuItem = menu.findItem(R.id.action_gift_card_details_more)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this call the framework would not invoke onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    /**
     * Returns true for every id handled here. Unknown ids fall through to super, which decides
     * whether they are consumed.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_download_vouchers -> {
                val container = requireView()
                val notifyMessage = container.resources.getString(R.string.gift_card_details_share_info)
                // Shows a long-lasting informational confirmation anchored to the fragment's root
                // view.
                userNotifier.makeConfirm(container, notifyMessage, NotifyLength.Long, true).confirm()
            }
            R.id.action_view_greeting -> {

                startActivity(
                    ReceiveGiftActivity.createIntentWithClaim(
                        requireContext(),
                        navArgs.giftId,
                        false
                    )
                )

            }

            R.id.action_gift_card_help -> {
                // Tracks leaving the gift flow before opening the help page, and LinkOpener
                // reports failures through userNotifier.
                tracker.track(GiftState.GiftAction.ExitGiftFlow)
                val url = getString(R.string.gifts_product_details_url)
                LinkOpener.openLinkFromFragment(fragment = this, url = url, userNotifier = userNotifier)
            }
            android.R.id.home -> {
                // The toolbar's navigation button, which shows the close icon, goes through the
                // same back handling as the system back button.
                onBackPressed()
            }
            else -> {
                return super.onOptionsItemSelected(menuItem)
            }
        }
        return true
    }

    /**
     * Each observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed and
     * resume with a new view.
     */
    override fun initViewModel(viewModel: GiftCardDetailsViewModel) {
        super.initViewModel(viewModel)

        viewModel.couponDetailsLiveData.observe(viewLifecycleOwner) { couponDetails ->
            stripLayoutCouponComponent.updateCoupons(couponDetails.coupons, couponDetails.sellerName)
            // Each coupon emission re-applies the switch state and its callback from the card's
            // archived flag.
            setProgressVisible(couponDetails.isArchived)

        }

        viewModel.sellerLiveData.observe(viewLifecycleOwner) { seller ->
            showSellerInfo(seller)
        }

        viewModel.closeEventLiveData.observe(viewLifecycleOwner) {
            // A close event means the card could not be loaded, so the screen reports it and
            // leaves.
            showDataLoadFailure()
        }


        viewModel.archivedEventLiveData.observe(viewLifecycleOwner) {
            // After a successful archive, the shared submitted gift data is cleared so other
            // screens do not reuse it.
            sharedViewModel.submitGiftData.clear()
        }

        viewModel.archiveErrorEventLiveData.observe(viewLifecycleOwner) { error -> showArchiveError(error) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pass window insets through unchanged
        giftCardTopImageView.setOnApplyWindowInsetsListener { v, insets ->
           insets
        }

        // Show a confirmation once a coupon value has been copied
        val stripConfig = GiftCouponStripComponentConfiguration { code ->
            val message = getString(R.string.gift_card_details_coupon_data_copied_to_clipboard, code)
            userNotifier.makeConfirm(requireView(), message, NotifyLength.Short, false).confirm()
        }
        stripLayoutCouponComponent.setConfiguration(stripConfig)

        // Lets the description scroll inside itself, which the two touch listeners below
        // coordinate with the outer scroll view.
        description.movementMethod = ScrollingMovementMethod()
        // Avoid the description TextView capturing the scroll when the user scrolls outside
        // of it: on a touch outside the TextView, let its parent intercept scrolls again.
        scrollView.setOnTouchListener { v, event ->
            description.parent.requestDisallowInterceptTouchEvent(false)
            // performClick keeps accessibility click handling intact. Returning false leaves the
            // event unconsumed so normal scrolling continues.
            v.performClick()
            false
        }
        // Then, once we detect a fresh touch on the TextView, inform that it should capture
        // scroll gestures. However we have to inform that each time (anytime the finger is on
        // the TextView), because otherwise any move outside of the TextView would leave the
        // TextView with that flag forever and never update it.
        description.setOnTouchListener { v, event ->
            description.parent.requestDisallowInterceptTouchEvent(true)
            // Returning false lets the TextView still receive the touch and scroll its text.
            v.performClick()
            false
        }

        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            val maxOffset = (Math.abs(offset) - appBarLayout.totalScrollRange) == 0

            if (maxOffset) { //collapsed toolbar settings
                applyCollapsedToolbarStyle()
            } else  {
                applyExpandedToolbarStyle()
            }
        })
    }

    private fun showDataLoadFailure() {
        // The message is handed to the shared state before popping back, so the previous screen
        // can show it after this fragment is gone.
        val message = getString(R.string.gift_card_details_data_load_failure)

        sharedViewModel.stateData.setValueOrClear(GiftsState.GiftCardDataLoadFailure(message))
        findNavController().popBackStack()
    }


    private fun setProgressVisible(visible: Boolean ) {

        // Only switching on asks for confirmation. Switching off sends the unarchive request
        // directly.
        giftCardProgressSwitch.setCheckedWithCallback(visible, object : SwitchCallback {
            override fun onSwitchOn(progressSwitch: ProgressSwitch) {
                showArchivePrompt()
            }

            override fun onSwitchOff(progressSwitch: ProgressSwitch) {
                viewModel.onUpdateGiftCardArchivedStatus(isArchived = false)
            }

        })
    }



    private fun showArchiveError(error: UpdateGiftCardIsArchivedStatus.Error) {
        when (error) {
            is UpdateGiftCardIsArchivedStatus.Error.UnknownServiceError -> {
                val notifier = userNotifier
                val container = requireView()
                val serviceError = error.serviceError
                val context = container.context
                val errorId = serviceError.errorId
                // Network-type errors get specific messages. Every other type, including Unknown,
                // falls back to the generic error text.
                val message = when (serviceError.errorType) {
                    ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                    ServiceError.ErrorType.Timeout -> context.getString(R.string.error_network_timeout_connection)
                    ServiceError.ErrorType.Io -> context.getString(R.string.error_communication_timed_out)
                    ServiceError.ErrorType.Connection -> context.getString(R.string.error_no_internet_connection_message)
                    ServiceError.ErrorType.AccessTokenExpired,
                    ServiceError.ErrorType.Backend,
                    ServiceError.ErrorType.NotFound,
                    ServiceError.ErrorType.HighRiskActionAuthorization -> context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.Unknown -> context.getString(R.string.error_generic_error)
                }.exhaustive
                // Append the error id, when there is one
                val fullMessage = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
                // A freshly created exception records the current stack, so its first frame points
                // to this method. It is formatted like a stack trace line for the error details.
                val element = NotifyException().stackTrace[0]
                val location = "at " + element.className + "." + element.methodName + "(" + element.fileName +
                    ":" + element.lineNumber + ")"
                notifier.makeErrorDetails(
                    container,
                    ErrorDetails(fullMessage, location, serviceError),
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
            is UpdateGiftCardIsArchivedStatus.Error.GenericError -> {
                val notifier = userNotifier
                val container = requireView()
                notifier.makeError(
                    container,
                    error.throwable,
                    NotifyException(),
                    null,
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
        }.exhaustive
        // Runs after either error kind, so the switch goes back to its previous state because the
        // update did not take effect.
        giftCardProgressSwitch.restoreChecked()
    }


    private fun applyCollapsedToolbarStyle() {
        // Expects product details to be loaded by the time the bar fully collapses, because !!
        // throws on a null value.
        val productDetails = viewModel.productDetailsLiveData.value!!
        toolbarLayout.title = productDetails.title
        val color = ContextCompat.getColor(requireContext(), R.color.dark_blue)
        // mutate gives the icon its own drawable state, so tinting it does not change other places
        // that share the same drawable.
        moreMenuItem?.icon?.mutate()?.setTint(color)
        toolbar.navigationIcon?.mutate()?.setTint(color)
    }

    private fun applyExpandedToolbarStyle() {
        // With the title cleared, the expanded header image shows without overlapping text. The
        // icons turn white to contrast with it.
        toolbarLayout.title = null
        val color = ContextCompat.getColor(requireContext(), R.color.white)
        moreMenuItem?.icon?.mutate()?.setTint(color)
        toolbar.navigationIcon?.mutate()?.setTint(color)
    }


    private fun showSellerInfo(seller: Seller) {
        // One span instance serves both links and marks them in the highlight colour.
        val spanHighlight = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.mp_blue))

        val emailText = ClickableTextHelper.createClickableText(seller.supportEmail, spanHighlight) {
            val context = requireContext()
            val supportEmail = seller.supportEmail
            val subject = getString(
                R.string.gift_card_details_seller_email_subject_format,
                viewModel.couponDetailsLiveData.value!!.invoiceNumber
            )
            val intent = Intent(Intent.ACTION_SEND)
            // This MIME type narrows the chooser to apps that handle email messages.
            intent.type = "message/rfc822"
            // A recipient is added only when the seller has a support email.
            if (supportEmail != null) {
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(supportEmail))
            }
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            }
            val chooserIntent = Intent.createChooser(intent, null)
            try {
                context.startActivity(chooserIntent)
            } catch (e: ActivityNotFoundException) {
                Timber.d(e)
                val exception = ActivityNotResolvedException(ActivityLauncher.getNoActivityErrorMessage(context, chooserIntent), e)
                val notifier = userNotifier
                val container = requireView()
                notifier.makeError(
                    container,
                    exception,
                    NotifyException(),
                    null,
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }

        }

        val phoneText = ClickableTextHelper.createClickableText(seller.supportPhone, spanHighlight) {
            val context = requireContext()
            val supportPhone = seller.supportPhone
            // Throws IllegalStateException when the seller has no phone number, before any intent
            // is built.
            check(supportPhone.isNotEmpty()) { "launchPhone() must be invoked with a phone number" }
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$supportPhone")
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.d(e)
                val exception = ActivityNotResolvedException(ActivityLauncher.getNoActivityErrorMessage(context, intent), e)
                val notifier = userNotifier
                val container = requireView()
                notifier.makeError(
                    container,
                    exception,
                    NotifyException(),
                    null,
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
        }

        // Builds the text as email, phone and opening hours, each on its own line, with only the
        // first two clickable.
        val sellerInfoText = SpannableStringBuilder().apply {
            append(emailText)
            append('\n')
            append(phoneText)
            append('\n')
            append(seller.openingHours)
        }

        // Stores an immutable copy of the built text. LinkMovementMethod is what makes the
        // clickable spans respond to taps.
        sellerInfo.text = SpannedString(sellerInfoText)
        sellerInfo.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupCloseNavigation() {
        val toolbar = this.toolbar as Toolbar
        // Resolved with the activity's theme so any theme attributes in the close drawable are
        // applied.
        toolbar.navigationIcon = toolbar.resources.getDrawable(R.drawable.ic_close, requireActivity().theme)
        toolbar.navigationContentDescription = getString(R.string.close)

    }

    private fun showArchivePrompt() {
        val giftsTitle = getString(R.string.gift_card_archive_prompt_header)
        val giftsDescription = getString(R.string.gift_card_archive_prompt_body)
        val primaryButton = getString(R.string.gift_card_archive_prompt_primary_button)
        val secondaryButton = getString(R.string.gift_card_archive_prompt_secondary_button)
        // Launched with the same request code that onActivityResult checks, which ties the
        // prompt's answer back to the archive flow.
        showPrompt(
            ARCHIVE_CONFIRM_CODE, giftsTitle, giftsDescription, primaryButton, secondaryButton
        )
    }

    companion object {
        /**
         * Request code that identifies the archive confirmation prompt's result.
         */
        private const val ARCHIVE_CONFIRM_CODE = 4455
    }
}
