package app.storage;

/**
 * The zones of java.util.TimeZone, for devices before API 24.
 */
final class LegacyRegistry extends ZoneRegistry {
   LegacyRegistry() {
      super(java.util.TimeZone.getAvailableIDs());
   }
}
