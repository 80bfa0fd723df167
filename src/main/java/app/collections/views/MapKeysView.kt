/*
 * Presents a MapBuilder's keys as a mutable set backed by the same builder. Size, lookup,
 * iteration, clear and single removal all delegate to it, so removing a key removes its whole
 * mapping. Adding keys is refused, and bulk removal first runs the backing's mutability check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.collections.views

import kotlin.collections.builders.MapBuilder
import kotlin.collections.AbstractMutableSet

internal class MapKeysView<K>(private val backing: MapBuilder<K, *>) : AbstractMutableSet<K>() {
    override val size: Int
        get() = backing.size

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun contains(element: K): Boolean {
        return backing.containsKey(element)
    }

    override fun iterator(): MutableIterator<K> {
        return backing.keysIterator()
    }

    override fun clear() {
        backing.clear()
    }

    /**
     * Always throws UnsupportedOperationException, and so does addAll, because a key alone carries
     * no value to store.
     */
    override fun add(element: K): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<K>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun remove(element: K): Boolean {
        return backing.removeKey(element)
    }

    override fun removeAll(elements: Collection<K>): Boolean {
        // backing.checkIsMutable() runs before the inherited bulk operation touches any element.
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<K>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
