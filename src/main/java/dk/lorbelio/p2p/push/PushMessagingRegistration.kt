/*
 * Manages the Firebase Cloud Messaging token for this device. registerPushToken fetches the token
 * asynchronously and passes a non-empty one to sendPushRegistrationToServer. That method registers
 * the token with the backend and separately queries the status source in a coroutine.
 * deletePushToken asks Firebase to drop the token. Failures reported by Firebase or the backend
 * are logged rather than passed to callers.
 */
package dk.lorbelio.p2p.push

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import dk.lorbelio.p2p.service.backend.BackendCallback
import dk.lorbelio.p2p.service.backend.DbBackendException
import dk.lorbelio.p2p.service.model.NotificationDevice
import dk.lorbelio.p2p.push.service.PushRegistrationService
import dk.lorbelio.p2p.push.service.PushStatusSource
import dk.lorbelio.p2p.utils.AppPreferences
import com.obnefen.tmf.core.service.ServiceResult2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

object PushMessagingRegistration {
	fun deletePushToken() {
		try {
			FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(TokenDeleteListener)
		} catch (e: Exception) {
			Timber.e(e,"Unable to delete push token")
		}
	}

	/**
	 * Only logs a failed deletion; nothing is retried.
	 */
	object TokenDeleteListener : OnCompleteListener<Void?> {
		override fun onComplete(task: Task<Void?>) {
			if (!task.isSuccessful) {
				Timber.d(Exception("FirebaseMessaging.deleteToken() failed"))
			}
		}
	}

	private fun createRegistrationCallback(): BackendCallback<NotificationDevice> {
		return object : BackendCallback<NotificationDevice>() {

			override fun onSuccessResult(result: ServiceResult2<NotificationDevice>) {
				val dd = result.data
				// On success the backend's device id overwrites notificationUniqueId in
				// preferences.
				AppPreferences.getInstance().notificationUniqueId = dd.deviceId

				Timber.i("Completed push token registration")
			}

			override fun onErrorResult(result: ServiceResult2<NotificationDevice>?) {
				var cause = result?.exception
				// A DbBackendException with reason K21 is logged as an error. Any other failure is
				// logged at debug level, wrapping the error description, or Unknown error, when no
				// exception is attached.
				if (cause is DbBackendException && "K21" == cause.reason) {
					Timber.e(cause, "Unauthorized push registration request")
				} else {
					Timber.d(
						cause ?: Exception(
							result?.errorDescription ?: "Unknown error"
						)
					)
				}
			}

			override fun onComplete() {
			}
		}
	}

	fun registerPushToken(pushRegistrationService: PushStatusSource) {
		FirebaseMessaging.getInstance()
			.token.addOnCompleteListener(object : OnCompleteListener<String> {
				override fun onComplete(task: Task<String>) {
					try {
						if (task.isSuccessful) {
							val token = task.result
							Timber.d("Result token was: $token")

							// An empty token is only logged and never sent.
							if (token.isNotEmpty()) {
								sendPushRegistrationToServer(token, pushRegistrationService)
							} else {
								Timber.d(Exception("Result token was empty"))
							}
						} else {
							val e = task.exception
							if (e != null) {
								Timber.e(e, "Firebase get token failed")
							} else {
								Timber.d(Exception("Firebase get token failed without exception"))
							}
						}
					} catch (e: Exception) {
						Timber.e(e, "Exception when getting Firebase token")
					}
				}
			})
	}

	fun sendPushRegistrationToServer(
		token: String,
		pushRegistrationService: PushStatusSource
	) {
		Timber.i("Sending push token to server: $token")
		PushRegistrationService.getInstance().registerDevice(createRegistrationCallback(), token)
		// The status request does not wait for the registration callback. Catching inside the
		// coroutine keeps a getStatus failure from escaping to the thread's uncaught exception
		// handler.
		GlobalScope.launch {
			try {
				pushRegistrationService.getStatus(token)
			} catch (e: Exception) {
				Timber.e(e, "Unable to subscribe to push")
			}
		}
	}
}
