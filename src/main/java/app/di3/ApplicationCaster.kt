/*
 * Downcasts the Application to BaseApplication. Any other Application subclass makes this throw
 * ClassCastException.
 */
package app.di3

import android.app.Application
import dk.lorbelio.p2p.base.BaseApplication

class ApplicationCaster {
    fun asBaseApplication(application: Application): BaseApplication {
        return application as BaseApplication
    }
}
