/*
 * Keeps a persistent set in insertion order. A persistent hash map stores Links to each element's
 * previous and next element, and root and tail name the first and last elements. Membership and
 * size come from the map, and iteration starts at root and follows the links. add appends at the
 * tail and remove splices an element out; each returns a new set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.persistent

import kotlinx.collections.immutable.internal.EndOfChain
import kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import kotlinx.collections.immutable.implementations.persistentOrderedSet.Links
import kotlinx.collections.immutable.implementations.persistentOrderedSet.PersistentOrderedSetIterator
import pos.collections.PersistentSet

class PersistentOrderedSet<E> internal constructor(
    private val root: Any?,
    private val tail: Any?,
    private val hashMap: PersistentHashMap<E, Links>,
) : AbstractSet<E>(), PersistentSet<E> {

    override val size: Int
        get() = hashMap.size

    override fun contains(element: E): Boolean {
        return hashMap.containsKey(element)
    }

    override fun iterator(): Iterator<E> {
        return PersistentOrderedSetIterator(root, hashMap)
    }

    @Suppress("UNCHECKED_CAST")
    override fun add(e: E): PersistentSet<E> {
        // A duplicate returns this set unchanged, so re-adding an element keeps its original
        // position.
        if (hashMap.containsKey(e)) {
            return this
        }
        return if (isEmpty()) {
            PersistentOrderedSet(e, e, hashMap.put(e, Links()))
        } else {
            // The old tail gains e as its next, and e gets the old tail as its previous. For
            // example, adding c to a, b sets b.next to c and c.previous to b.
            val p = tail as E
            val links = hashMap[p]!!
            val newLinks = hashMap
                .put(p, links.withNext(e))
                .put(e, Links(p))
            PersistentOrderedSet(root, e, newLinks)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun remove(e: E): PersistentSet<E> {
        val links = hashMap[e] ?: return this
        var newMap = hashMap.remove(e)

        if (links.hasPrevious) {
            val previousLinks = newMap[links.previous as E]!!
            newMap = newMap.put(links.previous as E, previousLinks.withNext(links.next))
        }
        if (links.hasNext) {
            val nextLinks = newMap[links.next as E]!!
            newMap = newMap.put(links.next as E, nextLinks.withPrevious(links.previous))
        }

        // Removing the first element makes its next the new root; removing the last makes its
        // previous the new tail.
        val newRoot = if (links.hasPrevious) root else links.next
        val newTail = if (links.hasNext) tail else links.previous

        return PersistentOrderedSet(newRoot, newTail, newMap)
    }

    companion object {
        private val EMPTY = PersistentOrderedSet<Nothing>(EndOfChain, EndOfChain, PersistentHashMap.emptyOf())

        @Suppress("UNCHECKED_CAST")
        fun <E> empty(): PersistentSet<E> {
            return EMPTY as PersistentSet<E>
        }
    }

}
