package ui.state

import java.time.ZoneId

/**
 * The time zone that moments are read in.
 */
class UiStateDispatchers(val zoneId: ZoneId) {
    companion object {
        /**
         * The zone the device is set to.
         */
        fun main(): UiStateDispatchers = UiStateDispatchers(ZoneId.systemDefault())
    }
}
