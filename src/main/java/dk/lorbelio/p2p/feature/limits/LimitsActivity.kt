/*
 * Hosts the limits screen: it observes the view model, shows either the info or the raise-info
 * fragment, launches an ID verification activity when a status arrives, and acts on what those
 * activities return. Data arrives through four LiveData streams wired in initViewModel.
 * Verification results come back through onActivityResult. There they lead to a data reload, an
 * error notice or a forced logout. A uiState emission ends the screen with a result code. The skip
 * flag written by the IntentBuilder is read again on every limitsData emission. That flag and
 * shouldSkipInfoScreen together decide which fragment appears first.
 */
package dk.lorbelio.p2p.feature.limits

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.action.InvoiceNavEvent
import app.features.FeatureFlags
import app.links.LinkOpener
import app.mvi.TrackingManager
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.LimitsBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.identification.fullid.FullIdOrigin
import dk.lorbelio.p2p.feature.identification.fullidflow.FullIdFlowActivity
import dk.lorbelio.p2p.feature.identification.raiseidlevel.RaiseIdLevelActivity
import dk.lorbelio.p2p.feature.limits.raise.LimitsRaiseInfoFragment
import dk.lorbelio.p2p.feature.limits.info.LimitsInfoFragment
import dk.lorbelio.p2p.feature.limits.repository.LimitsData
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.helper.LimitConfig
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.LogoutReason
import dk.lorbelio.p2p.logOut
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.service.model.ServiceError
import javax.inject.Inject

/**
 * The injected fields are lateinit, so reading one before injection has set it throws
 * UninitializedPropertyAccessException.
 */
class LimitsActivity : InjectableBindingActivity<LimitsBinding, LimitsViewModel>() {

    private val layoutRes = R.layout.activity_limits

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var features: FeatureFlags

    @Inject
    lateinit var userNotifier: NotifyFactory

    /**
     * Both builders write the skip flag under the same extra key that initViewModel reads;
     * createIntent always writes false.
     */
    companion object IntentBuilder {
        fun createIntent(context: Context): Intent = buildIntent(context = context)
        fun buildIntent(context: Context, skipInfoScreen: Boolean = false) = Intent(context, LimitsActivity::class.java)
            .apply { putExtra("ARG_SKIP_LIMITS_INFO_SCREEN", skipInfoScreen) }
    }

    override val layoutId get() = layoutRes

