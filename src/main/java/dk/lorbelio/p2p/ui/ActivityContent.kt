/*
 * Installs Compose content wrapped in MobilePayTheme, first setting the window background to the
 * dark_blue colour.
 */
package dk.lorbelio.p2p.ui

import android.graphics.drawable.ColorDrawable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.galbeto.design.compose.theme.MobilePayTheme
import dk.lorbelio.mobilepay.R

fun ComponentActivity.setContent(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    window.setBackgroundDrawable(ColorDrawable(getColor(R.color.dark_blue)))

    // This calls the imported Compose setContent, because explicit imports outrank same-package
    // functions, so it does not recurse into this function.
    setContent {
        MobilePayTheme(
            darkTheme = darkTheme,
            content = {
                content()
            },
        )
    }
}
