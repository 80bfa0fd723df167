/*
 * Presents a MapBuilder's entries as a mutable set backed by the same builder, so size, iteration,
 * clear, membership and single removal all pass straight through to it. Changes made through this
 * view show up in the map, and changes to the map show up here. Adding is refused, and bulk
 * removal checks the backing's mutability before the inherited element-by-element loop runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.collections.views

import kotlin.collections.Map.Entry
import kotlin.collections.builders.MapBuilder

internal class MapEntriesView<K, V>(private val backing: MapBuilder<K, V>) : AbstractMapEntries<Entry<K, V>, K, V>() {
    override val size: Int
        get() = backing.size

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    /**
     * The backing answers bulk membership in one call instead of the inherited per-element
     * contains.
     */
    override fun containsAll(elements: Collection<Entry<K, V>>): Boolean {
        return backing.containsAllEntries(elements)
    }

    override fun clear() {
        backing.clear()
    }

    override fun iterator(): MutableIterator<Entry<K, V>> {
        return backing.entriesIterator()
    }

    override fun backingContainsEntry(element: Entry<K, V>): Boolean {
        return backing.containsEntry(element)
    }

    @Suppress("UNCHECKED_CAST")
    override fun backingRemoveEntry(element: Entry<*, *>): Boolean {
        return backing.removeEntry(element as Entry<K, V>)
    }

    /**
     * Always throws UnsupportedOperationException, and so does addAll below, so no entry can enter
     * through this view.
     */
    override fun add(element: Entry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<Entry<K, V>>): Boolean {
        throw UnsupportedOperationException()
    }


    override fun removeAll(elements: Collection<Entry<K, V>>): Boolean {
        // backing.checkIsMutable() runs first, before the inherited bulk removal touches any element; retainAll
        // follows the same order.
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Entry<K, V>>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
