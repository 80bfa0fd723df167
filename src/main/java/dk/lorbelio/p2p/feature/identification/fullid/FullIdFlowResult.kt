/*
 * The flow outcome given to FullIdViewModel.handleFlowResult, which maps it to a Boolean finish
 * request.
 */
package dk.lorbelio.p2p.feature.identification.fullid

sealed class FullIdFlowResult {

    object Success : FullIdFlowResult()

    object Cancelled : FullIdFlowResult()
}
