/*
 * Removes in place every action request from the given requesting system.
 */
@file:JvmName("ActionRequestFiltersKt")

package dk.lorbelio.p2p.helper

import dk.lorbelio.p2p.service.model.user.ActionRequest

fun ArrayList<ActionRequest>.removeByRequestingSystem(requestingSystem: String) {
    removeAll { it.requestingSystem == requestingSystem }
}
