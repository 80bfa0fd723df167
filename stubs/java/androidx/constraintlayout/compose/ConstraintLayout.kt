// Stands in for ConstraintLayout of Compose (androidx.constraintlayout:constraintlayout-compose, not
// served by the registry): children are tied to each other and to the parent with
// Modifier.constrainAs, and the constraints are solved by constraintlayout-core's
// ConstraintWidgetContainer (served), which measures each child through the Measurer below.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.core.widgets.ConstraintAnchor
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.core.widgets.Optimizer
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure

@Suppress("DEPRECATION")
@Composable
fun ConstraintLayout(
    modifier: Modifier = Modifier,
    content: @Composable ConstraintLayoutScope.() -> Unit
) {
    val scope = remember { ConstraintLayoutScope() }
    val measurePolicy = remember { ConstraintMeasurePolicy() }
    MultiMeasureLayout(
        modifier = modifier,
        content = {
            scope.reset()
            scope.content()
        },
        measurePolicy = measurePolicy
    )
}

class ConstraintLayoutScope internal constructor() {
    private var nextId = 0

    internal fun reset() {
        nextId = 0
    }

    /** New references to tie children by; each composition hands out the same ones in order. */
    fun createRefs(): ConstrainedLayoutReferences = ConstrainedLayoutReferences { ConstrainedLayoutReference(nextId++) }

    fun Modifier.constrainAs(
        ref: ConstrainedLayoutReference,
        constrainBlock: ConstrainScope.() -> Unit
    ): Modifier = this.then(ConstrainAsModifier(ref, constrainBlock))
}

class ConstrainedLayoutReferences internal constructor(private val create: () -> ConstrainedLayoutReference) {
    operator fun component1() = create()
    operator fun component2() = create()
    operator fun component3() = create()
    operator fun component4() = create()
    operator fun component5() = create()
}

class ConstrainedLayoutReference internal constructor(internal val id: Any) {
    val start = VerticalAnchor(this, Side.START)
    val end = VerticalAnchor(this, Side.END)
    val top = HorizontalAnchor(this, Side.TOP)
    val bottom = HorizontalAnchor(this, Side.BOTTOM)

    override fun equals(other: Any?) = other is ConstrainedLayoutReference && other.id == id

    override fun hashCode() = id.hashCode()
}

internal enum class Side { START, END, TOP, BOTTOM }

class VerticalAnchor internal constructor(internal val ref: ConstrainedLayoutReference, internal val side: Side)

class HorizontalAnchor internal constructor(internal val ref: ConstrainedLayoutReference, internal val side: Side)

/** How a child's width or height is decided. */
class Dimension private constructor(internal val kind: Int, internal val value: Dp = 0.dp) {
    companion object {
        internal const val WRAP = 0
        internal const val PREFERRED_WRAP = 1
        internal const val FILL = 2
        internal const val FIXED = 3

        /** The child's own size, even if it does not fit between its constraints. */
        val wrapContent = Dimension(WRAP)

        /** The child's own size, but no more than the space between its constraints. */
        val preferredWrapContent = Dimension(PREFERRED_WRAP)

        /** The whole space between its constraints. */
        val fillToConstraints = Dimension(FILL)

        fun value(dp: Dp) = Dimension(FIXED, dp)
    }
}

internal class Link(val side: Side, val target: ConstrainedLayoutReference, val targetSide: Side, val margin: Dp)

class ConstrainScope internal constructor(internal val ref: ConstrainedLayoutReference) {
    internal val links = mutableListOf<Link>()

    val parent = ConstrainedLayoutReference(PARENT_ID)
    val start = VerticalAnchorable(Side.START)
    val end = VerticalAnchorable(Side.END)
    val top = HorizontalAnchorable(Side.TOP)
    val bottom = HorizontalAnchorable(Side.BOTTOM)

    var width: Dimension = Dimension.wrapContent
    var height: Dimension = Dimension.wrapContent

    inner class VerticalAnchorable internal constructor(private val side: Side) {
        fun linkTo(anchor: VerticalAnchor, margin: Dp = 0.dp) {
            links.removeAll { it.side == side }
            links += Link(side, anchor.ref, anchor.side, margin)
        }
    }

