/*
 * Builds a stateless screen from caller-supplied strings and callbacks: a toolbar whose navigation
 * click calls onBackPressed, a bold headline and body text, then a centered primary button that
 * calls onResetClicked. The toolbar, text block and button are stacked top to bottom in one
 * full-width column. Test tags on the header, body and button let UI tests find each of them.
 */
package com.galbeto.design.screen.support

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.galbeto.design.compose.button.ButtonDefaults
import com.galbeto.design.compose.button.PrimaryButton
import com.galbeto.design.compose.surface.Surface
import com.galbeto.design.compose.text.Text
import com.galbeto.design.compose.theme.AppTheme
import com.galbeto.design.compose.toolbar.Toolbar

@Composable
fun SupportScreen(
    title: String,
    header: String,
    body: String,
    button: String,
    onResetClicked: () -> Unit,
    onBackPressed: () -> Unit
) {

    Surface {

        // The column fills the width but not the height, so the content stacks from the top.
        Column(modifier = Modifier.fillMaxWidth()) {
            // toolbar
            Toolbar(title = title, onNavigationClick = onBackPressed)

            // The 24dp horizontal and 12dp vertical padding wraps only the two texts. The button
            // box sits outside it, so the button centers on the full width.
            Column(modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp)) {
                // headers
                Text(
                    text = header,
                    modifier = Modifier
                        .testTag("TAG_RESET_HEADER")
                        .padding(vertical = 12.dp),
                    style = AppTheme.typography.headline,
                    fontWeight = FontWeight.Bold
                )
                Text(

                    text = body,
                    modifier = Modifier
                        .testTag("TAG_RESET_BODY")
                        .padding(vertical = 12.dp)
                )
            }
            // The box fills the width and centers its content, so a button limited to
            // ButtonDefaults.maxWidth sits in the middle rather than at the start.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // clickable
                PrimaryButton(
                    onClick = onResetClicked,
                    text = button,
                    modifier = Modifier
                        .testTag("TAG_RESET_BUTTON")
                        .padding(vertical = 32.dp)
                        .width(ButtonDefaults.maxWidth)
                )
            }
        }
    }
}
