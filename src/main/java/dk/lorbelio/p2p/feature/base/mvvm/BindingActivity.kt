package dk.lorbelio.p2p.feature.base.mvvm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.BaseContextWrappingDelegate
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galbeto.app.architecture.mvvm.BaseActivity as MvvmActivity
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.util.extensions.getCurrentNavFragment
import dk.lorbelio.p2p.setupLogOutHandler

/**
 * A base [com.galbeto.app.architecture.mvvm.MvvmActivity] that binds its view model to the
 * data binding variable 176.
 * In addition this activity also handles language selection, transition animations and the
 * forwarding of activity results to the current navigation fragment by default.
 */
open abstract class BindingActivity<T : ViewDataBinding, U : ViewModel> : MvvmActivity<T, U>(),
    BackNavigable {

    /**
     * This must match the variable declared in the layout for the view model.
     * ReceiptFragmentDelegate binds its view model with the same 176.
     */
    open override val variableId: Int = 176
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

        // This runs after super.onCreate, so the binding activity is already created when the log
        // out handler is set up. Descendants returning false from shouldRunSetup skip it.
        if (shouldRunSetup())
            setupLogOutHandler(this, canNavigateBack())
    }

    override fun onResume() {
        super.onResume()
        // This is refreshed on each resume, so the key always holds the most recently resumed
        // activity. Classes without a canonical name, such as anonymous ones, are logged as
        // "Unknown".
        FirebaseCrashlytics.getInstance()
            .setCustomKey("current_activity", this::class.java.canonicalName ?: "Unknown")
    }

    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        val context = super.createConfigurationContext(overrideConfiguration)
        // This requires BaseApplication's injectionComponent to be set, or the !! throws. The
        // wrapped context is returned.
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
        // This applies to every request code, including starts that never come back through
        // onActivityResult.
        overridePendingTransition(R.anim.fade_in, R.anim.hold_long)
    }

    override fun finish() {
        super.finish()
        // With an enter animation of 0 the revealed activity shows at once while this one fades
        // out.
        overridePendingTransition(0, android.R.anim.fade_out)
    }
}
