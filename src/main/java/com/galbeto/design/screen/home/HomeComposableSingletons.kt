/*
 * Holds composable lambdas in an object so each one is created once and the same instance is
 * passed on every use.
 */
package com.galbeto.design.screen.home

import androidx.compose.runtime.Composable
import com.galbeto.design.compose.keypad.KeyPadTextButtonContent

internal object HomeComposableSingletons {
  /**
   * Keypad key face that shows a comma.
   */
  internal val commaKeyContent: @Composable () -> Unit = { KeyPadTextButtonContent(',') }
  internal val previewContent: @Composable () -> Unit = { HomeScreenPreviewContent() }
  internal val secondPreviewContent: @Composable () -> Unit = { HomeScreenPreviewContent() }
}
