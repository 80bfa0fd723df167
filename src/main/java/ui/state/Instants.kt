package ui.state

/**
 * A moment in time, counted in milliseconds from the epoch.
 */
class Instants(val epochMillis: Long) {
    companion object {
        fun fromMillis(millis: Long): Instants = Instants(millis)
    }
}
