/*
 * Renders a one-line money amount with a blinking cursor bar and a currency symbol, plus a
 * backspace button that grows in while the amount is non-empty. The amount is a StateFlow
 * collected as Compose state, so each new value recomposes the text and retargets the button's
 * size animation. Each value on the separate animate flow pulses the whole row to 1.1 scale and
 * back. The ConstraintLayout gives the button a fixed 48dp slot at the end, and the row takes the
 * space between the parent start and that slot.
 */
package com.galbeto.design.compose.text

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.galbeto.design.compose.theme.AppTheme
import glyphs.Backspace
import icons.IconPack
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect

@Composable
fun AmountInputText(
    currencySymbolText: String,
    moneyAmountFlow: StateFlow<String>,
    animateAmountFlow: Flow<Unit>,
    onBackspaceClicked: () -> Unit,
) {
    val amountText by moneyAmountFlow.collectAsState()
    val infiniteTransition = rememberInfiniteTransition()
    // The cursor colour cycles between onSurface and transparent once per second, restarting at
    // onSurface each cycle.
    val backgroundLineColor by infiniteTransition.animateColor(
        initialValue = AppTheme.colors.onSurface,
        targetValue = Color.Transparent,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                // Jumps between the two colors halfway through, so the cursor blinks
                easing = Easing { fraction ->
                    if (fraction < 0.5f) {
                        0f
                    } else {
                        1f
                    }
                },
            ),
            repeatMode = RepeatMode.Restart
        ),
    )
    // Remembered so the scale survives recomposition; it rests at 1 between pulses.
    val scale = remember { Animatable(1f) }

    // Keyed on the flow instance, so passing a new flow object cancels the old collection,
    // including any pulse in progress. collect runs the block for one value at a time, so each
    // pulse finishes before the next value is handled.
    LaunchedEffect(key1 = animateAmountFlow) {
        animateAmountFlow.collect {
            // Grows after a 50ms delay over 150ms, then shrinks back over 150ms, so one pulse
            // takes 350ms in total.
            scale.animateTo(
                targetValue = 1.1f,
                animationSpec = tween(
                    150,
                    easing = LinearOutSlowInEasing,
                    delayMillis = 50,
                )
            )
            scale.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 150,
                    easing = FastOutLinearInEasing,
                )
            )
        }
    }

    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()) {
        // Used both as the amount's start padding and as the backspace slot width, so the padded
        // content is balanced against the button on the other side.
        val horizontalPadding = 48.dp
        val fontSize = 45.sp
        val (mainBox, backspaceButton) = createRefs()

        Row(
            modifier = Modifier
                .scale(scale.value)
                .constrainAs(mainBox) {
                    start.linkTo(parent.start)
                    end.linkTo(backspaceButton.start)
                    // With both ends linked, the row wraps its content and is centred in the space
                    // between them, shrinking if the content is wider than that space.
                    width = Dimension.preferredWrapContent
                },
        ) {
            // End alignment keeps the digits against the cursor. The 28dp minimum keeps the cursor
            // in place when the amount is empty.
            Text(
                modifier = Modifier
                    .padding(start = horizontalPadding)
                    .testTag("TAG_MONEY_AMOUNT_TEXT")
                    .widthIn(min = 28.dp, max = Dp.Infinity),
                text = amountText,
                fontSize = fontSize,
                textAlign = TextAlign.End,
                maxLines = 1,
            )
            // The cursor bar is 0.75 of the font height. For example, 45sp at a font scale of 1 is
            // 45dp, giving a 33.75dp bar.
            BoxWithConstraints(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 2.dp)
                    .height(with(LocalDensity.current) { fontSize.toDp() } * 0.75f)
                    .width(3.dp)
                    .clip(CircleShape)
                    .background(backgroundLineColor)
            ) {}
            Text(
                modifier = Modifier
                    .testTag("TAG_CURRENCY_SYMBOL_TEXT"),
                text = currencySymbolText,
                fontSize = fontSize,
                maxLines = 1,
            )
        }

        Box(
            modifier = Modifier
                .constrainAs(backspaceButton) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    width = Dimension.value(horizontalPadding)
                }) {
            // Animates between 0dp and 24dp as the amount becomes empty or non-empty. The same
            // value drives both whether the button shows and the icon's height.
            val buttonOffset by animateDpAsState(
                targetValue = if (amountText.isNotEmpty()) 24.dp else 0.dp
            )
            // The button stays composed until the shrink animation reaches 0dp, so it disappears
            // only after fully collapsing.
            if (buttonOffset > 0.dp) {
                IconButton(
                    modifier = Modifier.testTag("TAG_BACKSPACE_BUTTON"),
                    onClick = onBackspaceClicked,
                ) {
                    // The width stays at 24dp while the height follows the animation; Crop fills
                    // that box and clips the icon during the transition.
                    Image(
                        IconPack.Backspace,
                        contentDescription = "Backspace", modifier = Modifier.size(24.dp, buttonOffset),
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(AppTheme.colors.iconTint),
                    )
                }
            }
        }
    }
}
