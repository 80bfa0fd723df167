/*
 * Reports the device ID, or "Unknown" when it is blank.
 */
package app.analytics.properties

class MpDeviceIdProperty(deviceId: String) : OptionalStringProperty(name = "MP Device ID", text = deviceId)
