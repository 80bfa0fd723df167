/*
 * A base for mutable sets of map entries: contains and remove accept only Entry instances and pass
 * them to abstract backing hooks, which subclasses implement along with size and iteration.
 */
package app.collections.views

import kotlin.collections.Map.Entry
import kotlin.collections.AbstractMutableSet

abstract class AbstractMapEntries<E : Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    final override fun contains(element: E): Boolean =
        element is Entry<*, *> && containsEntry(element)

    final override fun remove(element: E): Boolean =
        element is Entry<*, *> && backingRemoveEntry(element)

    abstract fun backingContainsEntry(element: Entry<K, V>): Boolean
    abstract fun backingRemoveEntry(element: Entry<*, *>): Boolean

    /**
     * The cast is unchecked, so backingContainsEntry gets the element typed with the map's own key
     * and value types.
     */
    fun containsEntry(element: E): Boolean {
        return backingContainsEntry(element as Entry<K, V>)
    }
}
