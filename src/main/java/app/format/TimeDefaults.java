/*
 * Builds a CalendarDate from UiStateFactory using the default UI state source and the main
 * dispatcher, taking no arguments.
 */
package app.format;

import org.jetbrains.annotations.NotNull;

import ui.state.CalendarDate;
import ui.state.UiStateDispatchers;
import ui.state.UiStateFactory;
import ui.state.UiStateSource;

public final class TimeDefaults {
   @NotNull
   public static final CalendarDate defaultDuration() {
      return UiStateFactory.create(UiStateSource.DefaultUiStateSource.INSTANCE, UiStateDispatchers.Companion.main());
   }
}
