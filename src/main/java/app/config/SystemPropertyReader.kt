package app.config

/**
 * Reads an integer system property named "io.ktor.utils.io." followed by [name].
 *
 * If the property is missing, is not an integer, or reading it throws a
 * java.lang.SecurityException, [defaultValue] is returned.
 */
object SystemPropertyReader {

    @JvmStatic
    fun readIntProperty(
        name: String,
        defaultValue: Int
    ): Int {
        val propValue = try {
            System.getProperty("io.ktor.utils.io.$name")
        } catch (e: SecurityException) {
            null
        }
        // Values such as "abc", " 12" or anything outside the Int range give defaultValue.
        return propValue?.toIntOrNull() ?: defaultValue
    }
}
