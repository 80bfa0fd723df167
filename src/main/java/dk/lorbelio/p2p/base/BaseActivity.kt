/*
 * Base activity that passes each configuration context through the app's language manager and
 * lazily wraps the AppCompat delegate once, reusing that wrapper on every later call.
 */
package dk.lorbelio.p2p.base

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.BaseContextWrappingDelegate

open class BaseActivity : AppCompatActivity() {

    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        // Return a context wrapped by the language manager
        val context = super.createConfigurationContext(overrideConfiguration)

        // Throws if the injection component is still null, so the application must have set it up
        // before any configuration context is created.
        val wrappedConfigurationContext = BaseApplication.getInstance().injectionComponent!!.getLanguageManager().wrapContext(context)

        // The caller gets the wrapped context.
        return wrappedConfigurationContext
    }

    private var delegate: AppCompatDelegate? = null

    override fun getDelegate(): AppCompatDelegate =
        delegate ?: BaseContextWrappingDelegate(super.getDelegate()).also { delegate = it }
}
