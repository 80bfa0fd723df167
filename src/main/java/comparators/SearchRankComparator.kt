package comparators

/**
 * Orders texts by how they match the search: those that start with it first, then those with a
 * word that starts with it, then the rest. Case is ignored.
 */
class SearchRankComparator(searchText: String) : Comparator<String> {

    private val search = searchText.lowercase()

    override fun compare(first: String, second: String): Int = rank(first).compareTo(rank(second))

    private fun rank(text: String): Int {
        val lower = text.lowercase()
        return when {
            lower.startsWith(search) -> 0
            lower.split(' ').any { it.startsWith(search) } -> 1
            else -> 2
        }
    }
}
