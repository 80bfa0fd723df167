package pos.collections

/**
 * A collection that offers no way to change it.
 */
interface ReadOnlyCollection<out E> : Collection<E>
