package app.collections.views

import kotlin.collections.Map.Entry
import kotlin.collections.builders.b_2

/**
 * View over backing: reads, removals and clear act on the backing map, while add and addAll always
 * throw UnsupportedOperationException.
 */
class MapEntriesView<out K, out V>(private val backing: b_2<@kotlin.UnsafeVariance K, @kotlin.UnsafeVariance V>) : AbstractMapEntries<Entry<K, V>, K, V>() {
    override val size: Int
        get() = backing.size

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun containsAll(elements: Collection<Entry<K, V>>): Boolean {
        return backing.p(elements)
    }

    override fun clear() {
        backing.clear()
    }

    override fun iterator(): MutableIterator<Entry<K, V>> {
        return backing.v()
    }

    override fun backingContainsEntry(element: Entry<K, V>): Boolean {
        return backing.q(element)
    }

    override fun backingRemoveEntry(element: Entry<*, *>): Boolean {
        return backing.K(element)
    }

    override fun add(element: Entry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<Entry<K, V>>): Boolean {
        throw UnsupportedOperationException()
    }


    override fun removeAll(elements: Collection<Entry<K, V>>): Boolean {
        // backing.n() runs first, before the inherited bulk removal touches any element; retainAll
        // follows the same order.
        backing.n()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Entry<K, V>>): Boolean {
        backing.n()
        return super.retainAll(elements)
    }
}
