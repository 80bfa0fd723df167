/*
 * Provides the profile id and auth token as Singles. Each value is served from what the
 * application has stored, or else from one shared network fetch that fills both. Each value has
 * its own SingleSubject, which can be completed only once. A fetch result is stored in the app and
 * then pushed to the current subjects. A subject that has failed is replaced on the next get call,
 * so that call retries.
 */
package dk.lorbelio.p2p.feature.repository.profiletoken

import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.DbBackendException
import dk.lorbelio.p2p.service.model.ProfileToken
import io.reactivex.disposables.Disposable
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import org.json.JSONException
import timber.log.Timber
import io.reactivex.functions.Consumer

open class ProfileTokenCache(
    private val userService: CustomerService,
    private val app: BaseApplication
) {
    /**
     * These are lateinit but assigned by init through initSubjects, so they are set before any
     * method runs.
     */
    private lateinit var profileIdSubject: SingleSubject<String>
    private lateinit var authTokenSubject: SingleSubject<String>
    /**
     * While this holds a subscription that is not disposed, fetchProfileToken joins it instead of
     * sending a second request.
     */
    private var disposable: Disposable? = null

    init {
        initSubjects()
    }

    private fun fetchProfileToken() {
        // A new fetch starts only when disposable is null or already disposed.
        disposable?.takeIf { !it.isDisposed } ?: run {
            // On success, each value is saved to the app before its subject completes, so later
            // get calls read the stored value and skip the network.
            disposable = userService.profileToken.subscribe(
                Consumer<ServiceResult2<ProfileToken>> { x ->

                    x.data.profileId.run {
                        app.saveSessionToken(this)
                        profileIdSubject.onSuccess(this)
                    }

                    x.data.authToken.run {
                        app.setToken(this)
                        authTokenSubject.onSuccess(this)
                    }
                },
                Consumer<Throwable> { e ->
                    parseProfileIdFromError(e)?.also {
                        app.saveSessionToken(it)
                        profileIdSubject.onSuccess(it)
                    } ?: profileIdSubject.takeUnless { it.hasValue() || it.hasThrowable() }?.onError(e)
                    authTokenSubject.takeUnless { it.hasValue() || it.hasThrowable() }?.onError(e)
                }
            )
        }
    }

    // Reads the profile id carried in a backend error response, if any.
    private fun parseProfileIdFromError(e: Throwable): String? {
        // Only a DbBackendException with a non-null json body can yield an id. Any missing level
        // on the path Output, StaticOutput, ModuleOutput, ProfileId throws JSONException, which is
        // logged and gives null.
        if (e !is DbBackendException) return null

        val root = e.json ?: return null

        try {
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

    fun initSubjects() {
        profileIdSubject = SingleSubject.create()
        authTokenSubject = SingleSubject.create()
    }

    fun getProfileId(): Single<String> {
        // A failed fetch is not kept: the next call starts again with a new subject.
        if (profileIdSubject.hasThrowable()) profileIdSubject = SingleSubject.create()
        // A stored non-empty session id completes the subject at once. A SingleSubject ignores
        // later values, so a changed app.sessionId is not seen until the subject is recreated.
        with(app.sessionId) {
            if (isNullOrEmpty()) {
                fetchProfileToken()
            } else {
                profileIdSubject.onSuccess(this)
            }
        }
        return profileIdSubject
    }

    fun getAuthToken(): Single<String> {
        // This mirrors getProfileId for the token. A missing token starts the shared fetch, which
        // also fills the profile id.
        if (authTokenSubject.hasThrowable()) authTokenSubject = SingleSubject.create()
        with(app.token) {
            if (isNullOrEmpty()) {
                fetchProfileToken()
            } else {
                authTokenSubject.onSuccess(this)
            }
        }
        return authTokenSubject
    }
}
