/*
 * Holds the single required Connection argument of the connection-detail screen and rebuilds it
 * from a Bundle. It has no toBundle, and fromBundle either returns args with a non-null connection
 * or throws instead of defaulting.
 */
package dk.lorbelio.p2p.ui.settings.connect

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

class ConnectDetailFragmentArgs(
    val connection: Connection
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ConnectDetailFragmentArgs

        if (connection != other.connection) return false

        return true
    }

    /**
     * Delegates wholly to the connection, so two args holding equal connections hash alike.
     */
    override fun hashCode(): Int {
        return connection.hashCode()
    }

    override fun toString(): String {
        return "SettingsConnectDetailFragmentArgs(connection=" +
                "${connection})"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConnectDetailFragmentArgs {
            bundle.classLoader = ConnectDetailFragmentArgs::class.java.classLoader
            val _connection: Connection?
            if (bundle.containsKey("connection")) {
                if (Parcelable::class.java.isAssignableFrom(Connection::class.java) ||
                    Serializable::class.java.isAssignableFrom(Connection::class.java)
                ) {
                    // A key that is present but holds null is rejected with
                    // IllegalArgumentException, just like an absent key below.
                    _connection = bundle.get("connection") as Connection?
                    if (_connection == null) {
                        throw IllegalArgumentException("Argument \"connection\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        Connection::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // The key is required with no default, so a Bundle without a connection fails here
                // rather than later in the screen.
                throw IllegalArgumentException("Required argument \"connection\" is missing and does not have an android:defaultValue")
            }
            return ConnectDetailFragmentArgs(_connection)
        }
    }
}
