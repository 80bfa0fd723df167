package app.core.base

/**
 * An abstract class used to enable typed properties for Mixpanel.
 *
 * @property name String - The name of the property
 */
abstract class Property<T>(val name: String) {
    /**
     * Subclasses fix the value type; name is the key the value is sent under.
     */
    abstract val value: T
}
