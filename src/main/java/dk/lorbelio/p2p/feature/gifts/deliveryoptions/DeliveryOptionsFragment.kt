/*
 * Lets the user choose how a gift is delivered (in-app to a contact, immediately or at a scheduled
 * time, or by code) and passes each choice to DeliveryOptionsViewModel. Radio-group changes call
 * the view model's setters. The view model answers through LiveData events, which the fragment
 * turns into contact-picker activities, date and time dialogs, error notices, section visibility
 * and the delivery-date label. Picker results come back through onActivityResult, keyed by the
 * request codes, and are fed to setRecipient or setRecipientContact. A successful save is tracked
 * and then navigates to the purchase overview with the saved gift data.
 */
package dk.lorbelio.p2p.feature.gifts.deliveryoptions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.DeliveryOptionsBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.component.recursiveradiogroup.RecursiveRadioGroup
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerActivity
import dk.lorbelio.p2p.feature.contactpicker.model.ContactPickerConfiguration
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.error.getErrorDetails
import dk.lorbelio.p2p.feature.gifts.DeliveryOption
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.money.MoneyGiftViewModel
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.feature.util.extensions.observeResult
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.helper.PhoneNumberHelper
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.utils.formatDateTimeWithWeekday
import app.gifts.GiftMapper
import app.links.LinkOpener
import app.mvi.TrackingManager
import util.exhaustive
import app.action.GiftState.GiftAction
import app.action.GiftState.WrappingState
import ui.pickers.DatePickerFragment
import ui.pickers.TimePickerFragment
import timber.log.Timber
import java.math.BigDecimal
import java.util.Calendar
import javax.inject.Inject

class DeliveryOptionsFragment : InjectableBindingFragment<DeliveryOptionsBinding, DeliveryOptionsViewModel>() {

    override val layoutId: Int = R.layout.fragment_delivery_options

    /**
     * Scoped to the host activity through activityViewModels, so every fragment in that activity
     * that asks for MoneyGiftViewModel gets this same instance.
     */
    private val moneyViewModel: MoneyGiftViewModel by activityViewModels()

