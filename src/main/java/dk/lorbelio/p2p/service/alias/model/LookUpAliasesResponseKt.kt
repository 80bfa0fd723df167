/*
 * Reads the first result's id; throws NoSuchElementException when aliases is empty.
 */
@file:JvmName("LookUpAliasesResponseKt")

package dk.lorbelio.p2p.service.alias.model

fun LookUpAliasesResponse.getFirstAliasId(): String? = aliases.first().details?.id
