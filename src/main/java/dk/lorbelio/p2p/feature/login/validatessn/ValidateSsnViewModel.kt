/*
 * Holds the identity-number screen's state and checks the entered number against the customer
 * service. On construction it loads page text, which fills errorMessage and clears loading, and it
 * may prefill a QA test number. submit checks the format locally and then calls the service;
 * failures and negative results go to validationState, while a successful result goes through
 * navigation. Results arrive on the main thread, and each subscription is added to disposables.
 */
package dk.lorbelio.p2p.feature.login.validatessn

import app.action.LoginAction as ActionBuilder
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import text.TextService
import dk.lorbelio.p2p.domain.user.IdentityNumberType
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.login.validatessn.ValidateSsnViewModel.ValidationState.Completed
import dk.lorbelio.p2p.feature.login.validatessn.ValidateSsnViewModel.ValidationState.ValidationResult
import dk.lorbelio.p2p.helper.HtmlFormatter
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.CustomerService
import app.features.FeatureFlags
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import app.mvi.TrackingManager

class ValidateSsnViewModel(
    private val features: FeatureFlags,
    private val textService: TextService,
    private val tracker: TrackingManager,
    private val userService: CustomerService,
    private val featureEnabled: Boolean
) : BaseViewModel() {
    /**
     * Completed is only the payload type of navigation; the ValidationResult subtypes are what
     * validationState can carry.
     */
    sealed class ValidationState {
        object Completed : ValidationState()

        sealed class ValidationResult : ValidationState() {
            data class ValidationServiceFailed(val throwable: Throwable) : ValidationResult()
            object InvalidFormat : ValidationResult()
            object LoadFailed : ValidationResult()
            object NotValid : ValidationResult()
        }
    }

    /**
     * Whether the view is loading or not.
     */
    val loading = NonNullLiveData(true)

    /**
     * Raised when the identity number has been verified.
     */
    val navigation = SingleLiveEvent<Completed?>()

    /**
     * Raised when the validation result is about to show to the user.
     */
    val validationState = SingleLiveEvent<ValidationResult>()

    /**
     * Holds the raw input, which may include the CPR hyphen; normalize is applied only when it is
     * sent to the service.
     */
    val ssn = NonNullLiveData("")

    /**
     * Plain text taken from the loaded page HTML; it stays empty until the load succeeds and
     * becomes empty when the response has no message.
     */
    val errorMessage = NonNullLiveData("")

    val isFeatureEnabled get() = featureEnabled

    /**
     * Runs before identityNumberType is assigned, which is fine here only because
     * loadSharePointText does not read it.
     */
    init {
        loadSharePointText()
    }

    val identityNumberType: IdentityNumberType =
        RegionConfig.getInstance().identityNumberType

    /**
     * Must come after identityNumberType, because initializers run in declaration order; above it,
     * the property would still be unassigned.
     */
    init {
        if (features.isQaTestDataPrefillEnabled()) {
            // Each prefill has the shape of its type's input, with a hyphen for CPR and plain
            // digits for SSN.
            val prefill = when (identityNumberType) {
                is IdentityNumberType.CPR -> "000000-0000"
                is IdentityNumberType.SSN -> "00000000000"
            }
            ssn.setValue(prefill)
        }
    }

    /**
     * Verifies the user's SSN or CPR based on the region.
     */
    fun submit() = verifyCpr()

    /**
     * Loads the page text from SharePoint.
     */
    private fun loadSharePointText() {
        val pageId = "EnterCprReinstall"

        textService.getPublicSharePointText(pageId)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loading.setValue(false) }
            .subscribeBy(
                onError = {
                    Timber.e(it, "Failed to load SharePoint content for page ID $pageId.")
                    validationState.setValue(ValidationResult.LoadFailed)
                    Timber.d(it)
                },
                onNext = { serviceResult ->
                    errorMessage.setValue(
                        HtmlFormatter.fromHtmlString(
                            serviceResult.data?.message.orEmpty()
                        ).toString()
                    )
                }
            ).also { disposables.add(it) }
    }

    /**
     * Verifies the identity number entered by the user with the service and reports
     * an invalid result.
     */
    private fun verifyCpr() {
        // Tracked on every submit, including submits that are rejected for format below.
        tracker.track(ActionBuilder.Logout)
        // A format rejection returns before loading is set, so the loading state does not change.
        if (!identityNumberType.isValid(ssn.value)) {
            validationState.setValue(ValidationResult.InvalidFormat)
            return
        }

        loading.setValue(true)
        userService.observeVerifyCpr(
            identityNumberType.normalize(
                ssn.value
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onError = {
                    validationState.setValue(ValidationResult.ValidationServiceFailed(it))
                    loading.setValue(false)
                    Timber.e(it, "Error occurred while invoking the SSN validation service.")
                    Timber.d(it)
                },
                onNext = { response ->
                    val validation = response.data
                    when {
                        // Null data counts as not valid; on success loading stays true, and only
                        // the other branches reset it.
                        validation != null && validation.isSuccess -> navigation.clear()
                        else -> {
                            validationState.setValue(ValidationResult.NotValid)
                            loading.setValue(false)
                        }
                    }
                }
            )
            .also { disposables.add(it) }
    }
}
