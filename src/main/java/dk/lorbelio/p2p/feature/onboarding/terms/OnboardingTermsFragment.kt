/*
 * Shows the onboarding terms in a web view with a transparent background and reacts to the
 * TermsState events its view model emits. A success navigates onward according to whether
 * signatures can be used. Either error kind is shown as a short error notification on the root
 * layout, and then the activity is asked to go back. The help menu is switched on at construction,
 * and its address comes from a string resource.
 */
package dk.lorbelio.p2p.feature.onboarding.terms

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.TermsBinding
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.onboarding.OnboardingBaseFragment
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.widget.ObservableWebView
import util.exhaustive

class OnboardingTermsFragment : OnboardingBaseFragment<TermsBinding, OnboardingTermsViewModel>() {
    override val layoutId: Int = R.layout.fragment_onboarding_terms
    override fun isLastStep(): Boolean = true

    override fun getHelpUrl(): String {
        return getString(R.string.registration_terms_help_url)
    }

    /**
     * Runs at construction, before any lifecycle callback, so the help menu setting is in place
     * from the start.
     */
    init {
        setShowHelpMenu(true)
    }

    /**
     * Must run while the view exists, since viewLifecycleOwner throws before the view is created
     * and after it is destroyed.
     */
    override fun initViewModel(viewModel: OnboardingTermsViewModel) {
        super.initViewModel(viewModel)

        // Tied to the view lifecycle, so no events arrive after the view is destroyed.
        viewModel.events.observe(viewLifecycleOwner, object : Observer<TermsState> {
            override fun onChanged(state: TermsState) {
                when (state) {
                    is TermsState.Success -> navigateByAcceptance(state.canUseSignature)
                    is TermsState.Error -> handleState(state)
                }
            }
        })
    }

    /**
     * False leads to the card registration info screen and true to adding a card; for example,
     * Success(canUseSignature = true) navigates with toAddCard.
     */
    private fun navigateByAcceptance(canUseSignature: Boolean) {
        if (canUseSignature.not()) {
            navigate(OnboardingTermsFragmentDirections.navigateToRegisterCardInfo())
        } else {
            navigate(OnboardingTermsFragmentDirections.navigateToAddCard())
        }
    }

    /**
     * Both branches look up the root ConstraintLayout and force it non-null, so this relies on the
     * view being alive, which the view-lifecycle observer provides.
     */
    private fun handleState(state: TermsState.Error) {
        // A GenericError hands its possibly null throwable and a fresh NotifyException to the
        // notifier.
        when (state) {
            is TermsState.Error.GenericError -> userNotifier.makeError(
                view?.findViewById<ConstraintLayout>(ViewIds.root)!!,
                state.throwable,
                NotifyException(),
                null,
                length = NotifyLength.Short,
                type = NotifyType.Error
            ).confirm()
            is TermsState.Error.UnknownServiceError -> {
                val notificationView = view?.findViewById<ConstraintLayout>(ViewIds.root)!!
                val serviceError = state.serviceError
                val notifyLength = NotifyLength.Short
                val notifyType = NotifyType.Error
                val context = notificationView.context
                val errorId = serviceError.errorId

                // Throttling, timeout, I/O and connection errors each get their own message; every
                // other error type, including Unknown, falls back to the generic error string.
                val message = context.getString(
                    when (serviceError.errorType) {
                        ServiceError.ErrorType.TooManyRequests -> R.string.error_too_many_requests
                        ServiceError.ErrorType.Timeout -> R.string.error_network_timeout_connection
                        ServiceError.ErrorType.Io -> R.string.error_communication_timed_out
                        ServiceError.ErrorType.Connection -> R.string.error_no_internet_connection_message
                        ServiceError.ErrorType.AccessTokenExpired,
                        ServiceError.ErrorType.Backend,
                        ServiceError.ErrorType.NotFound,
                        ServiceError.ErrorType.HighRiskActionAuthorization -> R.string.error_generic_error
                        ServiceError.ErrorType.Unknown -> R.string.error_generic_error
                    }
                ).exhaustive
                // The error id, when present, is shown in parentheses after the message
                val text = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
                // Location at which the error was reported
                val element = NotifyException().stackTrace[0]
                // Formatted like a stack-trace line from the top frame of the new NotifyException,
                // for example "at SomeClass.someMethod(File.kt:42)".
                val location = "at " + element.className + "." + element.methodName + "(" +
                        element.fileName + ":" + element.lineNumber + ")"

                // The message, the location and the original ServiceError travel together as
                // ErrorDetails, whereas the generic branch passes only the throwable.
                userNotifier.makeErrorDetails(
                    notificationView,
                    ErrorDetails(text, location, serviceError),
                    notifyLength,
                    notifyType
                ).confirm()
            }
        }.exhaustive

        // Runs after either error notification and leaves the terms screen; nothing happens if the
        // fragment has no activity.
        activity?.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The transparent background lets whatever is drawn behind the web view show through.
        val termsWebView: ObservableWebView = this.view?.findViewById<ObservableWebView>(ViewIds.webview_terms)!!
        termsWebView.setBackgroundColor(Color.TRANSPARENT)
    }

    companion object {

        private val CLASS_NAME = OnboardingTermsFragment::class.java.name
    }
}
