package m

/**
 * A rectangle in pixels, by its edges.
 */
data class Rectangle(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    companion object {
        fun empty() = Rectangle(0, 0, 0, 0)
    }
}
