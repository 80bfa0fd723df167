/*
 * Wraps a ComposeView's content in MobilePayTheme, so view-based screens get themed composables
 * with one call.
 */
package com.galbeto.design.compose.utils

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.galbeto.design.BuildConfig
import com.galbeto.design.compose.theme.MobilePayTheme

// Outside release builds the dark theme follows the system night mode.
fun ComposeView.setThemedContent(
    darkTheme: Boolean = BuildConfig.BUILD_TYPE != "release" &&
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
    content: @Composable () -> Unit
) {
    // The darkTheme value is fixed when this function is called and is not re-read during
    // recomposition.
    setContent {
        MobilePayTheme(darkTheme) {
            content()
        }
    }
}
