package app.core.base

import android.content.Context
import android.widget.Toast
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONArray

/**
 * A typed Mixpanel Tracker class, enforcing property type consistency.
 *
 * @property mixpanel MixpanelAPI - An instance of Mixpanel API for Android
 * @property context Context - The context from which this class is called
 * @property showToasts Boolean - Show a toast on each tracking event (debug feature)
 */
class MixpanelTracker(
    private val mixpanel: MixpanelAPI,
    private val context: Context,
    private val showToasts: Boolean
) {

    /**
     * Allows immediate identification of a user.
     *
     * We recommend calling this method as early as possible. Before this method is called,
     * Mixpanel will use a randomly generated ID to uniquely identify the device.
     *
     * @property distinctId String - a String that uniquely identifies a user.
     */
    fun identify(distinctId: String) {
        mixpanel.identify(distinctId)
    }

    /**
     * Links users assigned to two different distinct IDs.
     *
     * Events tracked before an alias was created share the union of properties between the two
     * different ids. This method allows flexibility in your design, but there are two scenarios in
     * which this is particularly useful:
     *
     * You wish to track events before a user completes signup or login.
     * You wish to retain activity before and after a user completes signup or login,
     * but you use a different ID internally than you report to Mixpanel.
     *
     * @property alias String - The new ID for the user. For this user to be meaningful in reports,
     * it should be a distinct id that you currently recognize at a later point in time.
     *
     * @property distinctId String - The old ID that the new alias will be given precedence over.
     */
    fun setAlias(alias:String, distinctId:String?) {
        // distinctId may be null and is passed through unchanged.
        mixpanel.alias(alias, distinctId)
    }

    /**
     * Clears all persisted variables, including distinct_id, super properties, and all people updates
     * that were not flushed to the Mixpanel servers.
     *
     * Events or updates scheduled during normal operation of the library are treated as normal,
     * subject to being written to the servers or persisted locally for a later attempt.
     * Best practice dictates calling this method immediately after a user logs out of your app.
     */
    fun reset() {
        mixpanel.reset()
    }

    /**
     * Allows immediate identification of a user with people analytics.
     *
     * We recommend including this call in all of your application instances in order to
     * manage user profiles from all platforms. Before this method is called,
     * Mixpanel will use a randomly generated ID to uniquely identify the device.
     *
     * @property distinctId String - a String that uniquely identifies a user.
     */
    fun identifyPeople(distinctId: String) {
        mixpanel.people.identify(distinctId)
    }

    /**
     * This method immediately flushes user properties to Mixpanel.
     *
     * We do not recommend explicitly calling this often with user profiles.
     * The Mixpanel SDK semantically bundles people requests to optimize network usage.
     * This method can be useful in lower-usage environments, or in environments in which
     * a flush call is periodically scheduled for off-hours.
     */
    fun flushPeople() {
        mixpanel.flush()
    }

    /**
     * Set properties on a user record.
     *
     * When you use setProperties or set, the user's property will be overwritten.
     *
     * @property property Property - a property to set on the associated people profile.
     */
    fun <T> setPeopleProperty(property: Property<T>) {
        // T only ties the property's name to its value type; the value is passed on as is.
        mixpanel.people.set(property.name, property.value)
    }

    /**
     * Set a property on a user record, only if it is not already set.
     *
     * At times you may want to ensure that a specific property is set only if it has not been
     * set in the past. This is particularly useful in A/B tests where you wish to see the
     * value of a user property at the time of first test exposure.
     * setOnce will not change the property after the first call.
     *
     * @property property Property - a property to set on the associated people profile.
     */
    fun setPeoplePropertyOnce(property: Property<*>) {
        // Star projection accepts a property of any value type.
        mixpanel.people.setOnce(property.name, property.value)
    }

    /**
     * Increment a numeric user property by a desired value (may be negative).
     *
     * This will change the value stored in the associated user record.
     *
     * @property property Property - a property of type Double, to increment by its value.
     */
    fun incrementPeopleProperty(property: Property<Double>) {
        // Only Double properties are accepted, so integer counters must be given as Double, e.g.
        // 1.0.
        mixpanel.people.increment(property.name, property.value)
    }

    /**
     * Adds the property's value to a list of values on the user record.
     *
     * This will change the value stored in the associated user record.
     *
     * @property property Property - a property for which to attach a value.
     */
    fun appendPeopleProperty(property: Property<*>) {
        // The value is wrapped in a one-element JSONArray, so each call adds exactly one element.
        mixpanel.people.union(property.name, JSONArray(arrayOf(property.value)))
    }

    /**
     * Registers super properties, overwriting ones that have already been set.
     *
     * Super properties, once registered, are automatically sent as properties for all event
     * tracking calls. They save you from having to include the same property value every time
     * you track an event.
     *
     * @property properties Property - the properties to register, by name and value.
     */
    fun registerSuperProperties(vararg properties: Property<*>) {
        // Properties with duplicate names collapse in toMap to the last one given.
        mixpanel.registerSuperPropertiesMap(properties.map { it.name to it.value }.toMap())
    }

    /**
     * Flushes the pending events.
     */
    fun flushEvents() {
        mixpanel.flush()
    }

    /**
     * Starts a clock that uses a monotonic timer to measure the duration of an event.
     */
    fun startTimedEvent(eventName: String) {
        mixpanel.timeEvent(eventName)
    }

    /**
     * Tracks an event; shows its name in a toast when toasts are enabled.
     */
    fun trackAndToast(eventName: String) {
        // The event is recorded before any toast, so a failing toast cannot stop it from being
        // tracked.
        mixpanel.track(eventName)
        if (showToasts) {
            Toast.makeText(context, eventName, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Tracks an event with the given properties; shows its name and properties in a toast
     * when toasts are enabled. A null entry (an optional property that is absent) is left out.
     */
    fun trackWithProperties(eventName: String, vararg properties: Property<*>?) {
        // If two properties share a name, toMap keeps the last one, so only that value is tracked.
        val map = properties.filterNotNull().map { it.name to it.value }.toMap()
        mixpanel.trackMap(eventName, map)
        if (showToasts) {
            // The toast shows the event name followed directly by the map's text, e.g.
            // "Purchase{amount=10}".
            Toast.makeText(context, eventName + map, Toast.LENGTH_SHORT).show()
        }
    }

}
