/*
 * Keeps one process-wide TerminalSession reference in a static field, read and replaced through
 * the INSTANCE singleton; null means no session.
 */
package dk.lorbelio.pos.sdk;

import android.annotation.SuppressLint;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SessionHolder {
   /**
    * Static, so every caller shares one session; Android lint's static-context warning is
    * suppressed.
    */
   @SuppressLint("StaticFieldLeak")
   @Nullable
   private static TerminalSession current;
   @NotNull
   public static final SessionHolder INSTANCE = new SessionHolder();

   @Nullable
   public final TerminalSession getCurrent() {
      return current;
   }

   /**
    * Passing null clears the session.
    */
   public final void setCurrent(@Nullable TerminalSession session) {
      current = session;
   }

   private SessionHolder() {
   }
}
