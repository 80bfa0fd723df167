/*
 * Draws a rounded, elevated capsule holding a row of overlapping contact avatars, followed by a
 * dismiss button. AvatarsCapsule places the row and the button with ConstraintLayout.
 * CompanyAvatar fills each avatar slot by choosing between the logo bitmap and the initials. Any
 * avatars beyond visibleCount are folded into a single plus badge.
 */
package com.galbeto.design.compose.contact

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.galbeto.design.compose.avatar.InitialsAvatar
import com.galbeto.design.compose.avatar.PlusAvatar
import com.galbeto.design.compose.button.ButtonDefaults
import com.galbeto.design.compose.surface.Surface
import com.galbeto.design.compose.theme.AppTheme

/**
 * Draws the logo once its flow emits a non-null bitmap. Before the first emission, and whenever
 * the flow emits null, the initials avatar is drawn instead.
 */
@Composable
private fun CompanyAvatar(avatar: AvatarData) {
    avatar.logo.collectAsState(initial = null).value?.let {
        Image(
            bitmap = it,
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxSize()
                    .clip(
                        CircleShape,
                    ),
        )
    } ?: InitialsAvatar(initials = avatar.initials, name = avatar.name)
}

@Composable
fun AvatarsCapsule(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onDismissClick: () -> Unit,
    visibleCount: Int = 3,
    avatarsCapsuleData: AvatarsCapsuleData,
) {
    // onClick is attached to the inner ConstraintLayout, while the dismiss button has its own
    // onDismissClick handler.
    Surface(
        shape = AppTheme.shapes.round,
        modifier = modifier,
        elevation = ButtonDefaults.defaultElevation,
        content = {
            ConstraintLayout(
                Modifier
                    .clickable(
                        onClick = onClick,
                    ),
            ) {
                val (row, dismiss) = createRefs()

                Box(
                    modifier =
                        Modifier.constrainAs(row) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(dismiss.start)
                            // The row's width is the space between the parent's start and the
                            // start of the dismiss button.
                            width = Dimension.fillToConstraints
                        },
                ) {
                    // All avatars share one Box and overlap purely through padding. Slot i gets a
                    // start padding of 32*i+6 dp and a size of 38dp, so slot 0 spans 6–44dp and
                    // slot 1 spans 38–76dp, overlapping by 6dp. Each later slot is drawn on top of
                    // the one before it.
                    avatarsCapsuleData.avatars.forEachIndexed { index, avatar ->
                        // each avatar is shifted further right so that neighbours overlap
                        val avatarModifier = Modifier.padding((index * 32 + 6).dp, 6.dp, 0.dp, 6.dp).size(38.dp)
                        // With five avatars and visibleCount 3, indices 0–2 show avatars, index 3
                        // shows a plus badge with count 2, and index 4 draws nothing. If there are
                        // visibleCount avatars or fewer, no badge is shown.
                        when {
                            index < visibleCount -> Box(modifier = avatarModifier) { CompanyAvatar(avatar) }
                            index == visibleCount -> Box(modifier = avatarModifier) {
                                PlusAvatar(count = avatarsCapsuleData.avatars.size - visibleCount)
                            }
                        }
                    }
                }

                // Linking both top and bottom to the parent centres the button vertically at the
                // end of the capsule.
                CloseIconButton(
                    onClick = onDismissClick,
                    modifier =
                        Modifier
                            .testTag("TAG_AVATARS_CAPSULE_DISMISS_BUTTON")
                            .constrainAs(dismiss) {
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            },
                )
            }
        },
    )
}
