/*
 * Checks the entered one-time code for regaining access with a card and turns the outcome into a
 * navigation event or a failure result. verifyOtp sets loading, calls the customer service with
 * the code and the FORGOTPIN function type, and passes each item it receives on the main thread to
 * handleIovData or maps the error. Only card device data moves on to the card digits screen. The
 * loading, result, otpCode and disposables state comes from the base OTP view model.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.otp

import com.galbeto.app.architecture.livedata.SingleLiveEvent
import com.obnefen.android.servicegateway.client.ServiceGatewayClient
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessErrorMapper
import dk.lorbelio.p2p.feature.regainaccess.SessionBlocked
import dk.lorbelio.p2p.feature.regainaccess.otp.RegainAccessOtpViewModel
import dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits.RegainAccessWithCardValidationData
import dk.lorbelio.p2p.feature.repository.regainaccess.RegainAccessResult
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.backend.DbBackendException
import dk.lorbelio.p2p.service.model.IOVDataWithName
import dk.lorbelio.p2p.utils.AppPreferences
import app.features.FeatureFlags
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import app.mvi.TrackingManager

class RegainAccessWithCardOtpViewModel(
  private val sessionBlocked: SessionBlocked,
  private val userService: CustomerService,
  features: FeatureFlags,
  tracker: TrackingManager
) : RegainAccessOtpViewModel(tracker, features) {

  /**
   * Carries the card validation data and the session-blocked flag to the card digits screen after
   * a matching code.
   */
  val navigationEvents = SingleLiveEvent<EnterCardDigitsData>()

  private fun isK32Error(throwable: Throwable): Boolean {
    // True only for a DbBackendException whose reason is "K32"; any other throwable gives false.
    return (throwable as? DbBackendException)?.reason == "K32"
  }

  private fun handleIovData(iovDataWithName: IOVDataWithName) {
    val iovData = iovDataWithName.iovData
    // Only non-null iov data whose device type is exactly "CARD" continues. A null iovData or any other
    // value is treated as a mismatch.
    if (iovData != null && "CARD" == iovData.deviceType) {

      // An existing app id is kept. The iov app id is stored only when none is set yet.
      if (AppPreferences.getInstance().appId.isNullOrEmpty()) {
        AppPreferences.getInstance().appId = iovData.appId
      }

      val validationData =
        RegainAccessWithCardValidationData(
          iovData.deviceId,
          iovData.deviceType,
          iovData.secSystem
        )
      navigationEvents.setValueOrClear(EnterCardDigitsData(validationData, sessionBlocked))
    } else {
      // The stored phone number is dropped only while the app is not yet confirmed; a confirmed
      // setup keeps it.
      if (!AppPreferences.getInstance().isAppConfirmed) {

        AppPreferences.getInstance().phoneNumber = null
      }
      result.value = RegainAccessResult.Failure.OtpMismatch
      // The entered code is reset, so the user must type a new one after a mismatch.
      otpCode.value = ""
    }
  }

  override fun verifyOtp() {
    loading.value = true
    disposables.add(
      userService.observeIovData(otpCode.value, ServiceGatewayClient.A04FunctionType.FORGOTPIN, null)
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally { }
        .subscribeBy(onNext = {
          loading.value = false
          handleIovData(it.data)
        }, onError = { error: Throwable ->
          loading.value = false
          val errorData =
            RegainAccessErrorMapper.map(error, sessionBlocked)
          result.value = when {
            // Checked before the mapper's result, so a K32 error becomes AccountLocked even when
            // the mapper treats it as handled.
            isK32Error(error) -> {
              RegainAccessResult.Failure.AccountLocked
            }
            errorData.isHandled || isK32Error(error) -> {
              // A handled error without a message resource falls back to GenericError.
              errorData.errorMessageResource?.let {
                RegainAccessResult.Failure.HandledError(it)
              } ?: RegainAccessResult.Failure.GenericError(error)
            }
            else -> {
              RegainAccessResult.Failure.GenericError(error)
            }
          }
          Timber.d(error)
        })
    )
  }
}
