package app.collections.views

import kotlin.collections.builders.b_2

/**
 * Values view sharing backing: contains checks values, not keys, and add and addAll always throw
 * UnsupportedOperationException.
 */
class MapValuesView<out V>(private val backing: b_2<*, @kotlin.UnsafeVariance V>) : kotlin.collections.d_2<V>() {
    override val size: Int
        get() = backing.size

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun contains(element: V): Boolean {
        return backing.containsValue(element)
    }

    override fun iterator(): MutableIterator<V> {
        return backing.P()
    }

    override fun add(element: V): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun remove(element: V): Boolean {
        return backing.O(element)
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        // backing.n() runs before the inherited bulk operation, matching retainAll below.
        backing.n()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        backing.n()
        return super.retainAll(elements)
    }

    override fun clear() {
        backing.clear()
    }
}
