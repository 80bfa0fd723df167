/*
 * A base screen for entering a postal address. It hands country picking off to a separate
 * selection activity and reports view model errors as notifications before it closes. The view
 * model's countriesLive event starts CountrySelectionActivity with request code 7533, and the
 * result comes back through onActivityResult into selectCountry. Every back press first makes the
 * view model emit the address entered so far, so an error close and a user close both publish the
 * current form data. On view creation the address line gets focus and the keyboard, and on view
 * destruction the keyboard is hidden again.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.base.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TableLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.countryselection.CountrySelectionActivity
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.missingaddress.service.MissingAddressError
import dk.lorbelio.p2p.feature.missingaddress.service.model.Country
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import javax.inject.Inject
import util.exhaustive

/**
 * T is the data binding type and U the view model, which must extend BaseEnterAddressViewModel so
 * the observers below can reach its shared LiveData.
 */
abstract class BaseEnterAddressFragment<T : ViewDataBinding, U : BaseEnterAddressViewModel> : InjectableBindingFragment<T, U>() {
    override val layoutId: Int = R.layout.fragment_base_enter_address

    @Inject
    lateinit var userNotifier: NotifyFactory

    override fun onBackPressed(): Boolean {
        // Emitting before calling super means the address data is published while the view model
        // is still alive and before navigation away happens.
        viewModel.emitAddressData()
        return super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 7533 has to match the request code passed to startActivityForResult in
        // openCountrySelection, or picked countries are never applied.
        if (requestCode == 7533) {
            // A cancelled selection leaves the current country as it was.
            if (resultCode == Activity.RESULT_OK) {
                val selectedCountry: Country = data?.getParcelableExtra<Country>("KEY_SELECTED_ITEM")!!
                viewModel.selectCountry(selectedCountry)
            }
        }
    }

    override fun initViewModel(viewModel: U) {
        super.initViewModel(viewModel)
        // countriesLive is a single event, so each publishCachedCountries call opens the selection
        // screen once. The list is copied into an ArrayList because createIntent takes that type.
        viewModel.countriesLive.observe(viewLifecycleOwner, Observer { countries ->
            openCountrySelection(ArrayList(countries))
        })

        // Every error, including a failed country fetch, is shown and then closes the screen
        // through onBackPressed. That path also emits the address entered so far.
        viewModel.errorLive.observe(viewLifecycleOwner, Observer { result ->
            showResult(result)
            onBackPressed()
        })
    }

    override fun onDestroyView() {
        val TV_addressFields = view?.findViewById<TableLayout>(ViewIds.TV_addressFields)

        // The keyboard is hidden for the address table before super tears the view down.
        KeyboardUtils.hideKeyboardForView(TV_addressFields)
        TV_addressFields!!.clearFocus()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focus and show keyboard on address field
        focusAddressField()
    }

    private fun focusAddressField() {
        val editTextAddressLine = view?.findViewById<EditText>(ViewIds.ET_addressLine)
        // Posting defers focus and keyboard until the view is attached, where requestFocus and
        // showing the keyboard can take effect.
        editTextAddressLine?.post {
            editTextAddressLine.requestFocus()
            // Placing the cursor at the end keeps any prefilled address text in front of it.
            editTextAddressLine.setSelection(editTextAddressLine.length())
            KeyboardUtils.showKeyboard(activity, editTextAddressLine)
        }
    }

    private fun showResult(result: MissingAddressError) {
        // The root ConstraintLayout is the container that notifications attach to.
        val rootView = view?.findViewById<ConstraintLayout>(ViewIds.root)!!
        when (result) {
            is MissingAddressError.GenericError -> userNotifier.makeError(
                container = rootView,
                exception = result.throwable,
                userNotifierInvocationPoint = NotifyException(),
                message = null,
                length = NotifyLength.Short,
                type = NotifyType.Error
            ).confirm()

            is MissingAddressError.UnknownServiceError -> {
                val serviceError = result.serviceError
                val context = rootView.context
                val errorId = serviceError.errorId
                // Network-related types get their own text, while the remaining types share the
                // generic error string.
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
                // For example, message "X" with errorId "abc" gives "X (abc)", and a null or empty
                // errorId leaves "X" unchanged.
                val messageWithId = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
                // Caller location for the error report
                val caller = NotifyException().stackTrace[0]
                // The top stack frame is formatted like a stack trace line, as in "at
                // Class.method(File.kt:42)".
                val location = "at ${caller.className}.${caller.methodName}(${caller.fileName}:${caller.lineNumber})"
                userNotifier.makeErrorDetails(
                    container = rootView,
                    errorDetails = ErrorDetails(messageWithId, location, serviceError),
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }
        }.exhaustive
    }

    private fun openCountrySelection(countries: ArrayList<Country>) {
        val intent = CountrySelectionActivity.createIntent(
            context = requireContext(),
            countries = countries
        )

        // The result is delivered to onActivityResult under this same request code.
        startActivityForResult(intent, 7533)
    }
}
