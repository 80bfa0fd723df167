/*
 * Hosts an online payment flow in a navigation graph and turns each way the flow can end into
 * either a result for the calling screen or a deep link into the app. The flow type, payment id
 * and optional request id come from intent extras set by the companion's buildIntent. The view
 * model posts a CloseReason, and handleIn tracks it and then finishes with a result code, opens an
 * external URL, or opens the activities list or a receipt. The companion also decodes the result
 * codes and extras for the caller in handleActivityResult.
 */
package dk.lorbelio.p2p.feature.online.payment

import tracking.OnlinePaymentTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ConstraintCoordinatorBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.home.HomeActivity
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReason
import dk.lorbelio.p2p.feature.online.payment.closereason.toErrorMessage
import dk.lorbelio.p2p.feature.util.extensions.toSortedQueryString
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.helper.DeepLinkHandler
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.toServiceError
import dk.lorbelio.p2p.ui.MainActivity
import dk.lorbelio.p2p.ui.bottomnavigation.hideToolbar
import dk.lorbelio.p2p.ui.bottomnavigation.showToolbar
import app.action.AppAction
import app.action.PaymentFlowEvent
import app.features.FeatureFlags
import javax.inject.Inject
import timber.log.Timber
import app.mvi.TrackingManager

class OnlinePaymentActivity : InjectableBindingActivity<ConstraintCoordinatorBinding, OnlinePaymentViewModel>()
{
  /** Fields ********************************************************************************************************/

  override val layoutId: Int = R.layout.activity_online_payment

  /**
   * Read from the intent on every access; the cast throws if the extra is absent, so the activity
   * must be started through buildIntent or newIntent.
   */
  val flowType: FlowType
    get() = intent.getSerializableExtra(ARG_FLOW_TYPE) as FlowType

  /**
   * The `!!` throws when the extra is missing; buildIntent always puts it.
   */
  val paymentId
    get() = intent.getStringExtra(ARG_PAYMENT_ID)!!

  /**
   * Null when launched through newIntent, which passes no request id.
   */
  val initialRequestId: String?
    get() = intent.getStringExtra(ARG_INITIAL_REQUEST_ID)

  /** Injections ****************************************************************************************************/

  @Inject lateinit var notificationManager: NotifyFactory

  @Inject lateinit var tracker: TrackingManager

  @Inject lateinit var features: FeatureFlags

  /** Overrides *****************************************************************************************************/

  override fun initViewModel(viewModel: OnlinePaymentViewModel) {
    super.initViewModel(viewModel)

    // Each CloseReason the view model emits while this activity is started is passed to handleIn,
    // so that dispatch is the one exit path of the flow.
    viewModel.onClosePaymentFlow.observe(
      this,
      Observer {
        it.handleIn()
      }
    )
  }

