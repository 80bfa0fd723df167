package pos.collections

/**
 * A read-only set whose changes return a new set and leave this one as it was.
 */
interface PersistentSet<E> : Set<E> {

    fun add(e: E): PersistentSet<E>

    fun remove(e: E): PersistentSet<E>
}
