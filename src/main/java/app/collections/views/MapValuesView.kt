/*
 * Presents a MapBuilder's values as a mutable collection rather than a set, because several keys
 * may share one value. Size, lookup, iteration, clear and single removal delegate to the shared
 * builder, and remove asks the backing to drop a mapping that holds the given value. Adding is
 * refused, and bulk operations check mutability before the inherited loop.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.collections.views

import kotlin.collections.builders.MapBuilder

internal class MapValuesView<V>(private val backing: MapBuilder<*, V>) : kotlin.collections.AbstractMutableCollection<V>() {
    override val size: Int
        get() = backing.size

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun contains(element: V): Boolean {
        return backing.containsValue(element)
    }

    override fun iterator(): MutableIterator<V> {
        return backing.valuesIterator()
    }

    /**
     * Always throws UnsupportedOperationException, and addAll likewise.
     */
    override fun add(element: V): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun remove(element: V): Boolean {
        return backing.removeValue(element)
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        // backing.checkIsMutable() runs before the inherited bulk operation, matching retainAll below.
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun clear() {
        backing.clear()
    }
}
