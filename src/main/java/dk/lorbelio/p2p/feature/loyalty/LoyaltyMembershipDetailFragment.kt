/*
 * Shows one loyalty membership card and lets the user type, send or delete its card number. The
 * membership comes from the navigation arguments in onCreate, and every later step reads it to
 * choose the logo, the link, whether the field is editable, which keyboard opens and whether
 * delete is offered. Card numbers entered by button or keyboard action go to the view model
 * through onOkClicked, and its events drive what happens next: errors become notices or prompts,
 * while create, change and delete mark the shared card list as changed and pop back. Deletion
 * needs the prompt result to come back through onActivityResult with the matching request code
 * before the view model is asked to delete.
 */
package dk.lorbelio.p2p.feature.loyalty

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.URLUtil
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import coil.imageLoader
import coil.request.ImageRequest
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.LoyaltyKeyboardBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.loyalty.model.Membership
import dk.lorbelio.p2p.feature.error.getErrorDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.screenWidth
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import app.action.ScanTarget
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_loyalty_membership_detail.*
import kotlinx.coroutines.delay
import app.mvi.TrackingManager
import util.exhaustive

/**
 * Screen for one membership, bound to the loyalty keyboard layout, with its own detail view model.
 */
class LoyaltyMembershipDetailFragment : InjectableBindingFragment<LoyaltyKeyboardBinding, LoyaltyMembershipDetailViewModel>() {

    override val layoutId = R.layout.fragment_loyalty_membership_detail

    companion object {
        /**
         * Matched in onActivityResult so that only the delete prompt's confirmation leads to a
         * deletion; the error prompts use 0 and are ignored there.
         */
        private const val DELETE_MEMBERSHIP_REQUEST_CODE = 31373
    }

    /**
     * Set in onCreate, before the menu or the view is built, since both read it; reading it
     * earlier throws because it is lateinit.
     */
    private lateinit var membership: Membership

    @Inject
    lateinit var tracker: TrackingManager
    @Inject
    lateinit var userNotifier: NotifyFactory

    /**
     * Scoped to the activity rather than this fragment, so writes to it reach the screens this
     * fragment returns to.
     */
    private val loyaltyViewModel by activityViewModels<LoyaltyViewModel>()

    // Numeric keyboard for numeric cards, otherwise URI-style text without suggestions
    private val inputType: Int
        get() = if (membership.isNumericKeyboard) {
            InputType.TYPE_CLASS_NUMBER
        } else {
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_URI or InputType.TYPE_CLASS_TEXT
        }

    /**
     * Maps each view model error to one UI reaction: most service errors show error details, each
     * with its own fallback text, while the unknown-service and generic cases pass the raw error
     * or throwable. The two registration failures show a one-button prompt, Idle shows a
     * wrong-format info notice, and an expired token does nothing.
     */
    private fun handleState(state: LoyaltyResult) {
        when (state) {
            is LoyaltyResult.CardNotFound -> userNotifier
                .makeErrorDetails(wRoot, state.error.getErrorDetails(wRoot.context, wRoot.context.getString(R.string.loyalty_membership_error_user_card_not_found)), NotifyLength.Short, NotifyType.Error)
                .confirm()
            is LoyaltyResult.CardNumberInvalid -> userNotifier
                .makeErrorDetails(wRoot, state.error.getErrorDetails(wRoot.context, wRoot.context.getString(R.string.loyalty_membership_error_card_number_is_invalid)), NotifyLength.Short, NotifyType.Error)
                .confirm()
            is LoyaltyResult.CardNumberMustBeUnique -> userNotifier
                .makeErrorDetails(wRoot, state.error.getErrorDetails(wRoot.context, wRoot.context.getString(R.string.loyalty_membership_error_only_unique_number_allowed)), NotifyLength.Short, NotifyType.Error)
                .confirm()
            is LoyaltyResult.DatabaseError -> userNotifier
                .makeErrorDetails(wRoot, state.error.getErrorDetails(wRoot.context, wRoot.context.getString(R.string.loyalty_membership_error_database_error)), NotifyLength.Short, NotifyType.Error)
                .confirm()
            is LoyaltyResult.ExternalServiceError -> userNotifier
                .makeErrorDetails(wRoot, state.error.getErrorDetails(wRoot.context, wRoot.context.getString(R.string.loyalty_membership_error_external_service_error)), NotifyLength.Short, NotifyType.Error)
                .confirm()
            is LoyaltyResult.InternalServiceError -> userNotifier
                .makeErrorDetails(wRoot, state.error.getErrorDetails(wRoot.context, wRoot.context.getString(R.string.loyalty_membership_error_internal_service_error)), NotifyLength.Short, NotifyType.Error)
                .confirm()
            is LoyaltyResult.RequestBodyInvalid -> userNotifier
                .makeErrorDetails(wRoot, state.error.getErrorDetails(wRoot.context, wRoot.context.getString(R.string.loyalty_membership_error_request_body_invalid)), NotifyLength.Short, NotifyType.Error)
                .confirm()
            is LoyaltyResult.UnknownServiceError -> userNotifier
                .makeServiceError(wRoot, state.error, NotifyLength.Short, NotifyType.Error)
                .confirm()
            is LoyaltyResult.Generic -> userNotifier
                .makeError(wRoot, state.throwable, NotifyException())
                .confirm()
            is LoyaltyResult.KeskoRegistrationValidationFailed -> {
                showPrompt(
                    requestCode = 0,
                    title = getString(R.string.card_cannot_be_registered_title),
                    content = getString(R.string.loyalty_membership_error_kesko_registration_validation_failed),
                    primaryButtonText = getString(R.string.back)
                )
            }
            is LoyaltyResult.KeskoRegistrationApiUnavailable -> {
                showPrompt(
                    requestCode = 0,
                    title = getString(R.string.card_cannot_be_registered_title),
                    content = getString(R.string.loyalty_membership_error_kesko_service_unavailable),
                    primaryButtonText = getString(R.string.back)
                )
            }
            is LoyaltyResult.Idle -> userNotifier
                .makeInfo(wRoot, R.string.wallet_loyalty_card_wrong_number_format)
                .confirm()
            is LoyaltyResult.AccessTokenExpired -> Unit
        }.exhaustive
    }

