/*
 * Hosts the point-of-sale payment confirmation: it reads the POS id and terminal details from
 * intent extras or from an NFC-launched URI, asks PosRepository for the POS environment, and then
 * installs PosConfirmFragment, relaunches through a URI, or offers an app update. The fragment
 * reports back through the PosConfirmView callbacks. Those callbacks write the transaction id and
 * amount into one shared resultIntent, then either finish or reveal the app-switch accept item.
 * Failures go through handlePosOutcome, which picks a prompt, a cancelled result or a timed
 * notification based on lock state and on whether a caller waits for a result. The codes given to
 * showPrompt and startActivityForResult are matched again in onActivityResult to decide when to
 * finish.
 */
package dk.lorbelio.p2p.feature.money.send.pos

import android.app.Activity
import android.app.ActivityManager
import android.app.KeyguardManager
import android.bluetooth.BluetoothDevice
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.getSystemService
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import app.action.ConnectionMethod as PaymentMethod
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.LoadingFragmentBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.money.send.pos.PaymentSendState.PaymentCompleted
import dk.lorbelio.p2p.feature.money.send.pos.PaymentSendState.ReservationCompleted
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.showMessage
import dk.lorbelio.p2p.feature.repository.pos.EnvironmentResult
import dk.lorbelio.p2p.feature.repository.pos.PosRepository
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.helper.AppStoreLinks
import dk.lorbelio.p2p.setupLogOutHandler
import dk.lorbelio.p2p.widget.actionbar.CountdownView
import dk.lorbelio.p2p.widget.progress.LoadingView
import error.handling.createGenericErrorDetails
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import timber.log.Timber