  /** Android specific **********************************************************************************************/

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The nav host view must already be in the content view here, so this lookup has to come after
    // super.onCreate.
    val navController = this.findNavController(R.id.navHostFragment)
    setupNavigation(navController)
  }

  /** Private *******************************************************************************************************/

  private fun openActivities() {
    val deeplinkUri: Uri = Uri.parse("mobilepay://activities")
    openUri(deeplinkUri)
  }

  /**
   * The feature flag picks the target screen; both routes track the link before starting the
   * activity.
   */
  private fun openUri(deeplinkUri: Uri) {
    if (features.isHomeActivityEnabled()) {
      openHomeWithDeepLink(deeplinkUri)
    } else {
      openMainWithDeepLink(deeplinkUri)
    }
  }

  /**
   * The URI travels as intent data, and FLAG_ACTIVITY_CLEAR_TOP clears any activities above an
   * existing HomeActivity. This activity is not finished here.
   */
  private fun openHomeWithDeepLink(deeplinkUri: Uri) {
    val deepLink = deeplinkUri.toString()
    trackDeepLink(deepLink)
    val intent = Intent(this, HomeActivity::class.java)
    intent.data = deeplinkUri
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    startActivity(intent)
  }

  /**
   * MainActivity gets the URI through the DeepLinkHandler singleton rather than intent data, so
   * setUri must run before startActivity.
   */
  private fun openMainWithDeepLink(deeplinkUri: Uri) {
    val deepLink = deeplinkUri.toString()
    trackDeepLink(deepLink)
    DeepLinkHandler.getInstance().setUri(deeplinkUri)
    val intent = Intent(this, MainActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    startActivity(intent)
  }

  /**
   * With payment "p1" and request "r1" this opens the receipt link carrying
   * payment_id=p1&request_id=r1; without a request id it falls back to the activities list.
   */
  private fun openReceipt(
    paymentId: String,
    requestId: String?
  ) {
    if (requestId != null) {
      val deeplinkUri: Uri = Uri.parse("mobilepay://online/open_receipt?payment_id=$paymentId&request_id=$requestId")
      openUri(deeplinkUri)
    } else {
      openActivities()
    }
  }

  /**
   * The requestCode parameter is used as the result code. If no activity can open the URL, an
   * UnhandledError with the same ids is posted again, and handleIn then finishes with
   * RESULT_ERROR.
   */
  private fun openExternalUrl(reason: CloseReason, url: String, requestCode: Int) {
    try {
      val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
      }
      ActivityLauncher.startActivitySafely(this, intent)
      finishWithResult(requestCode)
    } catch (ex: ActivityNotResolvedException){
      Timber.d(ex)
      viewModel.onClosePaymentFlow.setValue(
        CloseReason.UnhandledError(reason.paymentId, reason.requestId, reason.paymentDetails, ex.toServiceError())
      )
    }
  }

  /**
   * Reapplied from the destination listener so the custom back icon and its description survive
   * each navigation change.
   */
  private fun setupToolbar() {
    findViewById<Toolbar>(ViewIds.toolbar).apply {
      setNavigationIcon(R.drawable.ic_navigation_back)
      navigationContentDescription = getString(R.string.back)
    }
  }

  /**
   * The builder runs as an extension on a fresh Intent, so callers can add extras; the default
   * leaves the Intent empty.
   */
  private fun finishWithResult(requestCode: Int, builder: Intent.() -> Intent = { this }) {
    setResult(
      requestCode,
      Intent().builder()
    )
    finish()
  }

  /**
   * Every reason is tracked before it is handled, and `.exhaustive` makes the compiler require a
   * branch for each CloseReason subtype.
   */
  private fun CloseReason.handleIn() {
    OnlinePaymentTracker.deepTrack(tracker, this)

    return when (this) {
      is CloseReason.Success -> {
        // With a redirect URL the activity finishes only after that URL has been handed off;
        // otherwise it finishes with RESULT_OK at once.
        redirectUrl?.let {
          openExternalUrl(this, it, Activity.RESULT_OK)
        } ?: finishWithResult(Activity.RESULT_OK)
      }
      is CloseReason.UserCancel -> {
        finishWithResult(
          Activity.RESULT_CANCELED
        )
      }
      is CloseReason.AuthorizationInProgress -> {
        // Opens the activities list without finishing this activity.
        openActivities()
      }
      is CloseReason.PaymentExpiredOnSwipe -> {
        redirectUrl?.let {
          openExternalUrl(
            this,
            it,
            Activity.RESULT_CANCELED
          )
        } ?: finishWithResult(Activity.RESULT_CANCELED)
      }
      is CloseReason.UnhandledError -> {
        // The message starts from toErrorMessage. Each error type fills it with its own string
        // only when it is null or empty, except TooManyRequests, which always replaces it. For
        // example, an Io error with no message and errorId "E42" becomes the communication-timeout
        // string followed by " (E42)".
        finishWithResult(RESULT_ERROR) {
          putExtra(ARG_CAUSE, cause)

          var errorMessage: String? = toErrorMessage(resources)

          when (serviceError.errorType) {
            ServiceError.ErrorType.Unknown,
            ServiceError.ErrorType.AccessTokenExpired,
            ServiceError.ErrorType.Backend,
            ServiceError.ErrorType.NotFound,
            ServiceError.ErrorType.HighRiskActionAuthorization -> {
              if (errorMessage.isNullOrEmpty()) {
                errorMessage = getString(R.string.error_generic_error)
              }
            }
            ServiceError.ErrorType.Io -> {
              if (errorMessage.isNullOrEmpty()) {
                errorMessage = getString(R.string.error_communication_timed_out)
              }
            }
            ServiceError.ErrorType.Connection -> {
              if (errorMessage.isNullOrEmpty()) {
                errorMessage = getString(R.string.error_no_internet_connection_message)
              }
            }
            ServiceError.ErrorType.Timeout -> {
              if (errorMessage.isNullOrEmpty()) {
                errorMessage = getString(R.string.error_network_timeout_connection)
              }
            }
            ServiceError.ErrorType.TooManyRequests -> {
              errorMessage = getString(R.string.error_too_many_requests)
            }
          }
          errorMessage = if (serviceError.errorId.isNullOrEmpty()) {
            errorMessage
          } else {
            "$errorMessage (${serviceError.errorId})"
          }

          // Records the frame where this NotifyException is created, formatted like a stack-trace
          // line, as part of the ErrorDetails.
          val stackElement = NotifyException().stackTrace[0]
          val stackTrace = "at " + stackElement.className + "." + stackElement.methodName + "(" + stackElement.fileName + ":" + stackElement.lineNumber +
            ")"

          val errorDetails = ErrorDetails(errorMessage!!, stackTrace, serviceError)

          putExtra(ARG_ERROR_MESSAGE, errorDetails)
        }
      }
      is CloseReason.AuthorizationIsFinished, is CloseReason.PaymentExpired -> {
        // Both cases open the receipt, or the activities list when requestId is null, and neither
        // finishes this activity.
        openReceipt(this.paymentId, this.requestId)
      }
      is CloseReason.UserReject -> {
        // A PaymentFlowEvent.Initial event is tracked in addition to the deepTrack call above.
        tracker.track(PaymentFlowEvent.Initial)

        redirectUrl?.let {
          openExternalUrl(this, it, RESULT_USER_REJECT)
        } ?: finishWithResult(RESULT_USER_REJECT)
      }
      is CloseReason.OutdatedApp -> finishWithResult(Activity.RESULT_CANCELED)
    }.exhaustive
  }

  /**
   * Makes the toolbar the action bar and binds it to the controller so titles and the up button
   * follow the graph.
   */
  private fun setupNavigation(controller: NavController) {
    findViewById<Toolbar>(ViewIds.toolbar).apply {
      setSupportActionBar(this)

      setupWithNavController(controller)
      this@OnlinePaymentActivity.setupActionBarWithNavController(controller)

      setupToolbar()

      // Routes the navigation icon to onBackPressed instead of the default navigate-up handling.
      setNavigationOnClickListener {
        onBackPressed()
      }

      // The toolbar is hidden only on the start fragment and shown on every other destination.
      controller.addOnDestinationChangedListener { _, dest, _ ->
        if (dest.id == R.id.onlinePaymentStartFragment) {
          this@OnlinePaymentActivity.findViewById<Toolbar>(ViewIds.toolbar).hideToolbar()
        } else {
          this@OnlinePaymentActivity.findViewById<Toolbar>(ViewIds.toolbar).showToolbar()
        }

        this@OnlinePaymentActivity.setupToolbar()
      }
    }
  }

  private fun trackDeepLink(deepLink: String) {
    // The identifier is the link's query string, built by toSortedQueryString, so links whose
    // parameters differ only in order should yield the same identifier.
    val initiate = AppAction.InitiateUsingLink(
      linkPath = deepLink,
      sourceApp = AppAction.AppSource.InApp,
      source = AppAction.LinkSource.InApp,
      identifier = Uri.parse(deepLink).toSortedQueryString(),
    )
    tracker.track(initiate)
  }

  /** Companion *****************************************************************************************************/

  enum class FlowType {
    SingleDevice,
    DualDevice;

    /**
     * True only for SingleDevice.
     */
    val isSingleDevice
      get() = this == SingleDevice
  }

  companion object Launcher {
    /**
     * Callers must start this activity with this request code, or handleActivityResult ignores the
     * result.
     */
    const val RC_PAYMENT = 5320

    /**
     * Custom result codes that differ from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller
     * can tell them apart.
     */
    private const val RESULT_ERROR = 10
    private const val RESULT_USER_REJECT = 11

    /**
     * Extra keys shared by buildIntent, the property getters and handleActivityResult.
     */
    private const val ARG_FLOW_TYPE = "ARG_FLOW_TYPE"
    private const val ARG_PAYMENT_ID = "ARG_PAYMENT_ID"
    private const val ARG_INITIAL_REQUEST_ID = "ARG_INITIAL_REQUEST_ID"
    private const val ARG_ERROR_MESSAGE = "ARG_ERROR_MESSAGE"
    private const val ARG_CAUSE = "ARG_CAUSE"

    /** Public ********************************************************************************************************/

    fun newIntent(context: Context, flowType: FlowType, paymentId: String) =
      buildIntent(
        context = context,
        flowType = flowType,
        paymentId = paymentId
      )

    /**
     * FlowType is an enum and so Serializable, which the flowType getter depends on when it reads
     * the extra back with getSerializableExtra.
     */
    fun buildIntent(
      context: Context,
      flowType: FlowType,
      paymentId: String,
      initialRequestId: String? = null
    ) = Intent(context, OnlinePaymentActivity::class.java).apply {
      putExtra(ARG_FLOW_TYPE, flowType)
      putExtra(ARG_PAYMENT_ID, paymentId)
      putExtra(ARG_INITIAL_REQUEST_ID, initialRequestId)
    }

    /**
     * Maps a result to the matching callback. For RESULT_ERROR, a missing bundle, or an extra that
     * is missing or of the wrong type, makes it return without calling onUnhandledError.
     */
    fun handleActivityResult(
      requestCode: Int,
      resultCode: Int,
      data: Intent?,
      onSuccess: () -> Unit = {},
      onCanceled: () -> Unit = {},
      onUserReject: () -> Unit = {},
      onUnhandledError: (ErrorDetails, CloseReason.UnhandledError.ErrorCause) -> Unit = { _, _ -> },
    ) {
      if (requestCode != RC_PAYMENT) return
      return when (resultCode) {
        Activity.RESULT_OK -> { onSuccess() }
        Activity.RESULT_CANCELED -> { onCanceled() }
        RESULT_USER_REJECT -> { onUserReject() }
        RESULT_ERROR -> {
          val bundle = data?.extras ?: return
          val errorMessage = bundle.get(ARG_ERROR_MESSAGE) as? ErrorDetails ?: return
          val errorCause = bundle.get(ARG_CAUSE) as? CloseReason.UnhandledError.ErrorCause ?: return
          onUnhandledError(errorMessage, errorCause)
        }
        else -> { /* ignore all other codes */
        }
      }
    }
  }
}
