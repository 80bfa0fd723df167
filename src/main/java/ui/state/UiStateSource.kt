package ui.state

/**
 * Where the current moment comes from.
 */
interface UiStateSource {
    fun now(): Instants

    /**
     * The system clock.
     */
    object DefaultUiStateSource : UiStateSource {
        override fun now(): Instants = Instants.fromMillis(System.currentTimeMillis())
    }
}
