/*
 * Builds a phone-style numeric keypad in Compose as four rows of three cells: digits 1 to 9, then
 * a caller-supplied left slot, 0 and a right primary button. Two public entry points,
 * RoundedKeyPad and SquareKeyPad, wrap the same private grid in a Surface, with or without rounded
 * corners and elevation. Every digit tap reports its Char through one shared callback. Each cell
 * carries a fixed test tag.
 */
package com.galbeto.design.compose.keypad

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galbeto.design.compose.button.PrimaryButton
import com.galbeto.design.compose.surface.Surface
import com.galbeto.design.compose.text.Text
import com.galbeto.design.compose.theme.AppTheme
import com.galbeto.design.compose.theme.localBackgroundColor

// Horizontal line placed between the rows of the keypad.
@Composable
internal fun drawDivider() {
  Divider(
    color = AppTheme.colors.divider,
    modifier = Modifier.height(1.dp)
  )
}

/**
 * Lays out four rows with three horizontal dividers between them and two vertical dividers inside
 * each row. Each row has weight 1f, so the rows split the column's height equally. Each cell also
 * has weight 1f, so once the 1dp dividers are measured, the three cells share the remaining width
 * equally.
 */
@Composable
private fun drawKeyPadGrid(
  onNumberButtonClick: (Char) -> Unit,
  leftSpecialButtonContent: @Composable () -> Unit,
  leftSpecialButtonClick: () -> Unit = {},
  rightSpecialButtonText: String,
  onRightSpecialButtonClick: () -> Unit,
  verticalDivider: @Composable () -> Unit = { drawFullWidthDivider() },
  horizontalDivider: @Composable () -> Unit = { drawDivider() }
) {
  Column {
    Row(modifier = Modifier.weight(1f)) {
      drawNumberButton(onNumberButtonClick, '1', "TAG_KEYPAD_BUTTON_1")
      verticalDivider()
      drawNumberButton(onNumberButtonClick, '2', "TAG_KEYPAD_BUTTON_2")
      verticalDivider()
      drawNumberButton(onNumberButtonClick, '3', "TAG_KEYPAD_BUTTON_3")
    }

    horizontalDivider()
    Row(
      modifier = Modifier.weight(1f)
    ) {
      drawNumberButton(onNumberButtonClick, '4', "TAG_KEYPAD_BUTTON_4")
      verticalDivider()
      drawNumberButton(onNumberButtonClick, '5', "TAG_KEYPAD_BUTTON_5")
      verticalDivider()
      drawNumberButton(onNumberButtonClick, '6', "TAG_KEYPAD_BUTTON_6")
    }

    horizontalDivider()
    Row(
      modifier = Modifier.weight(1f)
    ) {
      drawNumberButton(onNumberButtonClick, '7', "TAG_KEYPAD_BUTTON_7")
      verticalDivider()
      drawNumberButton(onNumberButtonClick, '8', "TAG_KEYPAD_BUTTON_8")
      verticalDivider()
      drawNumberButton(onNumberButtonClick, '9', "TAG_KEYPAD_BUTTON_9")
    }

    horizontalDivider()
    Row(
      modifier = Modifier.weight(1f)
    ) {
      // Only the bottom row mixes in caller content. The left cell is tappable across its whole
      // area, while the right cell reacts only to its inner button.
      drawLeftButton(leftSpecialButtonClick, leftSpecialButtonContent)
      verticalDivider()
      drawNumberButton(onNumberButtonClick, '0', "TAG_KEYPAD_BUTTON_0")
      verticalDivider()
      drawRightButton(onRightSpecialButtonClick, rightSpecialButtonText)
    }
  }
}

@Composable
private fun RowScope.drawNumberButton(
  onNumberButtonClick: (Char) -> Unit,
  char: Char,
  tag: String
) {
  // Content inside this cell reads AppTheme's background as localBackgroundColor, whatever Surface
  // color surrounds the keypad.
  CompositionLocalProvider(
    localBackgroundColor provides AppTheme.colors.background
  ) {
    // clickable comes before padding, so the 12dp horizontal padding still falls inside the
    // tappable area.
    Box(
      contentAlignment = Alignment.Center,
      modifier = Modifier.fillMaxHeight()
        .clickable(
          onClick = remember(onNumberButtonClick, char) { { onNumberButtonClick(char) } }
        )
        .padding(horizontal = 12.dp)
        .weight(1f)
        .testTag(tag)
    ) {
      KeyPadTextButtonContent(char)
    }
  }
}

