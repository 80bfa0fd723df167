/*
 * Implements a mutable set as the key side of a MapBuilder whose values are never set here, so
 * every membership, iteration and removal call is a key operation on the backing. Bulk operations
 * check the backing's mutability before the inherited loop. build finishes the backing and hands
 * back this same view.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.collections.views

import kotlin.collections.builders.MapBuilder
import kotlin.collections.AbstractMutableSet

/**
 * The E : Any bound keeps nullable element types out of the set.
 */
internal class SetBuilderView<E : Any>(private val backing: MapBuilder<E, *>) : AbstractMutableSet<E>() {

    /**
     * Creates its own empty backing, with Any as the value type that is never used.
     */
    constructor() : this(MapBuilder<E, Any>())

    override val size: Int get() = backing.size

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun contains(element: E): Boolean = backing.containsKey(element)

    override fun iterator(): MutableIterator<E> = backing.keysIterator()

    override fun add(element: E): Boolean {
        // Reports true only when backing.addKey returns a non-negative value.
        return backing.addKey(element) >= 0
    }

    override fun remove(element: E): Boolean {
        return backing.removeKey(element)
    }

    override fun addAll(elements: Collection<E>): Boolean {
        // backing.checkIsMutable() runs before the inherited bulk operation touches any element.
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun clear() {
        backing.clear()
    }

    fun build(): Set<E> {
        backing.build()
        return this
    }
}
