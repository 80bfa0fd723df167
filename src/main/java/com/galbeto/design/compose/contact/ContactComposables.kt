package com.galbeto.design.compose.contact

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import icons.ScannerIcons

/**
 * Slot contents shared by the contact composables, created once.
 */
internal object ContactComposables {
    /**
     * The close icon, tinted with the surrounding content color.
     */
    val closeButtonContent: @Composable () -> Unit = {
        Icon(painterResource(ScannerIcons.close), contentDescription = "Close")
    }
}
