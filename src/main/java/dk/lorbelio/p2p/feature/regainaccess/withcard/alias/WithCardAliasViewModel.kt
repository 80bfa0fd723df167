/*
 * Starts a PIN reset for the alias entered on the card path of regaining access. onValidAlias
 * shows loading, requests the reset from CustomerService and handles each result on the main
 * thread. On success it may store the returned app id and phone number, then emits otpData. On
 * failure it maps the error to a generic or handled view state. The subscription is added to
 * disposables.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.alias

import android.content.res.Resources
import android.text.TextUtils
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import app.mvi.TrackingManager
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessErrorMapper
import dk.lorbelio.p2p.feature.regainaccess.SessionBlocked
import dk.lorbelio.p2p.feature.regainaccess.alias.RegainAccessAliasViewModel
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.model.ResetPin
import dk.lorbelio.p2p.utils.AppPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class WithCardAliasViewModel(
  private val resources: Resources,
  private val userService: CustomerService,
  tracker: TrackingManager
) : RegainAccessAliasViewModel(tracker, resources) {
  /**
   * Created as false and not changed here, so every EnterOtpData and every error mapping from this
   * view model gets this same value.
   */
  private val sessionBlocked = SessionBlocked(false)
  val otpData = SingleLiveEvent<EnterOtpData>()

  public override fun onValidAlias(alias: String) {
    loading.value = true

    val subscription = userService.observeResetPin(alias)
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally {
        }
        .subscribeBy(
            onNext = {
              loading.value = false

              it.data?.appId?.let { appId ->
                if (appId.isEmpty()) return@let
                // An empty appId returns early, so only a non-empty id replaces the stored one.
                // The phone number is written only when none is stored yet, and it is trimmed
                // first: " 12345678 " becomes "12345678".
                AppPreferences.getInstance().setAppId(appId)
                if (TextUtils.isEmpty(AppPreferences.getInstance().phoneNumber)) {
                  AppPreferences.getInstance().phoneNumber = alias.trim()
                }
              }
              otpData.setValueOrClear(EnterOtpData(sessionBlocked, alias))
            },
            onError = {
              loading.value = false
              val errorData = RegainAccessErrorMapper.map(it, sessionBlocked)
              if (errorData.errorMessageResource == null || !errorData.isHandled) {
                // A missing message resource or an unhandled mapping falls back to GenericError
                // with the raw throwable. Only a handled error that has a resource shows that
                // resource's string.
                viewStateEvent.value = ViewState.GenericError(
                  it)
              } else {
                viewStateEvent.value = ViewState.HandledError(
                  resources.getString(errorData.errorMessageResource))
              }
              Timber.e(it, "Failed to initialize PIN reset.")
              Timber.d(it)
            }
        )
    disposables.add(subscription)
  }

  data class EnterOtpData(
    val sessionBlocked: SessionBlocked, val alias: String
  )
}
