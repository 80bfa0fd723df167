/*
 * Closed set of dialog button actions; the handler's primary-button when has a branch for each
 * object, so adding one requires a new branch there.
 */
package dk.lorbelio.p2p.feature.identification

sealed class DialogAction {
    object Dismiss : DialogAction()
    object StartFullId : DialogAction()
    object SetForced : DialogAction()
    object Retry : DialogAction()
    object Finish : DialogAction()
    object CallPhone : DialogAction()
    object Unsupported : DialogAction()
}
