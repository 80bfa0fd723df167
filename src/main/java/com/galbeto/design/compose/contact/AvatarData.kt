/*
 * Holds one contact's avatar data: initials, name, and a stream of logo images.
 */
package com.galbeto.design.compose.contact

import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.flow.Flow

data class AvatarData(
    val initials: String,
    val name: String,
    val logo: Flow<ImageBitmap?>,
)