    override fun initViewModel(viewModel: LimitsViewModel) {
        super.initViewModel(viewModel)

        viewModel.apply {
            // Each emission replaces the container's fragment without a back stack entry, so a
            // reload swaps the screen in place. The raise-info screen is chosen only when the
            // caller asked to skip and shouldSkipInfoScreen agrees, so an intent from createIntent
            // always gets LimitsInfoFragment.
            limitsData.observe(this@LimitsActivity, Observer {
                when (intent.getBooleanExtra("ARG_SKIP_LIMITS_INFO_SCREEN", false) && shouldSkipInfoScreen(it)) {
                    // The tag lets onRaiseFinished find this fragment later.
                    true -> supportFragmentManager.beginTransaction().replace(
                        R.id.wFragmentContainer,
                        LimitsRaiseInfoFragment(),
                        LimitsRaiseInfoFragment.TAG
                    ).commit()
                    false -> supportFragmentManager.beginTransaction().replace(
                        R.id.wFragmentContainer,
                        LimitsInfoFragment()
                    ).commit()
                }
            })

            // Unlike the limitsData path, this replacement is added to the back stack, so back
            // returns to the fragment shown before it.
            dismissEvent.observe(this@LimitsActivity, Observer {
                supportFragmentManager.beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.wFragmentContainer, LimitsRaiseInfoFragment(), LimitsRaiseInfoFragment.TAG)
                    .commit()
            })

            uiState.observe(this@LimitsActivity, Observer {
                handleState(it)
            })

            // Each status emission starts one verification activity, and its outcome returns
            // through onActivityResult under the request code chosen in startIdVerification.
            status.observe(this@LimitsActivity, Observer {
                startIdVerification(it)
            })
        }
    }

    /**
     * A forced flag returns true even while approval is pending, and a null flag counts as not
     * forced. Otherwise the region rules must allow a raise and isPendingApproval must compare
     * equal to false.
     */
    private fun shouldSkipInfoScreen(data: LimitsData): Boolean {
        if (features.isRaiseIdLevelForced() == true) return true
        return LimitConfig.canRaiseLimit(
            RegionConfig.getInstance().region,
            data.mainframeData,
            BaseApplication.getInstance().isInitialized,
            data.isPendingApproval
        ) && data.isPendingApproval == false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request codes match those passed in startIdVerification: 41531 for both
        // RaiseIdLevelActivity launches and 1047 for FullIdFlowActivity. Result codes that are not
        // listed are ignored.
        when (requestCode) {
            41531 -> {
                tracker.track(InvoiceNavEvent.Retry)

                when (resultCode) {
                    Activity.RESULT_OK -> onRaiseFinished()
                    // A cancel shows a notice only when the result carries an extra under this
                    // key, so a cancel with no extra shows nothing.
                    Activity.RESULT_CANCELED -> showServiceError(data, "KEY_SERVICE_ERROR_EXTRA")
                    35755 -> forceLogout()
                }
            }

            1047 -> {
                when (resultCode) {
                    10471 -> showServiceError(data)
                    10472 -> forceLogout()
                    10473 -> onRaiseFinished()
                    10474 -> showServiceError(data, "KEY_SERVICE_ERROR_EXTRA")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_limits, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_info -> {
                LinkOpener.openLinkFromActivity(
                    this,
                    this.getString(R.string.limits_read_more_url),
                    findViewById<ConstraintLayout>(ViewIds.root),
                    userNotifier
                )
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Nothing happens unless a key is given and the intent holds an extra under it; the !! relies
     * on that extra being non-null once hasExtra is true.
     */
    private fun showServiceError(intent: Intent?, key: String? = null) {
        if (key != null && intent?.hasExtra(key) == true) {
            val error = intent.getParcelableExtra<ServiceError>(key)!!
            val root: View = findViewById<ConstraintLayout>(ViewIds.root)
            val context = root.context
            val errorId: CharSequence? = error.errorId
            // Several error types share the generic message. For example, a Timeout error with
            // errorId "E1" becomes the timeout string followed by " (E1)".
            val message = when (error.errorType) {
                ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                ServiceError.ErrorType.Timeout -> context.getString(R.string.error_network_timeout_connection)
                ServiceError.ErrorType.Io -> context.getString(R.string.error_communication_timed_out)
                ServiceError.ErrorType.Connection -> context.getString(R.string.error_no_internet_connection_message)
                ServiceError.ErrorType.AccessTokenExpired,
                ServiceError.ErrorType.Backend,
                ServiceError.ErrorType.NotFound,
                ServiceError.ErrorType.HighRiskActionAuthorization -> context.getString(R.string.error_generic_error)
                ServiceError.ErrorType.Unknown -> context.getString(R.string.error_generic_error)
            }.exhaustive
            // A null or empty errorId leaves the message without the parenthesised id.
            val errorMessage = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
            // Location of the code that shows the error, kept with the error details
            val caller = NotifyException().stackTrace[0]
            // The location string is built in the usual stack-trace form from class, method, file
            // and line number and is passed with the error into ErrorDetails.
            val location = "at ${caller.className}.${caller.methodName}(${caller.fileName}:${caller.lineNumber})"
            userNotifier.makeErrorDetails(
                container = root,
                errorDetails = ErrorDetails(errorMessage, location, error),
                length = NotifyLength.Short,
                type = NotifyType.Error
            ).confirm()
        }
    }

    /**
     * Both outcomes close the screen, and the caller tells them apart only by result code: 201 for
     * Success and 202 for Unknown. The throwable inside Unknown is not passed on.
     */
    private fun handleState(state: LimitsResult) {
        when (state) {
            LimitsResult.Success -> {
                setResult(201)
                finish()
            }
            is LimitsResult.Unknown -> {
                setResult(202)
                finish()
            }
        }.exhaustive
    }

    /**
     * Allowed and Unavailable share request code 41531 and differ only in id level type, so their
     * results are handled the same way; RaiseNeeded uses 1047.
     */
    private fun startIdVerification(state: LimitsViewModel.LimitsState) {
        when (state) {
            LimitsViewModel.LimitsState.Allowed -> startActivityForResult(
                RaiseIdLevelActivity.createIntent(
                    context = this,
                    idLevelType = RaiseIdLevelActivity.IdLevelType.NemId
                ), 41531
            )

            LimitsViewModel.LimitsState.RaiseNeeded -> startActivityForResult(
                FullIdFlowActivity.createIntent(
                    context = this,
                    fullIdOrigin = FullIdOrigin.Limits
                ), 1047
            )

            LimitsViewModel.LimitsState.Unavailable -> startActivityForResult(
                RaiseIdLevelActivity.createIntent(
                    context = this,
                    idLevelType = RaiseIdLevelActivity.IdLevelType.Tupas
                ), 41531, null
            )
        }.exhaustive
    }

    /**
     * Pops the back stack only when a fragment with the raise-info tag exists, then calls
     * onLoadData to refresh the limits.
     */
    private fun onRaiseFinished() {
        supportFragmentManager.apply {
            findFragmentByTag(LimitsRaiseInfoFragment.TAG)?.let {
                supportFragmentManager.popBackStackImmediate()
            }
        }
        viewModel.onLoadData()
    }

    private fun forceLogout() {
        logOut(this, LogoutReason.ForceLogout)
    }

    /**
     * The up button set here reaches onOptionsItemSelected as android.R.id.home, which calls
     * onBackPressed.
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_navigation_back)
            it.setHomeActionContentDescription(R.string.back)
            it.setTitle(R.string.cashflow_title)
        }
    }
}
