package app.collections.views

import kotlin.collections.builders.b_2
import kotlin.collections.g

internal class SetBuilderView<E : Any>(private val backing: b_2<E, *>) : g<E>() {

    /**
     * The no-argument form creates its own backing, so this set is the only holder of it.
     */
    constructor() : this(b_2<E, Any>())

    override val size: Int get() = backing.size

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun contains(element: E): Boolean = backing.containsKey(element)

    override fun iterator(): MutableIterator<E> = backing.F()

    override fun add(element: E): Boolean {
        // Reports true only when backing.k returns a non-negative value.
        return backing.k(element) >= 0
    }

    override fun remove(element: E): Boolean {
        return backing.M(element) >= 0
    }

    override fun addAll(elements: Collection<E>): Boolean {
        // backing.n() runs before the inherited bulk operation touches any element.
        backing.n()
        return super.addAll(elements)
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.n()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.n()
        return super.retainAll(elements)
    }

    override fun clear() {
        backing.clear()
    }

    fun build(): Set<E> {
        // Returns this same view, not a copy, so the result still reads the same backing.
        backing.m()
        return this
    }
}
