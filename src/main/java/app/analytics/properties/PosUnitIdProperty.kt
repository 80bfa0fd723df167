package app.analytics.properties

/**
 * Passes the POS unit ID to OptionalStringProperty under "POS Unit ID".
 */
class PosUnitIdProperty(posUnitId: String) : OptionalStringProperty("POS Unit ID", posUnitId)
