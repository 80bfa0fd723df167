package dk.lorbelio.p2p.feature.repository.profiletoken

import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.DbBackendException
import dk.lorbelio.p2p.service.model.ProfileToken
import io.reactivex.disposables.b_2
import io.reactivex.p_2
import io.reactivex.subjects.c_2
import org.json.JSONException
import timber.log.Timber
import y7.f_2

open class ProfileTokenCache(
    private val userService: CustomerService,
    private val app: BaseApplication
) {
    private lateinit var profileIdSubject: c_2<String>
    private lateinit var authTokenSubject: c_2<String>
    private var disposable: b_2? = null

    init {
        initSubjects()
    }

    private fun fetchProfileToken() {
        // A new fetch starts only when disposable is null or its d() is true.
        disposable?.takeIf { !it.d() } ?: run {
            disposable = userService.profileToken.n0(
                f_2<ServiceResult2<ProfileToken>> { x ->

                    x.data.profileId.run {
                        app.saveSessionToken(this)
                        profileIdSubject.a(this)
                    }

                    x.data.authToken.run {
                        app.setToken(this)
                        authTokenSubject.a(this)
                    }
                },
                f_2<Throwable> { e ->
                    (parseProfileIdFromError(e) ?: throw IllegalStateException(e)).also {
                        app.saveSessionToken(it)
                    }
                }
            )
        }
    }

    // Reads the profile id carried in a backend error response, if any.
    private fun parseProfileIdFromError(e: Throwable): String? {
        if (e !is DbBackendException) return null

        val root = e.json ?: return null

        try {
            // If any level of Output.StaticOutput.ModuleOutput.ProfileId is missing, a
            // JSONException is thrown and this returns null.
            return root
                .getJSONObject("Output")
                .getJSONObject("StaticOutput")
                .getJSONObject("ModuleOutput")
                .getString("ProfileId")
        } catch (jsonException: JSONException) {
            Timber.e(jsonException, "Failed to parse profileId from response: %s", e.json)
            return null
        }
    }

    /**
     * This is also called from init. Calling it again replaces both subjects, so streams returned
     * earlier stop getting values.
     */
    fun initSubjects() {
        profileIdSubject = c_2.p()
        authTokenSubject = c_2.p()
    }

    fun getProfileId2(): p_2<String> {
        with(app.sessionId) {
            // A cached id is pushed again on every call. Without one, the value arrives only after
            // the fetch succeeds.
            if (isNullOrEmpty()) {
                fetchProfileToken()
            } else {
                profileIdSubject.a(this)
            }
        }
        return profileIdSubject
    }

    fun getAuthToken2(): p_2<String> {
        with(app.token) {
            if (isNullOrEmpty()) {
                fetchProfileToken()
            } else {
                authTokenSubject.a(this)
            }
        }
        return authTokenSubject
    }
}
