package com.galbeto.design.screen.home

import androidx.compose.runtime.Composable
import com.galbeto.design.compose.keypad.drawTextButtonContent

/**
 * Each lambda is created once in this object and shared by every caller.
 */
internal object HomeComposableSingletons {
  internal val commaKeyContent: @Composable () -> Unit = { drawTextButtonContent(',') }
  internal val previewContent: @Composable () -> Unit = { HomeScreenPreview() }
  internal val secondPreviewContent: @Composable () -> Unit = { HomeScreenPreview() }
}
