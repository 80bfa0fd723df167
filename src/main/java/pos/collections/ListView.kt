package pos.collections

import counter.RangeChecks

interface ListView<out E> : List<E>, ReadOnlyCollection<E> {



    private class SubListView<E>(
            /**
             * Data source for the sub list view
             */

            private val source: ListView<E>,
            /**
             * This index is inclusive
             */

            private val fromIndex: Int,
            /**
             * This index is exclusive
             */

            private val toIndex: Int) : AbstractList<E>(), ListView<E> {
        /**
         * Size is fixed at construction from the index range.
         */
        override val size: Int

        init {
            // The range is checked once against the source's size, before the size is derived from
            // it.
            RangeChecks.checkRangeIsValid(fromIndex, toIndex, source.size)
            size = toIndex - fromIndex
        }

        /**
         * [index] is local to the sub list view; adjust before delegating to [source].
         */
        override operator fun get(index: Int): E {
            RangeChecks.checkElementIndex(index, size)
            // A local index is shifted by fromIndex. For example, with fromIndex 3, get(1) reads
            // source[4].
            return source[fromIndex + index]
        }

        /**
         *
         * @param fromIndex inclusive index local to this sub list view
         * @param toIndex   exclusive index local to this sub list view
         * @return a [ListView] that is a sub list view of this list view
         */

        override fun subList(fromIndex: Int, toIndex: Int): ListView<E> {
            RangeChecks.checkRangeIsValid(fromIndex, toIndex, size)
            // Nested views stay one level deep over the original source. For example, a view of
            // [3,8) asked for subList(1,4) covers source [4,7).
            return SubListView(source, this.fromIndex + fromIndex, this.fromIndex + toIndex)
        }
    }

    object SubListFactory {
        @JvmStatic
        fun <E> create(list: ListView<E>, fromIndex: Int, toIndex: Int): ListView<E> {
            return SubListView(list, fromIndex, toIndex)
        }
    }
}
