/*
 * Replaces the NavController's graph with a freshly inflated one whose start destination is
 * overridden, passing the optional bundle as start arguments.
 */
package dk.lorbelio.p2p.feature.util.extensions

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph

private fun NavController.inflateGraph(graphId: Int, startDestinationId: Int): NavGraph {
    return navInflater.inflate(graphId).apply {
        startDestination = startDestinationId
    }
}

fun NavController.navigateToGraph(
    graphId: Int,
    startDestinationId: Int,
    bundle: Bundle? = null
) {
    setGraph(inflateGraph(graphId, startDestinationId), bundle)
}