    inner class HorizontalAnchorable internal constructor(private val side: Side) {
        fun linkTo(anchor: HorizontalAnchor, margin: Dp = 0.dp) {
            links.removeAll { it.side == side }
            links += Link(side, anchor.ref, anchor.side, margin)
        }
    }
}

private object PARENT_ID

private class ConstrainAsModifier(
    val ref: ConstrainedLayoutReference,
    val block: ConstrainScope.() -> Unit
) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = this@ConstrainAsModifier

    override fun equals(other: Any?) = other is ConstrainAsModifier && other.ref == ref && other.block === block

    override fun hashCode() = ref.hashCode() * 31 + block.hashCode()
}

/** One solve: a widget per child, the children's constraints, then measure and place. */
private class ConstraintMeasurePolicy : MeasurePolicy {

    override fun androidx.compose.ui.layout.MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): androidx.compose.ui.layout.MeasureResult {
        val root = ConstraintWidgetContainer(0, 0)
        val placeables = HashMap<ConstraintWidget, Placeable>()
        val widgets = measurables.map { measurable ->
            ConstraintWidget().also {
                it.companionWidget = measurable
                root.add(it)
            }
        }
        val scopes = measurables.map { measurable ->
            (measurable.parentData as? ConstrainAsModifier)?.let { data -> ConstrainScope(data.ref).apply(data.block) }
        }
        val byRef = HashMap<ConstrainedLayoutReference, ConstraintWidget>()
        scopes.forEachIndexed { i, scope -> if (scope != null) byRef[scope.ref] = widgets[i] }

        scopes.forEachIndexed { i, scope ->
            val widget = widgets[i]
            if (scope == null) {
                widget.horizontalDimensionBehaviour = DimensionBehaviour.WRAP_CONTENT
                widget.verticalDimensionBehaviour = DimensionBehaviour.WRAP_CONTENT
                return@forEachIndexed
            }
            for (link in scope.links) {
                val target = if (link.target.id === PARENT_ID) root else byRef[link.target] ?: continue
                widget.connect(
                    anchorType(link.side, layoutDirection), target,
                    anchorType(link.targetSide, layoutDirection), link.margin.roundToPx()
                )
            }
            applyDimension(scope.width, widget, horizontal = true)
            applyDimension(scope.height, widget, horizontal = false)
        }

        root.measurer = ChildMeasurer(constraints, placeables)
        root.optimizationLevel = Optimizer.OPTIMIZATION_STANDARD
        // First the children are solved in the space the constraints allow, which gives the size
        // that wraps them along each axis the constraints do not fix; then they are solved again in
        // that size, kept within the constraints.
        val width = Axis(constraints.minWidth, constraints.maxWidth)
        val height = Axis(constraints.minHeight, constraints.maxHeight)
        root.horizontalDimensionBehaviour = width.behaviour
        root.width = width.fixedSize
        root.verticalDimensionBehaviour = height.behaviour
        root.height = height.fixedSize
        root.measure(root.optimizationLevel, width.mode, width.modeSize, height.mode, height.modeSize, 0, 0, 0, 0)
        val finalWidth = width.settle(root.width)
        val finalHeight = height.settle(root.height)
        root.horizontalDimensionBehaviour = DimensionBehaviour.FIXED
        root.width = finalWidth
        root.verticalDimensionBehaviour = DimensionBehaviour.FIXED
        root.height = finalHeight
        root.measure(
            root.optimizationLevel,
            BasicMeasure.EXACTLY, finalWidth, BasicMeasure.EXACTLY, finalHeight, 0, 0, 0, 0
        )

        // The solver may have measured a child at another size than the one it settled on.
        widgets.forEach { widget ->
            val placeable = placeables[widget]
            if (placeable == null || placeable.width != widget.width || placeable.height != widget.height) {
                placeables[widget] = (widget.companionWidget as Measurable)
                    .measure(Constraints.fixed(widget.width, widget.height))
            }
        }
        return layout(root.width, root.height) {
            widgets.forEach { widget -> placeables[widget]?.place(widget.x, widget.y) }
        }
    }

    private fun Density.applyDimension(dimension: Dimension, widget: ConstraintWidget, horizontal: Boolean) {
        val behaviour = when (dimension.kind) {
            Dimension.FIXED -> DimensionBehaviour.FIXED
            Dimension.WRAP -> DimensionBehaviour.WRAP_CONTENT
            else -> DimensionBehaviour.MATCH_CONSTRAINT
        }
        val matchDefault = if (dimension.kind == Dimension.PREFERRED_WRAP) {
            ConstraintWidget.MATCH_CONSTRAINT_WRAP
        } else {
            ConstraintWidget.MATCH_CONSTRAINT_SPREAD
        }
        if (horizontal) {
            widget.horizontalDimensionBehaviour = behaviour
            widget.mMatchConstraintDefaultWidth = matchDefault
            if (dimension.kind == Dimension.FIXED) widget.width = dimension.value.roundToPx()
        } else {
            widget.verticalDimensionBehaviour = behaviour
            widget.mMatchConstraintDefaultHeight = matchDefault
            if (dimension.kind == Dimension.FIXED) widget.height = dimension.value.roundToPx()
        }
    }

    private fun anchorType(side: Side, direction: LayoutDirection): ConstraintAnchor.Type {
        val rtl = direction == LayoutDirection.Rtl
        return when (side) {
            Side.START -> if (rtl) ConstraintAnchor.Type.RIGHT else ConstraintAnchor.Type.LEFT
            Side.END -> if (rtl) ConstraintAnchor.Type.LEFT else ConstraintAnchor.Type.RIGHT
            Side.TOP -> ConstraintAnchor.Type.TOP
            Side.BOTTOM -> ConstraintAnchor.Type.BOTTOM
        }
    }
}

