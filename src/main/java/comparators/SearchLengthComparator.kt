package comparators

/**
 * Orders texts by how many characters they hold beyond the search, fewest first, so the closest
 * matches come first.
 */
class SearchLengthComparator(searchText: String) : Comparator<String> {

    private val searchLength = searchText.length

    override fun compare(first: String, second: String): Int =
        (first.length - searchLength).compareTo(second.length - searchLength)
}
