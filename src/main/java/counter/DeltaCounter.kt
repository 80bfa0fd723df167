/*
 * Mutable total that add shifts by a signed delta, e.g. 5 + (-2) = 3.
 */
package counter

data class DeltaCounter(var count: Int = 0) {
    fun add(i: Int) {
        count += i
    }
}