class PosConfirmActivity :
    InjectableBindingActivity<LoadingFragmentBinding, PosConfirmViewModel>(), PosConfirmView {

    @Inject
    lateinit var posRepository: PosRepository
    @Inject
    lateinit var userNotifier: NotifyFactory

    /**
     * Read from the APPSWITCH_PAYMENT extra in onCreate; it decides whether the accept and
     * countdown menu items can appear and how a blank failure message is replaced.
     */
    private var appSwitchPayment = false
    /**
     * True when launched from the lock screen or by NFC while logged out. In that case failures
     * show a prompt or finish silently instead of returning a result, and the log-out handler is
     * not installed.
     */
    private var requiresUnlock = false
    /**
     * Stays false until showDetails, so the accept item and countdown are hidden until a payment
     * has completed.
     */
    private var appSwitchAcceptVisible = false
    /**
     * Set from the environment before invalidateOptionsMenu, so the help item's visibility
     * reflects it when the menu is rebuilt.
     */
    private var titaniumFlow = false
    private var backAllowed = false
    private var nfcAdapter: NfcAdapter? = null
    private val defaultReturnSeconds: Int = 5
    private val countdownThresholdSeconds: Int = 10
    /**
     * A single instance is reused by showDetails, finishWithResult and handlePosOutcome, so extras
     * put earlier remain when a later step sets the result again.
     */
    private val resultIntent = Intent()
    /**
     * Overridden by the POS_APPSWITCH_RETURN_SECONDS extra; it decides both whether a countdown is
     * shown and how long it runs.
     */
    private var returnSeconds = defaultReturnSeconds

    companion object {
        const val MAX_CONFIRM_COUNT = 8
    }

    override val layoutId = R.layout.activity_pos_confirm

    override fun shouldRunSetup() = backAllowed

    override fun showLoading() {
        startLoginForResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null instead of the saved state means the fragment manager restores no earlier
        // fragments; a recreated activity finishes just below anyway.
        super.onCreate(null)
        Timber.d("onCreate $savedInstanceState")

        // A recreated instance, or one launched only to bring its task forward, finishes at once;
        // the overridden finish then handles the reorder.
        if (savedInstanceState != null || isReorderToFrontRequested()) {
            Timber.d("No restore of killed activity or starting new activity with reorder to front")
            finish()
            return
        }

        nfcAdapter = NfcAdapter.getDefaultAdapter(this)

        // Keeps the screen on and lets the confirmation appear over the lock screen while the
        // customer approves.
        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }

        setupToolbar()

        val passedIntent = intent?.extras
        // A URI in the intent data marks an NFC launch; the POS id then comes from its query
        // parameters, and the payment method is fixed to Nfc.
        val isNfc = intent.data != null
        Timber.d("Uri = ${intent.data}")

        if (passedIntent == null && !isNfc) {
            throw IllegalArgumentException("PosConfirmActivity must have extras or data")
        }

        appSwitchPayment = passedIntent?.getBoolean("APPSWITCH_PAYMENT") ?: false
        returnSeconds = passedIntent?.getInt("POS_APPSWITCH_RETURN_SECONDS", defaultReturnSeconds) ?: defaultReturnSeconds

        val posId = passedIntent?.getString("EXTRA_POS_ID") ?: parsePosId(intent.data)

        val rssi = passedIntent?.getInt("EXTRA_RSSI") ?: 0
        val rssiThreshold = passedIntent?.getInt("EXTRA_RSSI_THRESHOLD") ?: 0
        val hardwareType = passedIntent?.getString("EXTRA_HARDWARE_TYPE") ?: "UNKNOWN"
        val verifoneTerminal = passedIntent?.getParcelable<BluetoothDevice>("EXTRA_VERIFONE_TERMINAL")
        val paymentMethodAnalyticsProperty = when (isNfc) {
            true -> PaymentMethod.Nfc
            false -> passedIntent?.getSerializable("EXTRA_PAYMENT_METHOD") as PaymentMethod
        }

        val appSwitchOrderId = passedIntent?.getString(EXTRA_APP_SWITCH_ORDER_ID, "") ?: ""
        val appSwitchMerchantId = passedIntent?.getString(EXTRA_APP_SWITCH_MERCHANT_ID, "") ?: ""

        lifecycleScope.launch {

            try {
                with(posRepository.getPos(posId)) {
                    when (this) {
                        is EnvironmentResult.Success -> {

                            findViewById<LoadingView>(R.id.loadingView).visibility = View.GONE
                            Timber.d("Starting PoS confirm with $environment")

                            val nfcWithoutLogin = isNfc && !BaseApplication.getInstance().isLoggedIn()
                            // Equivalent to fromLockScreen == true || nfcWithoutLogin. For
                            // example, a logged-in user launched from the lock screen gets true,
                            // and a logged-in NFC launch without that extra gets false.
                            requiresUnlock =
                                (passedIntent?.getBoolean(EXTRA_FROM_LOCK_SCREEN) != true && !nfcWithoutLogin).not()
                            if (requiresUnlock.not()) {
                                setupLogOutHandler(this@PosConfirmActivity, canNavigateBack())
                            }
                            titaniumFlow = environment.isTitaniumFlow


                            if (titaniumFlow) {
                                invalidateOptionsMenu()
                            }
                            // A Titanium POS scanned by NFC while logged out is not confirmed
                            // here: the activity closes and reopens through a URI carrying the POS
                            // id and source=nfc.
                            if (titaniumFlow && nfcWithoutLogin) {
                                finish()
                                startActivity(Intent().setData(buildPosUri(posId)))
                            } else {

                                val transaction = supportFragmentManager.beginTransaction()
                                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                // The fragment is added under WAKE_LOCK_TAG; onBackPressed looks
                                // it up by that tag to give it the first chance to consume back
                                // presses.
                                transaction.replace(
                                    R.id.posConfirmFragment, PosConfirmFragment.newInstance(
                                        posId,
                                        rssi,
                                        rssiThreshold,
                                        hardwareType,
                                        verifoneTerminal,
                                        environment,
                                        paymentMethodAnalyticsProperty,
                                        requiresUnlock,
                                        appSwitchOrderId,
                                        appSwitchMerchantId
                                    ),
                                    PosConfirmFragment.WAKE_LOCK_TAG
                                )
                                transaction.commit()
                            }
                        }
                        is EnvironmentResult.Failure.GenericFailure -> showAppUpdateDialog()
                        is EnvironmentResult.Failure.UnknownFlow -> handlePosOutcome(null)
                        is EnvironmentResult.Failure.ServiceError -> handlePosOutcome(null)
                    }.exhaustive
                }
            } catch (e: Exception) {
                // A cancelled launch (activity destroyed) rethrows here; a timeout still ends below.
                ensureActive()
                Timber.e(e, "Failed to launch PosConfirmFragment")
                handlePosOutcome(null)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.confirm_pos, menu)


        menu.findItem(R.id.action_menu_pos_confirm_help)?.isVisible =
            titaniumFlow


        // The countdown appears only after showDetails makes the accept item visible, and only if
        // returnSeconds is at most countdownThresholdSeconds. With the default of 5, it counts
        // down 5 seconds and finishes after 5000 ms; a passed value of 30 shows no countdown.
        if (appSwitchPayment) {
            menu.findItem(R.id.action_menu_confirm_appswitch_accept)?.isVisible = appSwitchAcceptVisible

            if(returnSeconds <= countdownThresholdSeconds && appSwitchAcceptVisible) {
                with(menu.findItem(R.id.action_menu_confirm_appswitch_countdown)) {
                    this?.let {
                        isVisible = true
                        with(this.actionView) {
                            if(this is CountdownView) {
                                setTextColor(R.color.dark_blue)
                                startCountdown(returnSeconds)
                                // If the countdown is exhausted, close the activity
                                postDelayed({ if(!isFinishing) { finish()} }, returnSeconds * 1000L)
                            }
                        }
                    }
                }
            }
        }

        return true
    }

    /**
     * A completed payment takes precedence over a reservation. When neither is present, the
     * outcome message goes to handlePosOutcome, which may prompt, notify or return a cancelled
     * result.
     */
    override fun onPosCloseConfirm(paymentCompleted: PaymentCompleted?, reservationCompleted: ReservationCompleted?, outcomeMessage: String?) {
         if (paymentCompleted != null) {
             finishWithResult(paymentCompleted.paymentId, paymentCompleted.amount)
         } else if(reservationCompleted != null) {
             finishWithResult(reservationCompleted.reservationId, reservationCompleted.amount)
         } else {
             handlePosOutcome(outcomeMessage)
         }
    }

    /**
     * Sets RESULT_OK without finishing, so the activity stays open showing details. For app-switch
     * payments, rebuilding the menu reveals the accept item and may start the countdown that
     * finishes later.
     */
    override fun showDetails(paymentCompleted: PaymentCompleted) {
        resultIntent.putExtra(EXTRA_TRANSACTION_ID, paymentCompleted.paymentId)
        resultIntent.putExtra(EXTRA_AMOUNT, paymentCompleted.amount)
        setResult(Activity.RESULT_OK, resultIntent)
        appSwitchAcceptVisible = appSwitchPayment

        invalidateOptionsMenu()
    }

    private fun finishWithResult(transactionId: String, amount: BigDecimal) {
        resultIntent.apply {
            putExtra(EXTRA_TRANSACTION_ID, transactionId)
            putExtra(EXTRA_AMOUNT, amount)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // The OK result was already set by showDetails, so finishing here returns the payment
            // to the caller.
            R.id.action_menu_confirm_appswitch_accept -> {
                finish()
                true
            }
            R.id.action_menu_pos_confirm_help -> {
                showPrompt(0, getString(R.string.pos_approve_payment_help_overlay_header), getString(R.string.pos_approve_payment_help_overlay_body),getString(R.string.pos_approve_payment_help_overlay_button))
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The id parameter is tried before posUnitId. A URI with only posUnitId=X yields X, and a
     * missing or null URI yields an empty string.
     */
    private fun parsePosId(uri : Uri?): String {
        val posId = uri?.getQueryParameter("id") ?: uri?.getQueryParameter("posUnitId")
        return posId ?: ""
    }

    /**
     * Its code is matched in onActivityResult, where the primary button opens the Play Store and
     * every result finishes the activity.
     */
    private fun showAppUpdateDialog() {
        showPrompt(
            473,
            title = getString(R.string.app_version_old_title),
            content = getString(R.string.app_version_old_feature_message),
            primaryButtonText = getString(R.string.app_version_old_appmarket_button),
            secondaryButtonText = getString(R.string.cancel),
            icon = R.drawable.ic_update_app,
            false
        )
    }

    private fun showPosErrorPrompt(message: String) {
        val errorToExit = listOf(
            getString(R.string.pos_error_order_cancelled),
            getString(R.string.pos_error_order_cancelled_by_pos)
        )

        // Order-cancelled messages get a single OK button and finish on return. Any other message
        // offers to open the app, which starts the login activity on OK and finishes in every
        // case.
        if (message in errorToExit) {
            showPrompt(
                57418,
                title = "",
                content = message,
                primaryButtonText = getString(R.string.okay)
            )
        } else {
            showPrompt(
                57417,
                title = "",
                content = message,
                primaryButtonText = getString(R.string.pos_push_open_mobile_pay_button),
                secondaryButtonText = getString(R.string.cancel)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("onActivityResult, requestCode=$requestCode, resultCode=$resultCode")

        if (57418 == requestCode) {
            finish()
        }

        // The open-app prompt finishes whatever the result; only RESULT_OK first launches the
        // login activity in a new task.
        if (57417 == requestCode) {
            when (resultCode) {
                RESULT_OK -> launchMainActivity()
            }
            finish()
        }

        if (473 == requestCode) {
            when (resultCode) {
                RESULT_OK -> {
                    // Finishes before starting the store intent; a missing store app is only
                    // logged, and the finish below repeats harmlessly.
                    finish()
                    val intent = AppStoreLinks.getPlayStoreAppIntent()
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Timber.d(e)
                        Timber.d(
                            ActivityNotResolvedException(
                                ActivityLauncher.getNoActivityErrorMessage(
                                    this,
                                    intent
                                ), e
                            )
                        )
                    }
                }
            }
            finish()
        }

        // Result of the login started by showLoading: success just logs, anything else shows the
        // order-cancelled prompt, which finishes on its own result.
        if (requestCode == 1001){
            if (resultCode == RESULT_OK) {
                Timber.d("Login ok")
            } else {
                showPosErrorPrompt(getString(R.string.pos_error_order_cancelled))
            }
        }
    }

    private fun isReorderToFrontRequested(): Boolean {
        return intent?.extras?.getBoolean("EXTRA_REORDER_TO_FRONT") == true
    }

    override fun onPause() {
        // Reader mode is tied to the resumed state: it is disabled before pausing and enabled
        // again in onResume.
        nfcAdapter?.disableReaderMode(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        enableNfcReaderMode()
        // Clears the posted notification with this id each time the screen comes forward, and
        // again in onDestroy.
        NotificationManagerCompat.from(this).cancel(133743)
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(PosConfirmFragment.WAKE_LOCK_TAG)
        // When the fragment returns true it has consumed the back press, and the activity stays
        // open.
        if (fragment != null && fragment is PosConfirmFragment) {
            if (fragment.onBackPressed()) {
                return
            }
        }

        super.onBackPressed()
    }

    /**
     * Reader mode with a callback that ignores every tag makes this activity absorb NFC-A tags
     * silently, so scans during confirmation do not start other NFC handling.
     */
    private fun enableNfcReaderMode() {
        // Disable NFC
        val flags = NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS or
            NfcAdapter.FLAG_READER_NFC_A

        nfcAdapter?.enableReaderMode(this, EmptyTagCallback, flags, null)
    }

    override fun onDestroy() {
        NotificationManagerCompat.from(this).cancel(133743)
        super.onDestroy()
    }

    override fun finish() {
        super.finish()

        // Runs after super.finish; when this activity is not the task root and the reorder extra
        // is set, its task is moved to the front without counting as a user action.
        if (!isTaskRoot && isReorderToFrontRequested()) {
            // activity is not the top level => reorder to front.
            val activityManager = getSystemService<ActivityManager>()
            activityManager?.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_NO_USER_ACTION)
        }
    }

    private fun handlePosOutcome(message: String?) {
        val keyguardManager = getSystemService<KeyguardManager>()
        val deviceLocked = keyguardManager?.isKeyguardLocked == true

        // While the device is locked or an unlock is required, no result or snackbar is used: a
        // blank message just finishes, and any other message gets a prompt.
        if (deviceLocked || requiresUnlock) {
            if (message.isNullOrBlank()) finish() else showPosErrorPrompt(message)
            return
        }

        val extraMessage = resolveMessage(message)

        // With no caller waiting for a result, the message is shown as a notification before
        // finishing; otherwise it travels back in EXTRA_MESSAGE with RESULT_CANCELED.
        if (callingActivity == null) {
            showNotificationThenFinish(extraMessage)
        } else {
            resultIntent.putExtra(EXTRA_MESSAGE, extraMessage)
            setResult(Activity.RESULT_CANCELED, resultIntent)
            finish()
        }
    }

    /**
     * App-switch payments turn a null or blank message into the order-cancelled text. Otherwise,
     * only null is replaced by the generic error message, so a blank non-app-switch message passes
     * through unchanged.
     */
    private fun resolveMessage(message: String?) = if (appSwitchPayment && message.isNullOrBlank()) {
        getString(R.string.pos_error_order_cancelled)
    } else {
        message ?: createGenericErrorDetails(this, null, NotifyException()).userMessage
    }

    private fun showNotificationThenFinish(message: String) {

        val parentView: View = findViewById(R.id.posConfirmFragment)
        userNotifier.showMessage(parentView, message)

        // Waits MAX_WAITING_TIME_IN_MILLISECONDS (2500 ms) so the message can be read; the delay
        // is cancelled if the lifecycle scope ends first.
        lifecycleScope.launch {
            delay(MAX_WAITING_TIME_IN_MILLISECONDS)
            finish()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navigation_back)
        title = null
    }

    private fun buildPosUri(posId: String) = Uri.parse("mobilepay://pos?id=$posId&source=nfc")

    private fun launchMainActivity() {
        // FLAG_ACTIVITY_NEW_TASK opens the login activity in its own task; this activity finishes
        // right after it is called.
        val intent = Intent(this, BaseApplication.getInstance().loginActivityClass).setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
        )
        startActivity(intent)
    }

    private fun startLoginForResult() {
        // Request code 1001 routes the login result to onActivityResult; the extras ask the login
        // screen to return a result and show the verification message.
        startActivityForResult( Intent(this, BaseApplication.getInstance().loginActivityClass) .putExtra("EXTRA_GET_LOGIN_RESULT", true).putExtra("EXTRA_LOGIN_MESSAGE",getString(R.string.pos_user_verification_needed)), 1001)
    }

    object EmptyTagCallback : NfcAdapter.ReaderCallback {
        override fun onTagDiscovered(tag: Tag?) {
            // Disable NFC
        }
    }
}

/**
 * Result and input extra keys shared with the activities that start this one and read its result.
 */
private const val EXTRA_TRANSACTION_ID = "EXTRA_TRANSACTION_ID"
private const val EXTRA_MESSAGE = "EXTRA_MESSAGE"
private const val EXTRA_FROM_LOCK_SCREEN = "EXTRA_FROM_LOCK_SCREEN"
private const val EXTRA_AMOUNT = "EXTRA_AMOUNT"
private const val EXTRA_APP_SWITCH_ORDER_ID = "EXTRA_APP_SWITCH_ORDER_ID"
private const val EXTRA_APP_SWITCH_MERCHANT_ID = "EXTRA_APP_SWITCH_MERCHANT_ID"
/**
 * Delay before finishing after a notification is shown in showNotificationThenFinish.
 */
private const val MAX_WAITING_TIME_IN_MILLISECONDS = 2500L
