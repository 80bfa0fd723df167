/*
 * Holds the ordered avatar list that AvatarsCapsule draws slot by slot.
 */
package com.galbeto.design.compose.contact

data class AvatarsCapsuleData(
    val avatars: List<AvatarData>,
)
