/*
 * Hosts the direct-consent screen and turns its view model's one-shot events into outcomes.
 * Callers build the launch intent with createIntent, and every tracking call rebuilds its common
 * data from the invoice id, merchant id and merchant name extras. Finishing and revoking close the
 * screen with RESULT_CANCELED and a grant closes it with RESULT_OK, each after tracking the
 * matching event. Errors appear as a notification over the root view, after which the view model's
 * loading state is hidden.
 */
package dk.lorbelio.p2p.feature.invoice.ui.direct

import app.action.InvoiceEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ActionButtonsBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.invoice.repository.model.SetInvoiceDirectConsent
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.service.model.ServiceError
import util.exhaustive
import app.mvi.TrackingManager

class InvoiceDirectConsentActivity : InjectableBindingActivity<ActionButtonsBinding, InvoiceDirectConsentViewModel>() {

  override val layoutId = R.layout.activity_invoice_direct_consent

  /**
   * Must be assigned before onCreate reaches its tracking call; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var tracker: TrackingManager

  lateinit var userNotifier: NotifyFactory

  companion object {
    private val TAG = InvoiceDirectConsentActivity::class.java.name

    /**
     * All four extras are later read back with !! by createRequest or ConsentIntentReader, so
     * starting this screen by any other route without them makes it throw.
     */
    fun createIntent(context: Context, consentId: String, invoiceId: String, merchantId: String, merchantName: String): Intent {
      return Intent(context, InvoiceDirectConsentActivity::class.java).apply {
        putExtra(ConsentIntentReader.ARG_CONSENT_ID, consentId)
        putExtra(ConsentIntentReader.ARG_INVOICE_ID, invoiceId)
        putExtra(ConsentIntentReader.ARG_MERCHANT_ID, merchantId)
        putExtra(ConsentIntentReader.ARG_MERCHANT_NAME, merchantName)
      }
    }
  }

  /**
   * Reads the extras afresh on each call, so every tracked event carries the same merchant and
   * invoice identifiers as the launch intent.
   */
  private fun createRequest(): InvoiceEvent.CommonData {
    val invoiceId = intent.getStringExtra(ConsentIntentReader.ARG_INVOICE_ID)!!
    val merchantId = intent.getStringExtra(ConsentIntentReader.ARG_MERCHANT_ID)!!
    val merchantName = intent.getStringExtra(ConsentIntentReader.ARG_MERCHANT_NAME)!!
    return InvoiceEvent.CommonData(merchantId, merchantName, invoiceId)
  }

  /**
   * The result is set before finish so that the calling activity receives it.
   */
  private fun finishWithResult(resultCode: Int) {
    setResult(resultCode)
    finish()
  }

  override fun initViewModel(viewModel: InvoiceDirectConsentViewModel) {
    super.initViewModel(viewModel)

    // Leaving the screen without a decision counts as cancelled, the same result code a revoked
    // consent returns.
    viewModel.finishedEvent.observe(this@InvoiceDirectConsentActivity, Observer {
      tracker.track(InvoiceEvent.CloseInvoiceDirectConsentScreen(createRequest()))
      finishWithResult(Activity.RESULT_CANCELED)
    })

    viewModel.consentGrantedEvent.observe(this@InvoiceDirectConsentActivity, Observer {
      tracker.track(InvoiceEvent.GrantInvoiceDirectConsent(createRequest()))
      finishWithResult(Activity.RESULT_OK)
    })

    viewModel.consentRevokedEvent.observe(this@InvoiceDirectConsentActivity, Observer {
      tracker.track(InvoiceEvent.DenyInvoiceDirectConsent(createRequest()))
      finishWithResult(Activity.RESULT_CANCELED)
    })

    viewModel.errorEvent.observe(this@InvoiceDirectConsentActivity, Observer {
      when (it) {
        is SetInvoiceDirectConsent.Error.Unknown -> {
          userNotifier.makeErrorWithCode(
            findViewById<FrameLayout>(ViewIds.root),
            it.throwable,
            NotifyException(),
            R.string.invoice_consent_request_error,
            NotifyLength.Short,
            NotifyType.Error
          ).confirm()
        }
        is SetInvoiceDirectConsent.Error.Generic -> {
          val view: View = findViewById<FrameLayout>(ViewIds.root)
          val serviceError = it.serviceError
          val context = view.context
          // This is always the consent request error string, so the fallbacks below apply only if
          // that resource is empty, and TooManyRequests ignores it entirely.
          val userMessage: String? = view.context.getString(R.string.invoice_consent_request_error)
          val errorId = serviceError.errorId
          // Fall back to a message matching the error type when no user message is available
          val message = when (serviceError.errorType) {
            ServiceError.ErrorType.TooManyRequests -> {
              context.getString(R.string.error_too_many_requests)
            }
            ServiceError.ErrorType.Timeout -> {
              userMessage.takeUnless { text -> text.isNullOrEmpty() }
                ?: context.getString(R.string.error_network_timeout_connection)
            }
            ServiceError.ErrorType.Io -> {
              userMessage.takeUnless { text -> text.isNullOrEmpty() }
                ?: context.getString(R.string.error_communication_timed_out)
            }
            ServiceError.ErrorType.Connection -> {
              userMessage.takeUnless { text -> text.isNullOrEmpty() }
                ?: context.getString(R.string.error_no_internet_connection_message)
            }
            ServiceError.ErrorType.AccessTokenExpired,
            ServiceError.ErrorType.Backend,
            ServiceError.ErrorType.NotFound,
            ServiceError.ErrorType.HighRiskActionAuthorization -> {
              userMessage.takeUnless { text -> text.isNullOrEmpty() }
                ?: context.getString(R.string.error_generic_error)
            }
            ServiceError.ErrorType.Unknown -> userMessage.takeUnless { text -> text.isNullOrEmpty() }
              ?: context.getString(R.string.error_generic_error)
          }.exhaustive
          // Appends the service error id in parentheses when one is present, so a message X with
          // id 42 becomes X (42).
          val messageWithId = if (!errorId.isNullOrEmpty()) "$message ($errorId)" else message
          // Records the call site for the error details
          val element = NotifyException().stackTrace[0]
          val location = "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
          userNotifier.makeErrorDetails(
            view,
            ErrorDetails(messageWithId, location, serviceError),
            NotifyLength.Short,
            NotifyType.Error
          ).confirm()
        }
      }.exhaustive
      // Runs after either error branch, so the loading indicator is cleared whether the short or
      // the detailed notification was shown.
      viewModel.hideLoading()
    })
  }

  override fun onBackPressed() {
    // super is not called, so pressing back does not finish the activity directly and is left to
    // the view model's clearFinishedEvent instead.
    viewModel.clearFinishedEvent()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Tracking here needs tracker to be set before this point and all three extras read by
    // createRequest to be present.
    tracker.track(InvoiceEvent.ViewInvoiceDirectConsentScreen(createRequest()))
  }
}
