package dk.lorbelio.p2p.feature.onboarding.ftn

import io.reactivex.functions.Action

/**
 * Empty finally-action for Rx chains.
 */
class NoOpRunnable : Action {
    /**
     * Rx requires an Action instance, and this one does nothing.
     */
    override fun run() {
        // Intentionally empty
    }
}
