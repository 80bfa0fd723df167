package dk.lorbelio.p2p.feature.base.mvvm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.BaseContextWrappingDelegate
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.util.extensions.getCurrentNavFragment
import dk.lorbelio.p2p.setupLogOutHandler

/**
 * A base [android.app.Activity] that handles language selection, transition animations and the
 * forwarding of activity results to the current navigation fragment by default.
 */
open abstract class BaseActivity : AppCompatActivity(), BackNavigable {

    private val initEnabled = true
    private val navigateBackEnabled = true

    /**
     * A boolean value indicating whether or not the activity can navigate back, passed on to
     * [setupLogOutHandler]. Is automatically set to return true; descendants are able to
     * override it.
     */
    override fun canNavigateBack() = navigateBackEnabled

    /**
     * A boolean value indicating if the activity sets up the log out handler in [onCreate], is
     * automatically set to return true. Descendants are able to override this in order to
     * prevent the setup from running.
     */
    open fun shouldRunSetup() = initEnabled

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Request code 1001: a successful result goes to the current fragment, a cancel closes the activity
        when (requestCode) {
            1001 -> when (resultCode) {
                Activity.RESULT_OK -> supportFragmentManager.getCurrentNavFragment()
                    ?.onActivityResult(requestCode, resultCode, data)
                Activity.RESULT_CANCELED -> finish()
            }
        }

        // super runs after the 1001 branch for every request code, so codes other than 1001 still
        // get the default handling. A cancelled 1001 calls finish() before super.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs after super.onCreate, so the activity already exists when the log out handler
        // is set up. It is skipped entirely when a descendant returns false from shouldRunSetup.
        if (shouldRunSetup())
            setupLogOutHandler(this, canNavigateBack())
    }

    override fun onResume() {
        super.onResume()
        // This is set again on every resume, so the key names the activity that came to the
        // foreground last. Anonymous and local classes have no canonical name and are recorded as
        // "Unknown".
        FirebaseCrashlytics.getInstance()
            .setCustomKey("current_activity", this::class.java.canonicalName ?: "Unknown")
    }

    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        val context = super.createConfigurationContext(overrideConfiguration)
        // This throws NullPointerException if the application's injectionComponent is not set yet.
        // The caller gets back the language-wrapped context.
        return BaseApplication.getInstance().injectionComponent!!.languageManager.wrapContext(context)
    }

    private var delegate: AppCompatDelegate? = null

    // The default delegate is wrapped once and reused afterwards
    override fun getDelegate(): AppCompatDelegate {
        if (delegate == null)
            delegate = BaseContextWrappingDelegate(super.getDelegate())
        return delegate!!
    }

    override fun startActivityForResult(
        intent: Intent,
        requestCode: Int,
        options: Bundle?
    ) {
        super.startActivityForResult(intent, requestCode, options)
        // The transition is overridden after every start, whatever the request code.
        overridePendingTransition(R.anim.fade_in, R.anim.hold_long)
    }

    override fun finish() {
        super.finish()
        // An enter animation of 0 means the activity underneath appears without an animation while
        // this one fades out.
        overridePendingTransition(0, android.R.anim.fade_out)
    }
}
