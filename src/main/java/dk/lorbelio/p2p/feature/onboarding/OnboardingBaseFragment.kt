/*
 * Base class for onboarding step fragments. It gives each step an optional help menu that opens a
 * help URL in another app, and it tells the host activity about the step when it starts. In
 * onCreate the host must implement BackHandlerInterface, and while the menu is built it must be an
 * OnboardingActivity. Subclasses supply the help URL, say whether they are the last step, and turn
 * the menu on through setShowHelpMenu before the view is created.
 */
package dk.lorbelio.p2p.feature.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.action.PickerEvent
import app.buildinfo.BuildEnvironmentChecker
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.helper.ActivityLauncher
import timber.log.Timber

abstract class OnboardingBaseFragment<T: ViewDataBinding, U: BaseViewModel> : InjectableBindingFragment<T, U>() {

    lateinit var userNotifier: NotifyFactory

    lateinit var tracker: TrackingManager

    lateinit var versionHelper: BuildEnvironmentChecker

    /**
     * Set in onCreate from the host activity; used later in onStart.
     */
    private lateinit var backHandlerInterface: BackHandlerInterface

    /**
     * Read in onCreateView and onCreateOptionsMenu, so a later change has no effect after the view
     * is created.
     */
    private var showHelpMenu: Boolean = false

    interface BackHandlerInterface {
        fun onBackHandlerDetached(fragment: OnboardingBaseFragment<*, *>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = activity
        // This check makes a host that does not implement the interface fail at once in onCreate
        // rather than later in onStart.
        if (activity is BackHandlerInterface) {
            backHandlerInterface = activity
        } else {
            throw ClassCastException("Activity must implement BackHandlerInterface")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if(showHelpMenu) {
            inflater.inflate(R.menu.onboarding, menu)
            // This cast throws ClassCastException if the host is not an OnboardingActivity, which
            // matters only when the help menu is enabled.
            val activity = activity as OnboardingActivity
            // The last step shows a back icon and every other step shows a close icon.
            if (isLastStep()) {
                activity.showBackNavigationIcon()
            } else {
                activity.showCloseNavigationIcon()
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    protected fun setShowHelpMenu(show: Boolean) {
        showHelpMenu = show
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (showHelpMenu) {
            // The options menu is only registered here, so setShowHelpMenu(true) has to be called
            // before onCreateView for the help item to appear.
            setHasOptionsMenu(true)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.action_menu_onboarding_help -> {
                tracker.track(PickerEvent.Start)
                // The URL comes from the subclass and is opened by whichever app handles
                // ACTION_VIEW.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getHelpUrl()))
                try {
                    ActivityLauncher.startActivitySafely(activity, intent)
                } catch (e: ActivityNotResolvedException) {
                    // The !! throws if the view is gone or has no ConstraintLayout with the id
                    // ViewIds.root.
                    val root = view?.findViewById<ConstraintLayout>(ViewIds.root)!!
                    userNotifier.makeError(root, e, NotifyException(), null, NotifyLength.Short, NotifyType.Error).confirm()
                    Timber.d(e)
                }
                // The item counts as handled even when no app could open the URL.
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    abstract fun isLastStep(): Boolean

    abstract fun getHelpUrl(): String

    override fun onStart() {
        super.onStart()
        // Runs on every start, including when the step becomes visible again, and passes this
        // fragment to the host activity.
        backHandlerInterface.onBackHandlerDetached(this)
    }

    open fun inject() {}

}
