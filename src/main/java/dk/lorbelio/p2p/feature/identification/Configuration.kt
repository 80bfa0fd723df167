/*
 * Holds one identification dialog page's settings: the page whose texts are loaded, each button's
 * action, and those texts once they are fetched.
 */
package dk.lorbelio.p2p.feature.identification

import dk.lorbelio.p2p.feature.identification.fullid.FullIdFlowData
import dk.lorbelio.p2p.service.model.SharePointText

/**
 * texts stays null until fetchTexts fills it in on this same object.
 */
data class Configuration(
    val pageId: String,
    val actionOnPositiveButton: DialogAction,

    val actionOnNegativeButton: DialogAction? = null,
    val actionOnDismiss: DialogAction? = null,
    val forced: Boolean = false,
    val fullIdFlowData: FullIdFlowData? = null,
    val identificationRequiredByDate: String = "",
    var texts: SharePointText? = null // the actual text data
)
