package ui.state

import java.time.Instant
import java.time.LocalDateTime

object UiStateFlows {
    /**
     * The wall-clock time of [instant] in [zone].
     */
    @JvmStatic
    fun of(instant: Instants, zone: UiStateDispatchers): UiStateInstant =
        UiStateInstant(LocalDateTime.ofInstant(Instant.ofEpochMilli(instant.epochMillis), zone.zoneId))
}