/** The parent's constraints along one axis: fixed when min and max agree, else wrapping within them. */
private class Axis(private val min: Int, private val max: Int) {
    private val bounded = max != Constraints.Infinity
    private val fixed = bounded && min == max

    val behaviour = if (fixed) DimensionBehaviour.FIXED else DimensionBehaviour.WRAP_CONTENT
    val fixedSize = if (fixed) max else 0
    val mode = when {
        fixed -> BasicMeasure.EXACTLY
        bounded -> BasicMeasure.AT_MOST
        else -> BasicMeasure.UNSPECIFIED
    }
    val modeSize = if (bounded) max else 0

    fun settle(solved: Int) = if (bounded) solved.coerceIn(min, max) else maxOf(solved, min)
}

/**
 * Measures a child as the solver asks: a fixed size exactly; its own size, within the parent's
 * bounds, for wrap content and for a first look at a matched dimension; the space the solver gives
 * (as an upper bound for preferredWrapContent) once it settles a matched dimension.
 */
private class ChildMeasurer(
    private val constraints: Constraints,
    private val placeables: MutableMap<ConstraintWidget, Placeable>
) : BasicMeasure.Measurer {

    override fun measure(widget: ConstraintWidget, measure: BasicMeasure.Measure) {
        val measurable = widget.companionWidget as Measurable
        val (minWidth, maxWidth) = range(
            measure.horizontalBehavior, measure.horizontalDimension, measure.measureStrategy,
            widget.mMatchConstraintDefaultWidth, constraints.maxWidth
        )
        val (minHeight, maxHeight) = range(
            measure.verticalBehavior, measure.verticalDimension, measure.measureStrategy,
            widget.mMatchConstraintDefaultHeight, constraints.maxHeight
        )
        val placeable = measurable.measure(Constraints(minWidth, maxWidth, minHeight, maxHeight))
        placeables[widget] = placeable
        measure.measuredWidth = placeable.width
        measure.measuredHeight = placeable.height
        measure.measuredHasBaseline = false
        measure.measuredBaseline = 0
    }

    private fun range(behaviour: DimensionBehaviour, dimension: Int, strategy: Int, matchDefault: Int, parentMax: Int): Pair<Int, Int> =
        when {
            behaviour == DimensionBehaviour.FIXED -> dimension to dimension
            behaviour == DimensionBehaviour.MATCH_CONSTRAINT && strategy != BasicMeasure.Measure.SELF_DIMENSIONS ->
                if (matchDefault == ConstraintWidget.MATCH_CONSTRAINT_WRAP) 0 to dimension else dimension to dimension
            behaviour == DimensionBehaviour.MATCH_PARENT -> parentMax.let { if (it == Constraints.Infinity) 0 to it else it to it }
            else -> 0 to parentMax
        }

    override fun didMeasures() {}
}
