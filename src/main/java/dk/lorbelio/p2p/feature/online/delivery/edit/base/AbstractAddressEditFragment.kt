/*
 * Shared base for address-edit screens: it adds a delete/help options menu, confirms deletion
 * through a prompt and wires three text fields to address autocomplete suggestions. Subclasses
 * supply the binding type T and a BaseEditAddressViewModel subtype U, reached here as viewModel,
 * and must call bindAddressFields once their view exists. Data flows in a loop: field values from
 * viewModel go to the fragment-scoped AddressAutoCompleteViewModel, whose suggestion lists are
 * pushed into the adapters. Save, delete and navigation outcomes are published on the
 * activity-scoped EditDeliveryAddressViewModel, and failures are shown to the user through
 * userNotifier.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.EditText

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import dk.lorbelio.mobilepay.R

import app.action.PaymentFlowEvent
import app.links.LinkOpener
import app.mvi.TrackingManager
import util.exhaustive

import dk.lorbelio.p2p.feature.base.mvvm.BaseMvvmFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.online.delivery.AddressAutoCompleteViewModel
import dk.lorbelio.p2p.feature.online.delivery.AutoCompleteAdapter
import dk.lorbelio.p2p.feature.online.delivery.createAutoCompleteAdapter
import dk.lorbelio.p2p.feature.online.delivery.edit.EditDeliveryAddressViewModel
import dk.lorbelio.p2p.feature.online.delivery.edit.LoadResult
import dk.lorbelio.p2p.feature.online.delivery.repository.AddressResult
import dk.lorbelio.p2p.feature.online.delivery.repository.DeliveryResult
import dk.lorbelio.p2p.feature.online.delivery.repository.ServiceErrorResult
import dk.lorbelio.p2p.feature.online.delivery.repository.ServiceOutcome
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.model.ServiceError

/**
 * T is the data-binding type and U the screen's view model; both are passed straight to
 * BaseMvvmFragment, which provides the viewModel used throughout.
 */
