/*
 * Reads feature toggles from the Intrepid backend and stores them in the injected ToggleSettings.
 * getToggles sends a form-encoded GET to the toggles path and saves what it returns as backend
 * toggles. fetchPublicToggles sends a JSON GET to the public path, with country and optional phone
 * headers, and saves what it returns as manual toggles. Saving happens in doOnNext, so nothing is
 * stored until a result passes through a subscription.
 */
package dk.lorbelio.p2p.service.toggle

import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.helper.model.TogglesResponse
import dk.lorbelio.p2p.service.BackendTaskManager
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.ServerType
import dk.lorbelio.p2p.service.backend.azure.FormEncodedRequest
import dk.lorbelio.p2p.service.backend.azure.JsonRequest
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import app.features.ToggleSettings
import io.reactivex.Completable
import io.reactivex.Observable

open class IntrepidToggleService constructor(val featureManager: ToggleSettings) : BackendTaskManager(), ToggleService {

    /**
     * Resolves the backend environment once, on the first getBackend call; later calls return that
     * cached value.
     */
    private val backendLazy = lazy { getIntrepidBackend().environment }

    override fun getToggles(): Observable<ServiceResult2<TogglesResponse>> {
        return FormEncodedRequest.builder<TogglesResponse>(getIntrepidBackend(), TOGGLES_API_PATH)
            .setResponseClass(TogglesResponse::class.java)
            .observeGet()
            .doOnNext {
                // Missing data, toggles or configurations are skipped, so an empty response leaves
                // the stored values unchanged.
                it?.data?.toggles?.also(featureManager::saveBackendToggles)
                it?.data?.backendConfigurations?.also(featureManager::saveConfigurations)
            }
    }

    override fun updateToggle(countryCode: String, phoneNumber: String?): Completable {
        // ignoreElements drops the emitted result but still passes errors on, so completion only
        // means the request finished.
        return fetchPublicToggles(countryCode, phoneNumber).ignoreElements()
    }

    open fun fetchPublicToggles(countryCode: String, phoneNumber: String?): Observable<ServiceResult2<TogglesResponse>> {
        return JsonRequest.builder3<TogglesResponse>(getIntrepidBackend(), TOGGLE_PUBLIC_API_PATH)
            .apply {
                // The phone header is sent only when the number is non-empty. For example, null or
                // "" omits it, while the country code header is always added.
                if (!phoneNumber.isNullOrEmpty()) {
                    addHeader(PHONE_NUMBER_HEADER, phoneNumber)
                }
            }
            .addHeader(APP_COUNTRY_CODE_HEADER, countryCode)
            .setResponseClass(TogglesResponse::class.java)
            .observeGet()
            .doOnNext {
                // Unlike getToggles, these toggles go to saveManualToggles and the configurations
                // go through updateConfigurations rather than saveConfigurations.
                it.data?.toggles?.also(featureManager::saveManualToggles)
                it.data?.backendConfigurations?.also(featureManager::updateConfigurations)
            }
    }

    open fun getBackend(): ServerType {
        return backendLazy.value
    }

    private fun getIntrepidBackend(): IntrepidBackend {
        return BaseApplication.getInstance().intrepidBackend
    }

    companion object {
        private const val PHONE_NUMBER_HEADER = "phoneNumber"
        private const val APP_COUNTRY_CODE_HEADER = "appCountryCode"
        private const val TOGGLES_API_PATH = "release-restapi/api/v1/toggles"
        private const val TOGGLE_PUBLIC_API_PATH = "release-restapi/api/v1/toggles/public"
    }
}
