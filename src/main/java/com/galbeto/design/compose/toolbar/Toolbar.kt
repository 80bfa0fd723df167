package com.galbeto.design.compose.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galbeto.design.compose.material.AppBar
import com.galbeto.design.compose.material.resolveContentColor
import com.galbeto.design.compose.text.Text
import com.galbeto.design.compose.theme.AppTheme

/**
 * A toolbar component.
 *
 * @param modifier The modifier to be applied to the toolbar.
 * @param title The title of the toolbar (if title-text, use [titleContent] for a more generic title).
 * @param titleContent The title of the toolbar (default to title-text if set, otherwise empty).
 * @param navigationIcon The navigation icon of the toolbar (default: a back icon calling [onNavigationClick]).
 * @param onNavigationClick The action to be executed when the back icon is clicked (default: does nothing).
 * @param content The content of the toolbar (default: empty).
 * @param backgroundColor The background color of the toolbar (defaults to the theme's toolbar background color).
 * @param contentColor The content color of the toolbar (picked up from background).
 * @param elevation The elevation of the toolbar.
 */
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    title: String = "",
    titleContent: @Composable () -> Unit = { Text(text = title) },
    onNavigationClick: () -> Unit = {},
    navigationIcon: @Composable () -> Unit = {
        BackIcon(remember(onNavigationClick) { { onNavigationClick() } })
    },
    content: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = AppTheme.colors.toolbarBackground,
    contentColor: Color = backgroundColor.resolveContentColor(),
    elevation: Dp = 2.dp
) {
    // The "TAG_TOOLBAR" test tag is appended to the caller's modifier, so tests can find the
    // toolbar even when a custom modifier is passed. The caller's elements stay first in the
    // chain. When only backgroundColor is overridden, contentColor is still derived from that new
    // background, not from the theme default.
    AppBar(
        title = titleContent,
        navigationIcon = navigationIcon,
        content = content,
        modifier = modifier.testTag("TAG_TOOLBAR"),
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    )
}
