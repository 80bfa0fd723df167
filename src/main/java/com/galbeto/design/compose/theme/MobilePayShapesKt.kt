/*
 * Supplies shapes through composition, using default MobilePayShapes when no value is provided.
 */
package com.galbeto.design.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalShapes = staticCompositionLocalOf { MobilePayShapes() }