    private fun submitAndClose() {
        KeyboardUtils.hideKeyboard(activity, etCardNumber)
        // The tracked source is DeepLink when the view model reports a token present, otherwise
        // CardNumber.
        trackAddMembership(tracker, membership, if (viewModel.tokenPresent.value!!) ScanTarget.DeepLink else ScanTarget.CardNumber)
        // Writing Unit to the shared cardsState notifies its observers that the card set changed
        // before this screen is popped.
        loyaltyViewModel.cardsState.value = Unit
        findNavController().popBackStack()
    }

    private fun closeAfterSkip() {
        // Reached after a deletion, which is tracked as a details view rather than an add.
        trackMembershipDetailsViewed(tracker, membership)
        loyaltyViewModel.cardsState.value = Unit
        findNavController().popBackStack()
    }

    private fun sendCardNumber() {
        viewModel.onOkClicked(etCardNumber.text.toString())
    }

    private fun scrollWhenVisible(view: ScrollView) {
        // The scroll waits until the fragment is resumed, so a call made while paused runs later
        // instead of touching a hidden view.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            view.fullScroll(View.FOCUS_DOWN)
        }
    }

    private fun bindLink() {
        val link = membership.link
        val linkText = membership.linkText
        // The link row appears only when text and URL both exist and the URL passes URLUtil's
        // check; otherwise it is hidden, so a malformed URL never reaches Uri.parse.
        if (linkText != null && link != null && URLUtil.isValidUrl(link)) {
            tvLink.movementMethod = LinkMovementMethod.getInstance()
            tvLink.text = SpannableString(linkText).apply {
                // The accent colour covers the whole text, from 0 to its length; exclusive bounds
                // keep it from growing onto text added at either end.
                setSpan(ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.accent)), 0, linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tvLink.setOnClickListener {
                trackMembershipOpened(tracker, membership)
                try {
                    // When no activity can handle the VIEW intent, startActivitySafely throws
                    // ActivityNotResolvedException, which becomes an error notice instead of a
                    // crash.
                    ActivityLauncher.startActivitySafely(
                        activity, Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    )
                } catch (e: ActivityNotResolvedException) {
                    userNotifier
                        .makeError(wRoot, e, NotifyException())
                        .confirm()
                }
            }
        } else {
            tvLink.visibility = View.GONE
        }
    }

    private fun setupInput() {
        val input = etCardNumber
        // With the system keyboard kept from opening on focus, showKeyboard alone picks between
        // the custom numeric keyboard and the system one.
        input.showSoftInputOnFocus = false
        if (membership.isEditable) {
            input.inputType = inputType
            input.setOnClickListener {
                showKeyboard(input)
            }
            input.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showKeyboard(input)
                }
            }

            input.setOnEditorActionListener { _, actionId, event ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        sendCardNumber()
                        true
                    }
                    // IME_NULL comes from a hardware Enter, which sends both a down and an up
                    // event; submitting only on ACTION_DOWN sends one card number per press
                    // instead of two.
                    EditorInfo.IME_NULL -> {
                        if (event?.action == KeyEvent.ACTION_DOWN) {
                            sendCardNumber()
                            true
                        } else {
                            false
                        }
                    }
                    else -> false
                }
            }
        } else {
            // A read-only card number takes no input, focus or clicks, so neither keyboard is ever
            // opened for it.
            input.inputType = InputType.TYPE_NULL
            input.isFocusable = false
            input.isEnabled = false
        }
    }

    private fun showKeyboard(text: EditText) {
        // Numeric cards use the in-layout keyboardView; other cards use the system keyboard. Both
        // then scroll to the bottom so the field stays in view above the keyboard.
        if (membership.isNumericKeyboard) {
            KeyboardUtils.showCustomKeyboard(keyboardView)
        } else {
            KeyboardUtils.showKeyboard(activity, text)
        }
        scrollWhenVisible(scrollView)
    }

    private fun logScreenView() {
        trackMembershipStatus(tracker, membership)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the delete request code and RESULT_OK are needed; a cancelled prompt or another
        // request code leaves the membership untouched.
        if (DELETE_MEMBERSHIP_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            viewModel.onDeleteMembership()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateOptionsMenu and onViewCreated, which both read membership.
        membership = LoyaltyMembershipDetailFragmentArgs.fromBundle(
            requireArguments()
        ).membership
        setHasOptionsMenu(true)
        logScreenView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.wallet_loyaltycard, menu)
        // Delete is offered only for cards where isMember is set.
        menu.findItem(R.id.action_menu_wallet_delete).isVisible = membership.isMember
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun initViewModel(viewModel: LoyaltyMembershipDetailViewModel) {
        // Observers are tied to the view lifecycle, so events stop with the view. Created and
        // changed both close the screen the same way.
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer { handleState(it) })
        viewModel.createdEvent.observe(viewLifecycleOwner, Observer { submitAndClose() })
        viewModel.changedEvent.observe(viewLifecycleOwner, Observer { submitAndClose() })
        viewModel.deletedEvent.observe(viewLifecycleOwner, Observer { closeAfterSkip() })
        viewModel.loyaltyToken.observe(viewLifecycleOwner, Observer {
            // The cursor goes to the end of the new text; for a 10-character token,
            // setSelection(10) puts it after the last digit.
            etCardNumber.setText(it)
            etCardNumber.setSelection(it.length)
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_menu_wallet_delete -> {
                // Focus and keyboard are dropped first so they don't cover the confirmation
                // prompt.
                etCardNumber.clearFocus()
                KeyboardUtils.hideKeyboard(activity, etCardNumber)
                showPrompt(
                    requestCode = DELETE_MEMBERSHIP_REQUEST_CODE,
                    title = getString(R.string.wallet_delete_loyalty_card_dialog_title),
                    content = getString(R.string.wallet_delete_loyalty_card_dialog_text),
                    primaryButtonText = getString(R.string.wallet_delete_loyalty_card_dialog_confirm),
                    secondaryButtonText = getString(R.string.wallet_delete_loyalty_card_dialog_cancel)
                )
                return true
            }
            else -> return false
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing focus here means that on return the delayed requestFocus in onResume gains
        // focus again, which fires the focus listener and reopens the right keyboard.
        etCardNumber.clearFocus()
        KeyboardUtils.hideKeyboard(activity, etCardNumber)
    }

    override fun onResume() {
        super.onResume()
        // Focus the card number field after a short delay
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // If the fragment leaves the resumed state during the 300 ms wait, launchWhenResumed
            // holds the block and only requests focus once it is resumed again.
            delay(300)
            etCardNumber.requestFocus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val logo: ImageView = ivLogo
        // The logo URL depends on the program id and the screen width; when it is null, the
        // placeholder drawable is loaded as the image itself, otherwise it is shown only while the
        // URL loads.
        val url = buildLogoUrl(membership.loyaltyProgramId, requireActivity().screenWidth())
        val imageLoader = logo.context.imageLoader
        if (url == null) {
            imageLoader.enqueue(
                ImageRequest.Builder(logo.context)
                    .data(R.drawable.shape_loyalty_aspect_ratio_placeholder)
                    .target(logo)
                    .build()
            )
        } else {
            val request = ImageRequest.Builder(logo.context)
                .data(url)
                .target(logo)
                .apply {
                    placeholder(R.drawable.shape_loyalty_aspect_ratio_placeholder)
                }.build()
            imageLoader.enqueue(request)
        }

        bindLink()
        setupInput()
        keyboardView.resetCardMargins()
        // The OK button uses the same submit path as the Done and Enter keys.
        btnOk.setOnClickListener { sendCardNumber() }
    }
}
