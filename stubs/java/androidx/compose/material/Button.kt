// Stands in for ButtonColors, ButtonElevation and ButtonDefaults.elevation of Compose material
// (androidx.compose.material, not served by the registry): the colours and the elevation a button
// takes in each state; the elevation moves to its pressed or disabled value with an animation of
// Compose animation-core.

package androidx.compose.material

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

interface ButtonColors {
    @Composable
    fun backgroundColor(enabled: Boolean): State<Color>

    @Composable
    fun contentColor(enabled: Boolean): State<Color>
}

interface ButtonElevation {
    @Composable
    fun elevation(enabled: Boolean, interactionSource: InteractionSource): State<Dp>
}

object ButtonDefaults {
    @Composable
    fun elevation(defaultElevation: Dp, pressedElevation: Dp, disabledElevation: Dp): ButtonElevation =
        remember(defaultElevation, pressedElevation, disabledElevation) {
            StateButtonElevation(defaultElevation, pressedElevation, disabledElevation)
        }
}

private class StateButtonElevation(
    private val defaultElevation: Dp,
    private val pressedElevation: Dp,
    private val disabledElevation: Dp
) : ButtonElevation {
    @Composable
    override fun elevation(enabled: Boolean, interactionSource: InteractionSource): State<Dp> {
        val pressed by interactionSource.collectIsPressedAsState()
        val target = when {
            !enabled -> disabledElevation
            pressed -> pressedElevation
            else -> defaultElevation
        }
        return animateDpAsState(target)
    }
}
