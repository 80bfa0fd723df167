package app.collections.views

import kotlin.collections.builders.b_2
import kotlin.collections.g

/**
 * Keys view sharing backing: clear and removals change the map, add and addAll always throw
 * UnsupportedOperationException.
 */
class MapKeysView<out K>(private val backing: b_2<@kotlin.UnsafeVariance K, *>) : g<K>() {
    override val size: Int
        get() = backing.size

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun contains(element: K): Boolean {
        return backing.containsKey(element)
    }

    override fun iterator(): MutableIterator<K> {
        return backing.F()
    }

    override fun clear() {
        backing.clear()
    }

    override fun add(element: K): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<K>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun remove(element: K): Boolean {
        // Reports true only when backing.M returns a non-negative value.
        return backing.M(element) >= 0
    }

    override fun removeAll(elements: Collection<K>): Boolean {
        // backing.n() runs before the inherited bulk operation touches any element.
        backing.n()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<K>): Boolean {
        backing.n()
        return super.retainAll(elements)
    }
}
