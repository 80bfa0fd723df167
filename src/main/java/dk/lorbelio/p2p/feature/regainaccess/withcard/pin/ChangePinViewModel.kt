/*
 * Submits a new PIN during card-based access recovery and sets up local settings once it succeeds.
 * submitPin sends the PIN with a fresh sync id and, on success, signals resultEvents, which the
 * PIN fragment answers by calling saveAlias. On failure, the error becomes an error event that
 * carries a resource message when the mapper provides one.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.pin

import android.content.res.Resources
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessErrorMapper
import dk.lorbelio.p2p.feature.regainaccess.SessionBlocked
import dk.lorbelio.p2p.feature.regainaccess.pin.RegainAccessPinViewModel
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.utils.AppPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import java.util.UUID

class ChangePinViewModel(private val resources: Resources, private val userService: CustomerService) :
  RegainAccessPinViewModel() {

  /**
   * Gets a new random UUID on each submitPin call.
   */
  private lateinit var syncId: String

  val resultEvents = SingleLiveEvent<Unit?>()

  private fun handleError(error: Throwable) {
    // Errors here are always mapped as if the session is not blocked.
    val sessionBlocked = SessionBlocked(false)
    val errorData = RegainAccessErrorMapper.map(error, sessionBlocked)
    if (errorData.isHandled && errorData.errorMessageResource != null) {
      results.value = Event.Error(message = resources.getString(errorData.errorMessageResource!!))
    } else {
      results.value = Event.Error(error = error)
    }
  }

  override fun submitPin() {
    syncId = UUID.randomUUID().toString()
    loading.value = true
    disposables.add(
      userService.observeChangePin(pin.value, "", true, syncId)
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally { }
        .subscribeBy(onNext = {
          loading.value = false
          resultEvents.clear()
        }, onError = { error: Throwable ->
          loading.value = false
          handleError(error)
          Timber.d(error)
        })
    )
  }

  fun saveAlias(alias: String) {
    BaseApplication.getInstance().logoutUser()
    AppPreferences.getInstance().setAppIsConfirmed(true)
    AppPreferences.getInstance().setFingerprintIv("")
    AppPreferences.getInstance().setFingerprint("")
    // The trimmed alias becomes the phone number only when none is stored, so " 12345678 " is
    // saved as "12345678" but an existing number is kept.
    val phoneNumber = AppPreferences.getInstance().phoneNumber
    if (phoneNumber.isNullOrEmpty()) {
      AppPreferences.getInstance().setPhoneNumber(alias.trim())
    }
  }
}
