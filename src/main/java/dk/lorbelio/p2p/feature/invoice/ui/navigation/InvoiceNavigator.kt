/*
 * Moves the invoice flow between screens hosted in an InvoiceActivity. navigate asks the
 * navigation machine for the state that follows the current state and event. showScreen then swaps
 * in the matching fragment, with the given bundle as its arguments. Each shown screen is added to
 * the back stack, so popBackStack returns to the previous one, while close ends the whole
 * activity.
 */
package dk.lorbelio.p2p.feature.invoice.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.invoice.ui.InvoiceActivity
import dk.lorbelio.p2p.feature.invoice.ui.confirm.ConfirmInvoiceFragment
import dk.lorbelio.p2p.feature.invoice.ui.confirm.InvoiceConfirmSuccessFragment
import dk.lorbelio.p2p.feature.invoice.ui.context.InvoiceContextFragment
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment

class InvoiceNavigator(
    private val resolver: InvoiceNavigationMachine,
    private val activity: InvoiceActivity
) {

    /**
     * Returns whatever fragment currently sits in the content_frame container, or null when none
     * has been added.
     */
    fun getCurrentFragment(): Fragment? {
        return fragmentManager.findFragmentById(R.id.content_frame)
    }

    private val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    fun navigate(
        currentScreen: NavigationState,
        action: NavigationEvent,
        bundle: Bundle,
    ) {
        val targetScreen = resolver.nextState(currentScreen, action)

        showScreen(targetScreen, bundle)
    }

    fun popBackStack() {
        fragmentManager.popBackStack()
    }

    /**
     * The isFinishing check avoids calling finish again while the activity is already closing.
     */
    fun close() {
        if (activity.isFinishing.not()) {
            activity.finish()
        }
    }

    /**
     * Only CONTEXT, CONFIRM and SUCCESS have fragments here; any other state falls into the empty
     * branch and leaves the current screen in place.
     */
    fun showScreen(targetScreen: NavigationState, bundle: Bundle) {
        when (targetScreen) {
            NavigationState.CONTEXT -> {
                activity.supportFragmentManager.replaceFragment(
                    fragment = InvoiceContextFragment().apply { arguments = bundle },
                    tag = InvoiceContextFragment.TAG,
                    addToBackStack = true
                )
            }

            NavigationState.CONFIRM -> {
                activity.supportFragmentManager.replaceFragment(
                    fragment = ConfirmInvoiceFragment().apply { arguments = bundle },
                    tag = ConfirmInvoiceFragment.CLASS_TAG,
                    addToBackStack = true
                )
            }

            NavigationState.SUCCESS -> {
                activity.supportFragmentManager.replaceFragment(
                    fragment = InvoiceConfirmSuccessFragment().apply { arguments = bundle },
                    tag = InvoiceConfirmSuccessFragment.getTag(),
                    addToBackStack = true
                )
            }

            else -> {}
        }
    }
}
