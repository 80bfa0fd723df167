// Stands in for the ripple of Compose material (androidx.compose.material:material-ripple, not
// served by the registry): rememberRipple gives an Indication of Compose foundation that, while the
// element is pressed, grows a circle from the press point in the ripple colour at the pressed alpha
// and fades it out on release; RippleTheme, provided through LocalRippleTheme, gives the colour and
// alphas that are not passed in.
package androidx.compose.material.ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationInstance
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.isSpecified
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.hypot

/** The alpha of the ripple for each kind of interaction. */
class RippleAlpha(
    val draggedAlpha: Float,
    val focusedAlpha: Float,
    val hoveredAlpha: Float,
    val pressedAlpha: Float
)

interface RippleTheme {
    @Composable
    fun defaultColor(): Color

    @Composable
    fun rippleAlpha(): RippleAlpha

    companion object {
        /** The content colour, except white for dark content in a dark theme, where it would not show. */
        fun defaultRippleColor(contentColor: Color, lightTheme: Boolean): Color =
            if (!lightTheme && contentColor.luminance() < 0.5f) Color.White else contentColor
    }
}

val LocalRippleTheme = staticCompositionLocalOf<RippleTheme> { ContentRippleTheme }

private object ContentRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = RippleTheme.defaultRippleColor(LocalContentColor.current, lightTheme = true)

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0.16f, 0.24f, 0.08f, 0.24f)
}

@Composable
fun rememberRipple(
    bounded: Boolean = true,
    radius: Dp = Dp.Unspecified,
    color: Color = Color.Unspecified
): Indication {
    val colorState = rememberUpdatedState(color)
    return remember(bounded, radius) { Ripple(bounded, radius, colorState) }
}

private class Ripple(
    private val bounded: Boolean,
    private val radius: Dp,
    private val color: State<Color>
) : Indication {
    @Composable
    override fun rememberUpdatedInstance(interactionSource: InteractionSource): IndicationInstance {
        val theme = LocalRippleTheme.current
        val rippleColor = rememberUpdatedState(color.value.takeOrElse { theme.defaultColor() })
        val rippleAlpha = rememberUpdatedState(theme.rippleAlpha())
        val instance = remember(interactionSource, this) {
            RippleInstance(bounded, radius, rippleColor, rippleAlpha)
        }
        LaunchedEffect(interactionSource, instance) {
            interactionSource.interactions.collect { instance.onInteraction(it, this) }
        }
        return instance
    }

    override fun equals(other: Any?): Boolean =
        other is Ripple && bounded == other.bounded && radius == other.radius && color == other.color

    override fun hashCode(): Int = (bounded.hashCode() * 31 + radius.hashCode()) * 31 + color.hashCode()
}

private class RippleInstance(
    private val bounded: Boolean,
    private val radius: Dp,
    private val color: State<Color>,
    private val alpha: State<RippleAlpha>
) : IndicationInstance {
    private val progress = Animatable(0f)
    private val opacity = Animatable(0f)
    private var origin: Offset? = null

    fun onInteraction(interaction: Interaction, scope: CoroutineScope) {
        when (interaction) {
            is PressInteraction.Press -> {
                origin = interaction.pressPosition
                scope.launch {
                    opacity.snapTo(1f)
                    progress.snapTo(0f)
                    progress.animateTo(1f, tween(225))
                }
            }
            is PressInteraction.Release, is PressInteraction.Cancel -> scope.launch {
                progress.animateTo(1f, tween(75))
                opacity.animateTo(0f, tween(150))
            }
        }
    }

    override fun ContentDrawScope.drawIndication() {
        drawContent()
        val fade = opacity.value
        if (fade <= 0f) return
        val maxRadius = when {
            radius.isSpecified -> radius.toPx()
            bounded -> hypot(size.width, size.height)
            else -> size.minDimension / 2f
        }
        val rippleColor = color.value.copy(alpha = alpha.value.pressedAlpha * fade)
        if (bounded) {
            clipRect {
                drawCircle(rippleColor, maxRadius * progress.value, origin ?: center)
            }
        } else {
            drawCircle(rippleColor, maxRadius * progress.value, center)
        }
    }
}
