/*
 * Converts a millisecond count into a UiStateInstant by wrapping Instants.fromMillis with
 * UiStateFlows.of on the main dispatcher; toDuration then turns that instant into a CalendarDate.
 */
package app.format;

import org.jetbrains.annotations.NotNull;

import ui.state.CalendarDate;
import ui.state.UiStateDispatchers;
import ui.state.UiStateFlows;
import ui.state.UiStateInstant;
import ui.state.Instants;

public final class TimeConverter {
   @NotNull
   public static final CalendarDate toDuration(long millis) {
      return toInstant(millis).toCalendarDate();
   }

   @NotNull
   public static final UiStateInstant toInstant(long millis) {
      return UiStateFlows.of(Instants.Companion.fromMillis(millis), UiStateDispatchers.Companion.main());
   }
}