/**
 * Draws a drawable tinted with the theme's iconTint. The contentDescription is passed straight to
 * Image and may be null.
 */
@Composable
fun KeyPadImageButtonContent(
  @DrawableRes resId: Int,
  contentDescription: String? = ""
) {
  Image(
    painter = painterResource(resId),
    colorFilter = ColorFilter.tint(AppTheme.colors.iconTint),
    contentDescription = contentDescription
  )
}

@Composable
fun KeyPadTextButtonContent(char: Char) {
  // Shows the digit as a single 22sp centred character.
  Text(
    fontFamily = FontFamily.Default,
    text = char.toString(),
    fontSize = 22.sp,
    textAlign = TextAlign.Center
  )
}

@Composable
private fun RowScope.drawLeftButton(
  onClick: () -> Unit,
  content: @Composable () -> Unit
) {
  // Unlike the right cell, the whole left cell is clickable and forwards taps to onClick.
  Box(
    modifier = Modifier.fillMaxHeight()
      .clickable(onClick = onClick)
      .padding(horizontal = 12.dp)
      .weight(1f)
      .testTag("TAG_KEYPAD_BUTTON_LEFT"),
    contentAlignment = Alignment.Center
  ) {
    content()
  }
}

@Composable
private fun RowScope.drawRightButton(
  onClick: () -> Unit,
  text: String
) {
  // This Box has no clickable, so only the 36dp-high PrimaryButton inside responds to taps.
  Box(
    modifier = Modifier.fillMaxHeight()
      .padding(horizontal = 12.dp)
      .weight(1f)
      .testTag("TAG_KEYPAD_BUTTON_RIGHT"),
    contentAlignment = Alignment.Center
  ) {
    PrimaryButton(
      onClick = onClick,
      modifier = Modifier.height(36.dp),
      text = text
    )
  }
}

/**
 * Uses an 8dp corner radius and 8dp elevation. If no left content is passed, the left cell stays
 * empty but remains clickable, and by default its click does nothing.
 */
@Composable
fun RoundedKeyPad(
  modifier: Modifier = Modifier,
  onNumberButtonClick: (Char) -> Unit,
  leftSpecialButtonContent: @Composable () -> Unit = {},
  leftSpecialButtonClick: () -> Unit = {},
  rightSpecialButtonText: String,
  onRightSpecialButtonClick: () -> Unit
) {
  Surface(
    modifier = modifier,
    shape = RoundedCornerShape(8.dp),
    color = AppTheme.colors.surface,
    elevation = 8.dp
  ) {
    // Passes the same dividers the grid would use by default, so both keypads get identical
    // separators.
    drawKeyPadGrid(
      onNumberButtonClick, leftSpecialButtonContent, leftSpecialButtonClick, rightSpecialButtonText, onRightSpecialButtonClick,
      { drawFullWidthDivider() }, { drawDivider() }
    )
  }
}

/**
 * Draws a rectangular surface with no elevation argument. Unlike RoundedKeyPad, the left content
 * has no default here and must be supplied.
 */
@Composable
fun SquareKeyPad(
  modifier: Modifier = Modifier,
  onNumberButtonClick: (Char) -> Unit,
  leftSpecialButtonContent: @Composable () -> Unit,
  leftSpecialButtonClick: (() -> Unit) = {},
  rightSpecialButtonText: String,
  onRightSpecialButtonClick: () -> Unit
) {
  Surface(
    modifier = modifier,
    shape = RectangleShape,
    color = AppTheme.colors.surface
  ) {
    drawKeyPadGrid(onNumberButtonClick, leftSpecialButtonContent, leftSpecialButtonClick, rightSpecialButtonText, onRightSpecialButtonClick)
  }
}

// Vertical line placed between the buttons of a row.
@Composable
internal fun drawFullWidthDivider() {
  // fillMaxHeight stretches the 1dp line to the full height of its row.
  return Divider(
    color = AppTheme.colors.divider,
    modifier = Modifier.width(1.dp)
      .fillMaxHeight()
  )
}
