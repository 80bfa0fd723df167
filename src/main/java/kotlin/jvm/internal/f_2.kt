@file:JvmName("f_2")

package kotlin.jvm.internal

/**
 * Shared empty array, returned whenever nothing is copied.
 */
private val a = arrayOfNulls<Any>(0)

/**
 * Returns an array containing all of the elements of the given collection.
 */
fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size != 0) {
        // size is only used to size the first array. The loop follows the iterator, so a
        // collection that changes during copying still yields every element it returned.
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any>(size)
            var index = 0
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext()) return result
                    // The collection grew while copying: enlarge by about half, capped at Int.MAX_VALUE - 2
                    var newSize = (index * 3 + 1) ushr 1
                    // If index * 3 + 1 wraps past the Int range, the new size drops to or below
                    // index, so it is capped instead. For example, index 10 grows to 15.
                    if (newSize <= index) {
                        if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // Fewer elements than size were returned, so the array is trimmed to the count
                    // actually read.
                    return result.copyOf(index)
                }
            }
        }
    }
    return a
}

/**
 * Returns an array containing all elements of the collection.
 * If the collection fits in the specified array, it is returned therein.
 * Otherwise, a new array is allocated with the runtime type of the specified array and the size of the collection.
 */
fun b(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size

    // The collection is empty, so null in slot 0 marks the end for callers reading the given
    // array.
    if (size == 0) {
        if (array.isNotEmpty()) array[0] = null
    } else {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            @Suppress("UNCHECKED_CAST")
            var result = if (size <= array.size) {
                array
            } else {
                // This keeps the element type of the given array.
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }

            var index = 0
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext()) return result
                    // The collection grew while copying: enlarge by about half, capped at Int.MAX_VALUE - 2
                    var newSize = (index * 3 + 1) ushr 1
                    if (newSize <= index) {
                        if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    if (result === array) {
                        // Only the slot after the last element is nulled. Later slots keep their
                        // old contents.
                        array[index] = null // null-terminate
                        return array
                    }
                    return result.copyOf(index)
                }
            }
        }
        // The iterator was empty despite a nonzero size, which is handled like an empty
        // collection.
        if (array.isNotEmpty()) array[0] = null
    }
    return array
}
