package app.analytics.properties

/**
 * Passes the 3DS URL to OptionalStringProperty under the name "3DS Url".
 */
class ThreeDsUrlProperty(url: String) : OptionalStringProperty("3DS Url", url)
