package ui.state

object UiStateFactory {
    /**
     * Today's date as [source] tells it in [zone].
     */
    @JvmStatic
    fun create(source: UiStateSource, zone: UiStateDispatchers): CalendarDate =
        UiStateFlows.of(source.now(), zone).toCalendarDate()
}
