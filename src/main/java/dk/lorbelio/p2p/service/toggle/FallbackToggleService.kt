/*
 * Wraps another ToggleService so that an error from either call is replaced by hard-coded toggles
 * and configurations. A success from the wrapped service passes through unchanged. On a failure,
 * fresh lists are built and written to featureManager before the replacement result is emitted, so
 * settings are stored before subscribers see it. The updateToggle fallback stores manual toggles,
 * key IDs chosen by environment from resources, and an activation delay. The getToggles fallback
 * stores backend toggles and alias validation regexes, and emits them as a successful response.
 */
package dk.lorbelio.p2p.service.toggle

import android.content.res.Resources
import app.features.ToggleSettings
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.helper.model.Configuration
import dk.lorbelio.p2p.helper.model.IntrepidToggle
import dk.lorbelio.p2p.helper.model.TogglesResponse
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.ServerType
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Wraps a toggle service and stores fallback toggles and configurations when it fails.
 */
open class FallbackToggleService(
    private val actual: ToggleService,
    val featureManager: ToggleSettings,
    private val countryHelper: RegionConfig,
    private val resources: Resources
) : ToggleService {

    override fun updateToggle(countryCode: String, phoneNumber: String?): Completable
    {
        return actual.updateToggle(countryCode, phoneNumber).onErrorResumeNext(object : Function<Throwable, CompletableSource> {
            override fun apply(throwable: Throwable): CompletableSource {
                val toggles: MutableList<IntrepidToggle> = mutableListOf()
                val configurations: MutableList<Configuration> = mutableListOf()
                // A region that is neither Finnish nor Danish gets no activation-delay toggle,
                // although the delay configuration below is still added.
                if (countryHelper.isFinnish) {
                    addFallbackToggle("ActivationCodeDelayForFreshAppLoginEnabled", false, toggles)
                } else if (countryHelper.isDanish) {
                    addFallbackToggle("ActivationCodeDelayForFreshAppLoginEnabled", true, toggles)
                }

                addFallbackToggle("UseSignatureInOnboardingEnabled", false, toggles)
                addFallbackToggle("ThreeDSecureTwoPointOne", false, toggles)
                addFallbackToggle("AndroidAvailabilityEnabled", true, toggles)
                addFallbackConfiguration("JweKid", jweKidFallback, configurations)
                addFallbackConfiguration("GiftsJweKid", giftsJweKidFallback, configurations)
                // Added for every region, whatever the toggle above was set to.
                addFallbackConfiguration("ActivationCodeDelayForFreshAppLoginInSeconds", "1800", configurations)
                // This path uses saveManualToggles and updateConfigurations, while the getToggles
                // fallback uses saveBackendToggles and saveConfigurations.
                featureManager.saveManualToggles(toggles)
                featureManager.updateConfigurations(configurations)
                // Completable.fromObservable ignores the emitted item, so the caller only sees
                // completion, and the TogglesResponse built here is not delivered.
                return Completable.fromObservable(
                    Observable.just(
                        ServiceResult2.success(
                            TogglesResponse().apply {
                                this.toggles = toggles
                                backendConfigurations = configurations
                            }
                        )
                    )
                )
            }
        })
    }

    override fun getToggles(): Observable<ServiceResult2<TogglesResponse>> {
        return actual.toggles.onErrorResumeNext(object : Function<Throwable, ObservableSource<out ServiceResult2<TogglesResponse>>> {
            override fun apply(throwable: Throwable): Observable<ServiceResult2<TogglesResponse>> {
                val toggles: MutableList<IntrepidToggle> = mutableListOf()
                val configurations: MutableList<Configuration> = mutableListOf()
                addFallbackToggle("PrivatePaymentOnIntrepid", false, toggles)
                // Matches "box" in any case followed by digits, e.g. "Box12", or four digits
                // followed by two letters, e.g. "1234ab".
                addFallbackConfiguration("OccasionAliasRegex", "^((((?i)box)\\d+)|(\\d{4}[a-zA-Z]{2}))\$", configurations)
                // The shop alias pattern comes from the region config, so it differs by country.
                addFallbackConfiguration("MyShopAliasRegex", countryHelper.getShopFallbackValidationRegex(), configurations)
                featureManager.saveBackendToggles(toggles)
                featureManager.saveConfigurations(configurations)
                return Observable.just(
                    ServiceResult2.success(
                        TogglesResponse().apply {
                            this.toggles = toggles
                            backendConfigurations = configurations
                        }
                    )
                )
            }
        })
    }

    /**
     * Appends without checking for an existing key, so calling it twice with the same key adds two
     * entries.
     */
    private fun addFallbackConfiguration(
        key: String,
        value: String,
        configurations: MutableList<Configuration>
    ) {
        configurations.add(Configuration().apply {
            this.key = key
            this.value = value
        })

    }

    /**
     * Appends a toggle with the given state; like the configuration helper, it does no duplicate
     * check.
     */
    private fun addFallbackToggle(key: String, enabled: Boolean, toggles: MutableList<IntrepidToggle>) {
        toggles.add(IntrepidToggle().apply {
            this.key = key
            this.isEnabled = enabled
        })
    }

    // An unknown server type uses the production value
    private val jweKidFallback: String
        get() {
            // The server type is known only when the wrapped service is an IntrepidToggleService;
            // any other wrapped service yields null and takes the else branch.
            return when ((actual as? IntrepidToggleService)?.getBackend()) {
                ServerType.QA_INTREPID -> resources.getString(R.string.jwe_kid_fallback_qa)
                ServerType.SANDPROD_WITH_LOGIN, ServerType.SANDPROD_NO_LOGIN -> resources.getString(R.string.jwe_kid_fallback_sandprod)
                else -> resources.getString(R.string.jwe_kid_fallback_prod)
            }
        }

    /**
     * Chosen the same way as jweKidFallback but from the gifts resources; both getters are
     * evaluated again on each fallback.
     */
    private val giftsJweKidFallback: String
        get() {
            return when ((actual as? IntrepidToggleService)?.getBackend()) {
                ServerType.QA_INTREPID -> resources.getString(dk.lorbelio.mobilepay.R.string.gifts_jwe_kid_fallback_qa)
                ServerType.SANDPROD_WITH_LOGIN, ServerType.SANDPROD_NO_LOGIN -> resources.getString(dk.lorbelio.mobilepay.R.string.gifts_jwe_kid_fallback_sandprod)
                else -> resources.getString(dk.lorbelio.mobilepay.R.string.gifts_jwe_kid_fallback_prod)
            }
        }

}
