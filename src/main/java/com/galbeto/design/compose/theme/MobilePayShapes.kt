/*
 * Groups the corner shapes used by components, with radii growing from 8 to 16 dp; round uses 50
 * percent, giving fully rounded ends.
 */
package com.galbeto.design.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.unit.dp

data class MobilePayShapes(
    val regular: CornerBasedShape = RoundedCornerShape(8.dp),
    val medium: CornerBasedShape = RoundedCornerShape(12.dp),
    val soft: CornerBasedShape = RoundedCornerShape(16.dp),
    val round: CornerBasedShape = RoundedCornerShape(50)
) {
    /**
     * Prints the shorter name Shapes instead of the class name.
     */
    override fun toString(): String =
        "Shapes(regular=$regular, medium=$medium, soft=$soft, round=$round)"
}
