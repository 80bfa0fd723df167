/*
 * Hosts the activation code delay screen, whose state comes from ActivationCodeDelayViewModel
 * through the data binding layout. createIntent builds the launching intent with the alias and
 * texts, and ActivationCodeArguments reads them back. The screen ends itself with RESULT_OK
 * whenever the view model emits finishEvent. The skip menu item, shown outside release builds
 * only, triggers that emission through cancelDelay. The help item opens a link from resources in
 * another app, and a failure to resolve it is shown as an error notification.
 */
package dk.lorbelio.p2p.feature.login.activationcodedelay

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.action.LoginAction
import app.buildinfo.BuildEnvironmentChecker
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.ActivationCodeDelayBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.helper.startActivitySafely
import javax.inject.Inject
import timber.log.Timber

class ActivationCodeDelayActivity : InjectableBindingActivity<ActivationCodeDelayBinding, ActivationCodeDelayViewModel>() {

    override val layoutId: Int = R.layout.activity_activation_code_delay
    private var backAllowed: Boolean = false

    @Inject
    lateinit var versionHelper: BuildEnvironmentChecker

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var tracker: TrackingManager

    override fun shouldRunSetup(): Boolean = backAllowed

    override fun initViewModel(viewModel: ActivationCodeDelayViewModel) {
        super.initViewModel(viewModel)
        // Every finishEvent emission reports RESULT_OK to the launching activity and closes this
        // one.
        viewModel.finishEvent.observe(this, Observer {
            setResult(RESULT_OK)
            finish()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureActionBar()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activation_code_delay, menu)
        menu.findItem(R.id.action_skip).isVisible = !versionHelper.isReleaseBuild()
        // The options menu is created after onCreate, so this turns off the up arrow that
        // configureActionBar enabled.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                // let { true } runs the action and then reports the item as handled.
                R.id.action_help -> openHelp().let { true }
                // Skip stops the countdown, marks the delay as done for this alias and emits
                // finishEvent, which closes the screen.
                R.id.action_skip -> viewModel.cancelDelay().let { true }
                else -> super.onOptionsItemSelected(item)
            }

    /**
     * Not calling super swallows the press, so back never leaves this screen.
     */
    override fun onBackPressed() {
        // no-op
    }

    override fun onResume() {
        super.onResume()
        // A Reset login action is tracked on every resume, not only the first.
        tracker.track(LoginAction.Reset)
    }

    private fun openHelp() {
        val uri = getString(R.string.login_activation_code_delay_help_url)
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        try {
            startActivitySafely(activityIntent)
        } catch (e: ActivityNotResolvedException) {
            // A null exception message becomes an empty string in the notification.
            showError(e.localizedMessage ?: "", e)
            Timber.d(e)
        }
    }

    private fun configureActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        window.statusBarColor = ContextCompat.getColor(this, R.color.primary)
    }


    private fun showError(message: String, exception: Throwable) {
        val view = findViewById<ConstraintLayout>(R.id.root)
        // The error notification is anchored on the root ConstraintLayout of the layout.
        userNotifier.makeError(view, exception, NotifyException(), message, NotifyLength.Short, NotifyType.Error).confirm()
    }

    companion object Factory {

        private val TAG = ActivationCodeDelayActivity::class.java.name

        @JvmStatic
        fun createIntent(context: Context, alias: String): Intent {
            val texts = ActivationCodeTexts(
                context.resources.getString(R.string.login_activation_code_delay_header),
                context.resources.getString(R.string.login_activation_code_delay_body),
                context.resources.getString(R.string.login_activation_code_delay_ready_header),
                context.resources.getString(R.string.login_activation_code_delay_ready_body)
            )
            val intent = Intent(context, ActivationCodeDelayActivity::class.java)
            intent.putExtra("ARG_ALIAS", alias)
            intent.putExtra("ARG_TEXTS", texts)
            return intent
        }
    }
}
