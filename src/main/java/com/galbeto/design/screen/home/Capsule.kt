/*
 * Shows the contacts from CapsuleData as a capsule. Exactly one contact gets a ContactCapsule with
 * a send or request header and its own avatar. Any other count gets an AvatarsCapsule built from
 * all of the contacts.
 */
package com.galbeto.design.screen.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.testTag
import com.galbeto.design.compose.avatar.InitialsAvatar
import com.galbeto.design.compose.contact.AvatarData
import com.galbeto.design.compose.contact.AvatarsCapsule
import com.galbeto.design.compose.contact.AvatarsCapsuleData
import com.galbeto.design.compose.contact.ContactCapsule

@Composable
fun Capsule(
    modifier: Modifier = Modifier,
    capsuleConfiguration: CapsuleConfiguration,
    capsuleData: CapsuleData
) {
    // An empty contact list also takes the else branch, so AvatarsCapsule receives an empty list.
    capsuleData.contacts.let { contacts ->
        if (contacts.size == 1) {
            val contact = contacts.single()
            // collectAsState starts at null, so initials are shown until the Flow emits a bitmap.
            val logo by contact.logo.collectAsState(null)

            // A true isSend uses sendToText as the header, and a false one uses requestFromText.
            ContactCapsule(
                modifier = modifier.testTag("TAG_CONTACT_CAPSULE"),
                header = if (capsuleData.isSend) capsuleConfiguration.sendToText else capsuleConfiguration.requestFromText,
                initials = contact.initials,
                name = contact.name,
                onClick = capsuleConfiguration.onContactClicked,
                onDismissClick = capsuleConfiguration.onDismissContactClicked, content = {
                    renderAvatar(contact.initials, contact.name, logo)
                }
            )
        } else {

            // The logo Flows are passed on without being collected here.
            val list = contacts.map {
                AvatarData(
                    initials = it.initials,
                    name = it.name,
                    logo = it.logo
                )
            }

            AvatarsCapsule(
                modifier = modifier.testTag("TAG_AVATARS_CAPSULE"),
                avatarsCapsuleData = AvatarsCapsuleData(list),
                onClick = capsuleConfiguration.onContactClicked,
                onDismissClick = capsuleConfiguration.onDismissContactClicked
            )
        }
    }
}

/**
 * Draws the logo filling the avatar area, or InitialsAvatar when logo is null.
 */
@Composable
private fun renderAvatar(
    initials: String,
    name: String,
    logo: ImageBitmap?
) {

    logo?.let {

        Image(
            bitmap = it, contentDescription = null, modifier = Modifier
                .fillMaxSize()
        )
    } ?: run {
        InitialsAvatar(
            initials = initials,
            name = name
        )
    }
}
