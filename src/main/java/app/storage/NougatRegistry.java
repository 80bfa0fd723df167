package app.storage;

/**
 * The zones of the ICU time-zone data, available from API 24.
 */
final class NougatRegistry extends ZoneRegistry {
   NougatRegistry() {
      super(android.icu.util.TimeZone.getAvailableIDs());
   }
}