    /**
     * Filled by dependency injection; because it is lateinit, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var tracker: TrackingManager

    companion object {

        /**
         * onActivityResult uses these codes to route results: 901 feeds setRecipient, 911 feeds
         * setRecipientContact, and 53140 comes back from the invite prompt. They must stay
         * distinct, and below 65536, because fragment request codes are limited to the lower 16
         * bits.
         */
        private const val RECIPIENT_PICKER_REQUEST = 901
        private const val CONTACT_RECIPIENT_PICKER_REQUEST = 911
        private const val INVITE_URL_REQUEST = 53140
    }

    /**
     * Builds a plain-text ACTION_SEND carrying the invite URL string and wraps it in a chooser
     * with no title, so the user picks the app to share with. It is reached only from
     * onActivityResult after the invite prompt returns RESULT_OK.
     */
    private fun shareInviteLink() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_url))
        sendIntent.type = "text/plain"
        startActivity(Intent.createChooser(sendIntent, null))
    }

    /**
     * The !! means the layout must contain the delivery-options group, or this throws a
     * NullPointerException as soon as the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<RecursiveRadioGroup>(ViewIds.deliveryOptionsGroup)!!
                .setOnCheckedChangeListener(
                        object : RecursiveRadioGroup.OnCheckedItemChangeListener {
                            // fromUserInteraction is never read, so the same setter runs however
                            // the listener is invoked. That includes the setCheckedItem calls made
                            // from messageRequiredEvent and amountRequiredEvent.
                            override fun onCheckedItemChanged(
                                    group: RecursiveRadioGroup,
                                    checkedId: Int,
                                    fromUserInteraction: Boolean?
                            ) {

                                when (checkedId) {
                                    // The in-app option does not set a method directly. It
                                    // re-applies the current selectedDate through setDeliveryDate.
                                    // The code option, by contrast, sets UnspecifiedDelivery
                                    // outright.
                                    R.id.rbSendViaMobilePay -> {
                                        viewModel.setDeliveryDate(viewModel.selectedDate.value)
                                    }

                                    R.id.rbSendViaCode -> {
                                        viewModel.setDeliveryMethod(DeliveryOption.UnspecifiedDelivery)
                                    }
                                }
                            }
                        })
    }

    /**
     * Preselection for the contact picker. The stored recipientContact is wrapped in one Recipient
     * with amount 0 and no request; the list is empty when no contact is chosen.
     */
    private val selectedContactRecipients: List<Recipient>
        get() {
            val recipientContact = viewModel.recipientContact.value
            return if (recipientContact != null) {
                listOf(
                        Recipient(
                                contact = recipientContact,
                                amount = BigDecimal.valueOf(0),
                                request = null
                        )
                )
            } else {
                listOf()
            }
        }

    /**
     * Preselection for the single-recipient picker. It is the stored recipient itself in a
     * one-element list, or an empty list when none is set.
     */
    private val selectedRecipients: List<Recipient>
        get() {
            return if (viewModel.recipient.value != null) {
                listOf(
                        viewModel.recipient.value!!
                )
            } else {
                listOf()
            }
        }

    /**
     * An observer whose onChanged ignores every value. Attaching it keeps the observed LiveData
     * active, since LiveData only counts as active while it has an active observer.
     */
    private class ViewModelObserver<T : Any?>(
            private val viewModel: DeliveryOptionsViewModel
    ) : Observer<T> {

        override fun onChanged(value: T) = Unit
    }

    /**
     * Every observer here is bound to viewLifecycleOwner, so each is removed when the view is
     * destroyed and re-added when a new view is created. Reading viewLifecycleOwner before the
     * view exists throws IllegalStateException.
     */
    override fun initViewModel(viewModel: DeliveryOptionsViewModel) {
        super.initViewModel(viewModel)

        // A generic error is shown only when the posted result is true; a false result is ignored.
        observeResult<Boolean>("FAILED_TO_INITIALIZE_PURCHASE_OVERVIEW") { result ->
            if (result) {
                userNotifier.makeError(
                        container = requireView(),
                        exception = null,
                        userNotifierInvocationPoint = NotifyException(),
                        message = getString(R.string.error_generic_error),
                        length = NotifyLength.Short,
                        type = NotifyType.Error
                ).confirm()
            }
        }

        moneyViewModel.configuration.observe(
                viewLifecycleOwner,
                ViewModelObserver(viewModel)
        )

        // Forces the radio selection to the code option. amountRequiredEvent below does the
        // reverse and forces the in-app option.
        viewModel.messageRequiredEvent.observe(viewLifecycleOwner) {

            view?.findViewById<RecursiveRadioGroup>(ViewIds.deliveryOptionsGroup)!!.setCheckedItem(
                    view?.findViewById<CompoundButton>(ViewIds.sendViaCodeRadio)
            )
        }

        viewModel.amountRequiredEvent.observe(viewLifecycleOwner) {

            view?.findViewById<RecursiveRadioGroup>(ViewIds.deliveryOptionsGroup)!!.setCheckedItem(
                    view?.findViewById<CompoundButton>(ViewIds.sendViaMobilePayRadio)
            )
        }

        /* VIEW -> SHOW RECIPIENT PICKER */
        viewModel.recipientRequiredEvent.observe(viewLifecycleOwner) {
            // Opens the contact picker with request 911, preselecting selectedContactRecipients;
            // the chosen contact returns through setRecipientContact.
            startRecipientPicker()
        }

        viewModel.dateRequiredEvent.observe(viewLifecycleOwner) {
            // Opens the picker with request 901, preselecting selectedRecipients; the pick returns
            // through setRecipient.
            startSingleRecipientPickerRequest()
        }

        viewModel.pickerResetEvent.observe(viewLifecycleOwner) {
            // Starts the date-then-time chain: showDatePicker leads to applyDate, which opens the
            // time picker and then calls applyDateTime.
            showDatePicker()
        }

        // The tracking event is sent before navigating, using the same save result whose giftData
        // becomes the navigation argument.
        viewModel.saveSuccess.observe(viewLifecycleOwner) {
            trackGiftDeliveryOptionScreenChanges(it)
            with(DeliveryOptionsFragmentDirections) {
                this@DeliveryOptionsFragment.navigate(
                        toPurchaseOverview(it.giftData)
                )
            }
        }

        viewModel.error.observe(viewLifecycleOwner) {

            userNotifier.makeError(
                    container = requireView(),
                    exception = it,
                    userNotifierInvocationPoint = NotifyException(),
                    message = null,
                    length = NotifyLength.Short,
                    type = NotifyType.Error
            ).confirm()
        }

        // Three save paths each report their own Failure type, and each type has a matching
        // handler below. Only the instant and scheduled handlers can open the invite prompt.
        viewModel.instantSaveResult.observe(viewLifecycleOwner) {
            showDeliveryEvent(it)
        }

        viewModel.scheduledSaveResult.observe(viewLifecycleOwner) {
            showRecipientEvent(it)
        }

        viewModel.codeSaveResult.observe(viewLifecycleOwner) {
            showGiftEvent(it)
        }

        viewModel.missingContactEvent.observe(viewLifecycleOwner) {

            // Unlike the other error calls, this one passes a string resource id rather than a
            // resolved message or an exception.
            userNotifier.makeErrorWithCode(
                    container = requireView(),
                    exception = null,
                    userNotifierInvocationPoint = NotifyException(),
                    messageResId = R.string.gifts_delivery_options_no_recipient_selected,
                    length = NotifyLength.Short,
                    type = NotifyType.Error
            ).confirm()
        }

        // Exactly one delivery section is visible at a time. Immediate and scheduled delivery show
        // the in-app content and hide the code content, the code-recipient row and the warning.
        viewModel.deliveryMethod.observe(viewLifecycleOwner) { deliveryMethod ->
            when (deliveryMethod) {

                DeliveryOption.ImmediateDelivery,
                is DeliveryOption.ScheduledDelivery ->
                    {
                        view?.findViewById<View>(ViewIds.gSendViaMobilePayContent)!!.visibility =
                                View.VISIBLE
                        view?.findViewById<View>(ViewIds.gSendViaCodeContent)!!.visibility = View.GONE
                        view?.findViewById<View>(ViewIds.gSendViaCodeRecipient)!!.visibility = View.GONE
                        view?.findViewById<View>(ViewIds.tvSendViaMobilePayDescriptionWarning)!!.visibility =
                                View.GONE
                    }

                // With code delivery, scheduledAvailable decides between the two remaining views.
                // When it is true, the recipient row is shown and the warning hidden; when it is
                // false, the row is hidden and the warning shown. They are never both visible.
                DeliveryOption.UnspecifiedDelivery ->
                    {
                        view?.findViewById<View>(ViewIds.gSendViaCodeContent)!!.visibility = View.VISIBLE
                        view?.findViewById<View>(ViewIds.gSendViaCodeRecipient)!!.visibility =
                                if (viewModel.scheduledAvailable) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }

                        view?.findViewById<View>(ViewIds.tvSendViaMobilePayDescriptionWarning)!!.visibility =
                                if (viewModel.scheduledAvailable) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                }
                        view?.findViewById<View>(ViewIds.gSendViaMobilePayContent)!!.visibility = View.GONE
                    }
            }.exhaustive
        }

        // Recipient Picker Result

        viewModel.recipientContact.observe(viewLifecycleOwner) {

            // A null contact clears the label to an empty string rather than keeping the previous
            // name.
            view?.findViewById<TextView>(ViewIds.contactNameText)!!.text = it?.displayName ?: ""
        }

        viewModel.recipient.observe(viewLifecycleOwner) {

            // Assumes every recipient set here carries a contact; a recipient whose contact is
            // null throws at the !!.
            view?.findViewById<TextView>(ViewIds.recipientNameText)!!.text = it.contact!!.displayName
        }

        // A second observer on the same LiveData, responsible only for the date label. Immediate
        // and code delivery both show the "instantly" text, and only scheduled delivery shows a
        // date.
        viewModel.deliveryMethod.observe(viewLifecycleOwner) { deliveryMethod ->
            when (deliveryMethod) {
                is DeliveryOption.ImmediateDelivery ->
                    {
                        view?.findViewById<TextView>(
                                ViewIds.deliveryDateText
                        )!!.text = getString(R.string.gifts_delivery_options_delivery_date_instantly)
                    }

                is DeliveryOption.UnspecifiedDelivery ->
                    {
                        view?.findViewById<TextView>(
                                ViewIds.deliveryDateText
                        )!!.text = getString(R.string.gifts_delivery_options_delivery_date_instantly)
                    }

                is DeliveryOption.ScheduledDelivery ->
                    {
                        // Scheduled delivery formats selectedDate, not the date held inside the
                        // delivery option, using the weekday format and the region settings.
                        view?.findViewById<TextView>(
                                ViewIds.deliveryDateText
                        )!!.text =
                                formatDateTimeWithWeekday(viewModel.selectedDate.value, RegionConfig.getInstance())
                    }
            }.exhaustive
        }
    }

    /**
     * Maps each instant-save failure to feedback. The three named service failures pass a specific
     * fallback string to getErrorDetails and show for Long. UnknownServiceError shows for Short.
     * UnknownUserError opens the invite prompt for the alias instead of an error, and GenericError
     * forwards the throwable. Calling .exhaustive makes the when an expression, so a new Failure
     * subtype will not compile until it is handled here.
     */
    private fun showDeliveryEvent(deliveryEvent: GiftDeliveryUiState.Failure) {
        when (deliveryEvent) {

            is GiftDeliveryUiState.Failure.CannotReceiveOwnGift ->
                {

                    userNotifier.makeErrorDetails(
                            container = requireView(),
                            errorDetails = deliveryEvent.serviceError.getErrorDetails(requireContext(), getString(R.string.gifts_error_cannot_receive_own_gift)
                            ),
                            length = NotifyLength.Long,
                            type = NotifyType.Error
                    ).confirm()
                }

            is GiftDeliveryUiState.Failure.UnknownUserError ->
                {
                    showTipAFriendPrompt(alias = deliveryEvent.alias)
                }

            is GiftDeliveryUiState.Failure.RecipientBlocked ->
                {

                    userNotifier.makeErrorDetails(
                            container = requireView(),
                            errorDetails = deliveryEvent.serviceError.getErrorDetails(requireContext(), getString(R.string.gifts_error_intended_gift_recipient_blocked)
                            ),
                            length = NotifyLength.Long,
                            type = NotifyType.Error
                    ).confirm()
                }

            is GiftDeliveryUiState.Failure.OnePerRecipientLimit ->
                {
                    userNotifier.makeErrorDetails(
                            container = requireView(),
                            errorDetails = deliveryEvent.serviceError.getErrorDetails(requireContext(), getString(R.string.gifts_error_giver_reached_one_per_recipient_limit)
                            ),
                            length = NotifyLength.Long,
                            type = NotifyType.Error
                    ).confirm()
                }

            is GiftDeliveryUiState.Failure.UnknownServiceError ->
                {

                    userNotifier.makeErrorDetails(
                            container = requireView(),
                            errorDetails = deliveryEvent.serviceError.getErrorDetails(requireContext(), ""),
                            length = NotifyLength.Short,
                            type = NotifyType.Error
                    ).confirm()
                }

            is GiftDeliveryUiState.Failure.GenericError ->
                {
                    userNotifier.makeError(
                            container = requireView(),
                            exception = deliveryEvent.throwable,
                            userNotifierInvocationPoint = NotifyException(),
                            message = null,
                            length = NotifyLength.Short,
                            type = NotifyType.Error
                    ).confirm()
                }
        }.exhaustive
    }

    /**
     * Same mapping as showDeliveryEvent, for code-save failures. This Failure type has no
     * UnknownUserError case, so code delivery never opens the invite prompt.
     */
    private fun showGiftEvent(deliveryEvent: GiftDeliveryState.Failure) {
        when (deliveryEvent) {

            is GiftDeliveryState.Failure.CannotReceiveOwnGift ->
                {

                    userNotifier.makeErrorDetails(
                            container = requireView(),
                            errorDetails = deliveryEvent.serviceError.getErrorDetails(requireContext(), getString(R.string.gifts_error_cannot_receive_own_gift)
                            ),
                            length = NotifyLength.Long,
                            type = NotifyType.Error
                    ).confirm()
                }

            is GiftDeliveryState.Failure.RecipientBlocked ->
                {

                    userNotifier.makeErrorDetails(
                            container = requireView(),
                            errorDetails = deliveryEvent.serviceError.getErrorDetails(requireContext(), getString(R.string.gifts_error_intended_gift_recipient_blocked)
                            ),
                            length = NotifyLength.Long,
                            type = NotifyType.Error
                    ).confirm()
                }

            is GiftDeliveryState.Failure.OnePerRecipientLimit ->
                {
                    userNotifier.makeErrorDetails(
                            container = requireView(),
                            errorDetails = deliveryEvent.serviceError.getErrorDetails(requireContext(), getString(R.string.gifts_error_giver_reached_one_per_recipient_limit)
                            ),
                            length = NotifyLength.Long,
                            type = NotifyType.Error
                    ).confirm()
                }

            is GiftDeliveryState.Failure.UnknownServiceError ->
                {

                    userNotifier.makeErrorDetails(
                            container = requireView(),
                            errorDetails = deliveryEvent.serviceError.getErrorDetails(requireContext(), ""),
                            length = NotifyLength.Short,
                            type = NotifyType.Error
                    ).confirm()
                }

            is GiftDeliveryState.Failure.GenericError ->
                {
                    userNotifier.makeError(
                            container = requireView(),
                            exception = deliveryEvent.throwable,
                            userNotifierInvocationPoint = NotifyException(),
                            message = null,
                            length = NotifyLength.Short,
                            type = NotifyType.Error
                    ).confirm()
                }
        }.exhaustive
    }

    /**
     * Same five-way mapping as showDeliveryEvent, applied to scheduled-save failures, including
     * the invite prompt for an unknown user's alias.
     */
    private fun showRecipientEvent(deliveryEvent: GiftDeliveryViewState.Failure) {
        when (deliveryEvent) {

            is GiftDeliveryViewState.Failure.CannotReceiveOwnGift ->
                {

                    userNotifier.makeErrorDetails(
                            container = requireView(),
                            errorDetails = deliveryEvent.serviceError.getErrorDetails(requireContext(), getString(R.string.gifts_error_cannot_receive_own_gift)
                            ),
                            length = NotifyLength.Long,
                            type = NotifyType.Error
                    ).confirm()
                }

            is GiftDeliveryViewState.Failure.UnknownUserError ->
                {
                    showTipAFriendPrompt(alias = deliveryEvent.alias)
                }

            is GiftDeliveryViewState.Failure.RecipientBlocked ->
                {

                    userNotifier.makeErrorDetails(
                            container = requireView(),
                            errorDetails = deliveryEvent.serviceError.getErrorDetails(requireContext(), getString(R.string.gifts_error_intended_gift_recipient_blocked)
                            ),
                            length = NotifyLength.Long,
                            type = NotifyType.Error
                    ).confirm()
                }

            is GiftDeliveryViewState.Failure.OnePerRecipientLimit ->
                {
                    userNotifier.makeErrorDetails(
                            container = requireView(),
                            errorDetails = deliveryEvent.serviceError.getErrorDetails(requireContext(), getString(R.string.gifts_error_giver_reached_one_per_recipient_limit)
                            ),
                            length = NotifyLength.Long,
                            type = NotifyType.Error
                    ).confirm()
                }

            is GiftDeliveryViewState.Failure.UnknownServiceError ->
                {

                    userNotifier.makeErrorDetails(
                            container = requireView(),
                            errorDetails = deliveryEvent.serviceError.getErrorDetails(requireContext(), ""),
                            length = NotifyLength.Short,
                            type = NotifyType.Error
                    ).confirm()
                }

            is GiftDeliveryViewState.Failure.GenericError ->
                {
                    userNotifier.makeError(
                            container = requireView(),
                            exception = deliveryEvent.throwable,
                            userNotifierInvocationPoint = NotifyException(),
                            message = null,
                            length = NotifyLength.Short,
                            type = NotifyType.Error
                    ).confirm()
                }
        }.exhaustive
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Without this call, the framework would not invoke onCreateOptionsMenu or
        // onOptionsItemSelected, and the help item would not appear.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The view model outlives the view, so loading is cleared here so that a returning view
        // does not start out showing a loading state.
        viewModel.loading.value = false
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CONTACT_RECIPIENT_PICKER_REQUEST ||
                requestCode == RECIPIENT_PICKER_REQUEST
        ) {
            // Both RESULT_OK and RESULT_CANCELED are accepted, so a cancelled picker can still
            // deliver a selection as long as it included the result extra.
            if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                if (data?.hasExtra("RESULT_MODEL_KEY") == true) {

                    // Only the first element of the returned list is used. For example, if two
                    // recipients come back, only the first is stored. An empty list, or a first
                    // element that is not a Recipient, is dropped without any notice.
                    val recipients =
                            data.getSerializableExtra("RESULT_MODEL_KEY")
                                    as List<*>?
                    (recipients?.firstOrNull() as? Recipient)?.let {

                        when (requestCode) {
                            RECIPIENT_PICKER_REQUEST -> viewModel.setRecipient(it)
                            CONTACT_RECIPIENT_PICKER_REQUEST -> viewModel.setRecipientContact(it)
                        }
                    }
                } else {
                    // Reached only for picker request codes when the result code matched but the
                    // extra was absent; the result is logged and otherwise ignored.
                    Timber.w("RESULT_MODEL_KEY was not part of the result of ContactPickerActivity.")
                }
            }
        }

        // The invite prompt shares the link only on RESULT_OK; any other result does nothing.
        if (INVITE_URL_REQUEST == requestCode) {
            if (resultCode == Activity.RESULT_OK)
                shareInviteLink()
        }
    }

    private fun startRecipientPicker() {
        val intent =
                ContactPickerActivity.createIntent(
                        context = requireContext(),
                        contactPickerConfiguration = ContactPickerConfiguration.Gifts,
                        selectedRecipients = selectedContactRecipients
                )

        startActivityForResult(intent, CONTACT_RECIPIENT_PICKER_REQUEST)
    }

    private fun startSingleRecipientPickerRequest() {
        val intent =
                ContactPickerActivity.createIntent(
                        context = requireContext(),
                        contactPickerConfiguration = ContactPickerConfiguration.Gifts,
                        selectedRecipients = selectedRecipients
                )
        startActivityForResult(intent, RECIPIENT_PICKER_REQUEST)
    }

    private fun showDatePicker() {
        val initialDate = viewModel.selectedDate.value

        // The picker opens on the current selectedDate, and the chosen year, month and day are
        // passed on to applyDate.
        DatePickerFragment(initialDate) { year, month, day ->
            applyDate(year, month, day)
        }.show(
                parentFragmentManager,
                "DatePicker"
        )
    }

    /**
     * Starts from selectedDate so that the time of day survives, because Calendar.set(year, month,
     * day) leaves the hour and minute untouched. For example, a stored 14:30 on the old day
     * becomes 14:30 on the picked day. That date is saved right away, so dismissing the time
     * picker still keeps the new day. Month is zero-based, as Calendar expects.
     */
    private fun applyDate(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        calendar.setTime(viewModel.selectedDate.value)
        calendar.set(year, month, day)
        val date = calendar.time
        viewModel.setDeliveryDate(date)

        // The time picker is seeded with the calendar that already has the new day applied, and it
        // forwards year, month and day again so that applyDateTime can set all fields together.
        TimePickerFragment(calendar) { hour, minute -> applyDateTime(hour, minute, year, month, day) }.show(
                parentFragmentManager,
                "TimePicker"
        )
    }

    /**
     * Rebuilds from selectedDate and sets all five fields at once. Seconds and milliseconds are
     * not set, so they carry over from the stored date.
     */
    private fun applyDateTime(hour: Int, minute: Int, year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        calendar.setTime(viewModel.selectedDate.value)
        calendar.set(year, month, day, hour, minute)
        val date = calendar.time
        viewModel.setDeliveryDate(date)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_help, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.itemHelp -> {
                // The exit action is tracked before the help link opens. The branch returns true
                // to mark the item as handled; any other item goes to the superclass.
                tracker.track(GiftAction.ExitGiftFlow)
                LinkOpener.openLinkFromFragment(
                        this,
                        url = getString(R.string.gifts_delivery_help_url),
                        userNotifier = userNotifier
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The title resource is a format string filled with the alias number, formatted for display
     * with its country prefix. String.format uses the default locale here.
     */
    private fun showTipAFriendPrompt(alias: Alias) {
        val recipients = getString(R.string.tip_a_friend_private_payment_title)
        val recipientDetails = String.format(recipients, PhoneNumberHelper.formatForDisplay(alias.withCountryPrefix))

        // The prompt is tied to INVITE_URL_REQUEST, and onActivityResult answers a RESULT_OK for
        // that code by sharing the invite link.
        showPrompt(
                requestCode = INVITE_URL_REQUEST,
                title = recipientDetails,
                content = getString(R.string.tip_a_friend_gifts_info_body),
                primaryButtonText = getString(R.string.tip_a_friend_button_title)
        )
    }

    /**
     * Builds one analytics event from the save result. The gift amount counts only for money
     * gifts; for example, a money gift of 150 gives 150.0, while a marketplace product always
     * gives 0.0. The wrapping price, wrapping theme, delivery method and gift type are added
     * alongside.
     */
    private fun trackGiftDeliveryOptionScreenChanges(saveResult: DeliveryOptionsViewModel.DeliveryOptions) {
        val giftData = saveResult.giftData
        val amount =
                when (giftData.giftType) {
                    // The !! requires money gifts to carry an amount, and a null amount throws
                    // here. Because the when is used as a value, it must cover every GiftType.
                    GiftType.MoneyGift -> giftData.amount!!.toDouble()
                    GiftType.MarketplaceProduct -> 0.0
                }
        val wrappingAmount = giftData.wrappingPrice.toDouble()

        val purchaseItemType = GiftMapper.toWrapping(giftData.wrappingThemeId)
        val deliveryOption = GiftMapper.toDeliveryOption(saveResult.deliveryMethod)
        val giftType = giftData.giftType.toString()
        tracker.track(WrappingState.SelectGiftDeliveryType(purchaseItemType, wrappingAmount, amount, deliveryOption, giftType))
    }
}
