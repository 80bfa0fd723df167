package comparators

/**
 * Orders texts by where the search occurs in them, earliest first; texts without it come last.
 * Case is ignored.
 */
class SearchPositionComparator(searchText: String) : Comparator<String> {

    private val search = searchText.lowercase()

    override fun compare(first: String, second: String): Int = position(first).compareTo(position(second))

    private fun position(text: String): Int {
        val index = text.lowercase().indexOf(search)
        return if (index < 0) Int.MAX_VALUE else index
    }
}
