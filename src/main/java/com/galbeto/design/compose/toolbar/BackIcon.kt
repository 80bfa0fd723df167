package com.galbeto.design.compose.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import resources.Drawables

/**
 * A back icon component.
 *
 * @param onClick The action to be executed when the icon is clicked.
 */
@Composable
fun BackIcon(onClick: () -> Unit = {}) =
    Image(
        painter = painterResource(Drawables.back),
        contentDescription = "Back",
        modifier = Modifier
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp)
            .testTag("TAG_BACK_ICON")
    )
