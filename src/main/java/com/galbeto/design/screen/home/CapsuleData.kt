/*
 * Input for Capsule: isSend picks the header text, and the contacts count decides the capsule
 * type.
 */
package com.galbeto.design.screen.home

import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.flow.Flow

data class CapsuleData(
    val isSend: Boolean,
    val contacts: List<Contact>
) {
    data class Contact(
        val initials: String,
        val name: String,
        val logo: Flow<ImageBitmap?>
    )
}
