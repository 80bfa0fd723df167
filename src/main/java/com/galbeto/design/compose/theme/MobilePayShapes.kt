package com.galbeto.design.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.a_2
import androidx.compose.ui.unit.dp

/**
 * round uses 50 percent corners, giving a circle on squares and a pill otherwise.
 */
data class MobilePayShapes(
    val regular: a_2 = RoundedCornerShape(8.dp),
    val medium: a_2 = RoundedCornerShape(12.dp),
    val soft: a_2 = RoundedCornerShape(16.dp),
    val round: a_2 = RoundedCornerShape(50)
) {
    override fun toString(): String =
        "Shapes(regular=$regular, medium=$medium, soft=$soft, round=$round)"
}
