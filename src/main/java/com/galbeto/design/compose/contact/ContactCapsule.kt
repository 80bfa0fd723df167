/*
 * Renders a dismissible contact chip: an avatar slot followed by a header line and a name line,
 * with a close button at the end, all inside an elevated surface with medium rounded corners.
 * Tapping the chip calls onClick, and the close button reports to the separate onDismissClick
 * callback. A ConstraintLayout pins the avatar-and-text row to the start and the close button to
 * the end, so long text is constrained before it can overlap the button.
 */
package com.galbeto.design.compose.contact

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.galbeto.design.compose.avatar.InitialsAvatar
import com.galbeto.design.compose.button.ButtonDefaults
import com.galbeto.design.compose.surface.Surface
import com.galbeto.design.compose.text.Text
import com.galbeto.design.compose.theme.AppTheme

/**
 * The content slot defaults to an InitialsAvatar built from initials and name. A custom content
 * leaves initials unused, but name is still shown as text.
 */
@Composable
fun ContactCapsule(
    modifier: Modifier = Modifier,
    header: String,
    initials: String,
    name: String,
    onClick: () -> Unit = { },
    onDismissClick: () -> Unit,
    content: @Composable () -> Unit = { InitialsAvatar(initials = initials, name = name) }
) {
    Surface(
        modifier = modifier,
        shape = AppTheme.shapes.medium,
        elevation = ButtonDefaults.defaultElevation,
    ) {
        // The clickable modifier is applied even when onClick is the default no-op, so the layout
        // still reacts to taps.
        ConstraintLayout(
            modifier = Modifier
                .clickable(onClick = onClick)
        ) {
            val (capsule, dismiss) = createRefs()

            Row(
                modifier = Modifier
                    .constrainAs(capsule) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(dismiss.start)
                        // preferredWrapContent lets the row size to its text but never past
                        // dismiss.start. A long name is therefore squeezed and ends in an ellipsis
                        // instead of running under the button.
                        width = Dimension.preferredWrapContent
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding comes before size, so the slot takes 6 + 38 + 6 = 50dp. Only the inner
                // 38dp circle clips the content.
                Box(
                    modifier = Modifier
                        .padding(6.dp)
                        .size(38.dp)
                        .clip(CircleShape),
                    content = { content() }
                )

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The header has maxLines = 1 but no ellipsis overflow, so text that does not
                    // fit is cut off rather than ending in an ellipsis.
                    Text(
                        modifier = Modifier.testTag("TAG_CONTACT_CAPSULE_HEADER"),
                        text = header,
                        color = AppTheme.colors.textSecondary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                        style = AppTheme.typography.body
                    )
                    Text(
                        modifier = Modifier.testTag("TAG_CONTACT_CAPSULE_NAME"),
                        text = name,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = AppTheme.typography.body
                    )
                }
            }

            // Linking both top and bottom to the parent centres the button vertically at the end
            // edge.
            CloseIconButton(
                modifier = Modifier
                    .testTag("TAG_CONTACT_CAPSULE_DISMISS_BUTTON")
                    .constrainAs(dismiss) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                onClick = onDismissClick,
            )
        }
    }
}