abstract class AbstractAddressEditFragment<T: ViewDataBinding, U : BaseEditAddressViewModel> :
    BaseMvvmFragment<T, U>()  {

    /**
     * These lateinit fields have no initializer in this class and must be set before any menu
     * action or observed error is handled, or access throws UninitializedPropertyAccessException.
     */
    lateinit var userNotifier: NotifyFactory
    lateinit var tracker: TrackingManager
    lateinit var countryHelper: RegionConfig

    /**
     * Each adapter is built on first access and calls requireActivity, so that first access must
     * happen while the fragment is attached, otherwise it throws IllegalStateException.
     */
    protected val cityAdapter : AutoCompleteAdapter by lazy { createAutoCompleteAdapter(requireActivity()) }
    protected val addressLine1Adapter : AutoCompleteAdapter by lazy { createAutoCompleteAdapter(requireActivity()) }
    protected val zipCodeAdapter : AutoCompleteAdapter by lazy { createAutoCompleteAdapter(requireActivity()) }

    /**
     * Scoped to the activity, so every fragment of the same activity gets this instance and sees
     * the results written to addressesResultLiveData.
     */
    protected val editViewModel by activityViewModels<EditDeliveryAddressViewModel>()

    /**
     * Scoped to this fragment, so autocomplete state is discarded when the fragment is destroyed.
     */
    private val autoCompleteViewModel by viewModels<AddressAutoCompleteViewModel>()

    /**
     * Records a SubmitAction tracking event before opening the help URL, which is read from a
     * string resource.
     */
    protected fun openTransferHelp() {
        tracker.track(PaymentFlowEvent.UserAction.SubmitAction)
        val URL = getString(R.string.settings_address_transfer_help_url)
        LinkOpener.openLinkFromFragment(this, URL, userNotifier)
    }

    /**
     * The prompt is keyed by DELETE_ADDRESS_REQUEST_CODE, and onActivityResult matches on that
     * same code to run the delete.
     */
    protected fun showDeleteConfirmation(){
        showPrompt(
            DELETE_ADDRESS_REQUEST_CODE,
            getString(R.string.settings_address_delete_title),
            getString(R.string.settings_address_delete_body),
            getString(R.string.settings_address_delete_ok_btn),
            getString(R.string.settings_address_delete_cancel_btn)
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment menu callbacks onCreateOptionsMenu and
        // onOptionsItemSelected are never invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.address_edit, menu)

        val deleteItem = menu.findItem(R.id.action_delete)
        // Visibility is decided once, when the menu is built, so a later change to
        // hasExistingAddress shows up only after the menu is rebuilt.
        deleteItem.setVisible(viewModel.hasExistingAddress)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Left empty: this class keeps no view references that need clearing.
     */
    override fun clearViewCache() {

    }


    /**
     * Returns true for the two handled items so the event counts as consumed; any other item is
     * passed to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete ->  showDeleteConfirmation()
            R.id.action_info -> openTransferHelp()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed prompt with this request code deletes; a cancel or any other request
        // code does nothing beyond the superclass call.
        if(DELETE_ADDRESS_REQUEST_CODE == requestCode
            && resultCode == Activity.RESULT_OK) {
            viewModel.onDeleteAddress()
        }
    }

    /**
     * Uses viewLifecycleOwner, so it must be called after the view is created (for example from
     * onViewCreated), otherwise it throws; observers are removed automatically when the view is
     * destroyed.
     */
    protected fun bindAddressFields(
        cityTextView: EditText,
        zipTextView: EditText,
        streetTextView: EditText
    ) {

        // Each new suggestion list replaces the adapter's data and is filtered right away against
        // the field's current text, so the dropdown matches what is already typed.
        autoCompleteViewModel.possibleCities.observe(viewLifecycleOwner){
            cityAdapter.suggestions = it
            cityAdapter.filter.filter(cityTextView.text.toString())
        }

        autoCompleteViewModel.possibleZipCodes.observe(viewLifecycleOwner){
            zipCodeAdapter.suggestions = it
            zipCodeAdapter.filter.filter(zipTextView.text.toString())
        }

        autoCompleteViewModel.possibleStreetNames.observe(viewLifecycleOwner){
            addressLine1Adapter.suggestions = it
            addressLine1Adapter.filter.filter(streetTextView.text.toString())
        }

        // The view model's field values feed the autocomplete lookups; each change to city, postal
        // code or street triggers a fresh suggestion request.
        viewModel.city.observe(viewLifecycleOwner) {
            autoCompleteViewModel.onCityChanged(it)
        }
        viewModel.postalCode.observe(viewLifecycleOwner) {
            autoCompleteViewModel.onZipCodeChanged(it)
        }
        viewModel.addressLine1.observe(viewLifecycleOwner) {
            autoCompleteViewModel.onStreetNameChanged(it)
        }

        // A successful save publishes LoadResult.Failure on the shared activity view model, the
        // same value written on navigateBack and deleteSuccess.
        viewModel.saveSuccess.observe(viewLifecycleOwner) {
            editViewModel.addressesResultLiveData.value = LoadResult.Failure
        }

        // Calling exhaustive on the when makes it an expression, so the compiler requires a branch
        // for each subtype of the sealed result type.
        viewModel.validationErrors.observe(viewLifecycleOwner) {
            when(it){
                is ServiceOutcome.Failure.GenericFailure -> view?.let { v ->
                    val context = v.context
                    val error = it.serviceError
                    val errorId = error.errorId
                    // Maps the error type to a localized message; AccessTokenExpired, Backend,
                    // NotFound, HighRiskActionAuthorization and Unknown all show the generic error
                    // text.
                    val message = when (error.errorType) {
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
                    // Adds the server error id when there is one: for example message "Timed out"
                    // with errorId "E12" gives "Timed out (E12)", while a null or empty id leaves
                    // just "Timed out".
                    val text = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
                    // Location where the error was reported
                    val origin = NotifyException().stackTrace[0]
                    // Formats the frame like a stack-trace line, for example "at
                    // SomeClass.someMethod(SomeFile.kt:42)", and passes it as the trace in
                    // ErrorDetails.
                    val trace = "at ${origin.className}.${origin.methodName}(${origin.fileName}:${origin.lineNumber})"
                    userNotifier.makeErrorDetails(v, ErrorDetails(text, trace, error), NotifyLength.Short, NotifyType.Error).confirm()
                }
            }.exhaustive
        }

        // Save errors use the same message mapping as validation errors and add an UnknownFailure
        // branch that hands the raw throwable to makeError.
        viewModel.saveErrors.observe(viewLifecycleOwner) {
            when(it){
                is DeliveryResult.Failure.GenericFailure -> view?.let { v ->
                    val context = v.context
                    val error = it.serviceError
                    val errorId = error.errorId
                    val message = when (error.errorType) {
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
                    val text = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
                    // Location where the error was reported
                    val origin = NotifyException().stackTrace[0]
                    val trace = "at ${origin.className}.${origin.methodName}(${origin.fileName}:${origin.lineNumber})"
                    userNotifier.makeErrorDetails(v, ErrorDetails(text, trace, error), NotifyLength.Short, NotifyType.Error).confirm()
                }
                is DeliveryResult.Failure.UnknownFailure -> view?.let { v ->
                    userNotifier.makeError(v, it.throwable, NotifyException(), null, NotifyLength.Short, NotifyType.Error).confirm()
                }
            }.exhaustive
        }

        // Back navigation publishes the same LoadResult.Failure value as a successful save.
        viewModel.navigateBack.observe(viewLifecycleOwner) {
            editViewModel.addressesResultLiveData.value = LoadResult.Failure
        }

        viewModel.deleteSuccess.observe(viewLifecycleOwner) {
            editViewModel.addressesResultLiveData.value = LoadResult.Failure
        }

        // Delete errors come from the request started in onActivityResult and follow the same
        // formatting as the other GenericFailure branches.
        viewModel.deleteErrors.observe(viewLifecycleOwner) {
            when(it){
                is ServiceErrorResult.Failure.GenericFailure -> view?.let { v ->
                    val context = v.context
                    val error = it.serviceError
                    val errorId = error.errorId
                    val message = when (error.errorType) {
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
                    val text = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
                    // Location where the error was reported
                    val origin = NotifyException().stackTrace[0]
                    val trace = "at ${origin.className}.${origin.methodName}(${origin.fileName}:${origin.lineNumber})"
                    userNotifier.makeErrorDetails(v, ErrorDetails(text, trace, error), NotifyLength.Short, NotifyType.Error).confirm()
                }
            }.exhaustive
        }

        // Create errors handle both GenericFailure and UnknownFailure in the same way as save
        // errors.
        viewModel.createErrors.observe(viewLifecycleOwner) {
            when(it){
                is AddressResult.Failure.GenericFailure -> view?.let { v ->
                    val context = v.context
                    val error = it.serviceError
                    val errorId = error.errorId
                    val message = when (error.errorType) {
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
                    val text = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
                    // Location where the error was reported
                    val origin = NotifyException().stackTrace[0]
                    val trace = "at ${origin.className}.${origin.methodName}(${origin.fileName}:${origin.lineNumber})"
                    userNotifier.makeErrorDetails(v, ErrorDetails(text, trace, error), NotifyLength.Short, NotifyType.Error).confirm()
                }
                is AddressResult.Failure.UnknownFailure -> view?.let { v ->
                    userNotifier.makeError(v, it.throwable, NotifyException(), null, NotifyLength.Short, NotifyType.Error).confirm()
                }
            }.exhaustive
        }
    }


    companion object {
        /**
         * Used both when showing the delete prompt and when matching its result, so it must stay
         * distinct from any other request code this fragment or its subclasses handle.
         */
        const val DELETE_ADDRESS_REQUEST_CODE = 5334

    }

}
