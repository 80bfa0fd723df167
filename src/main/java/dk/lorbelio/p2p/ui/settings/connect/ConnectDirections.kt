/*
 * Turns a Connection into navigation directions to its detail screen through the shared
 * NavigationActions factory.
 */
package dk.lorbelio.p2p.ui.settings.connect

import androidx.navigation.NavDirections
import dk.lorbelio.p2p.NavigationActions

class ConnectDirections private constructor() {
    companion object {
        fun connectDetailAction(
            connection: Connection
        ): NavDirections {
            return NavigationActions.factory.actionSettingsConnectDetail(
                    connection
            )
        }
    }
}
