package comparators

/**
 * Orders texts by relevance to the search: first by how they match it, then by where it occurs,
 * then by length.
 */
class SearchRelevanceComparator(searchText: String) : Comparator<String> by
    SearchRankComparator(searchText)
        .then(SearchPositionComparator(searchText))
        .then(SearchLengthComparator(searchText))
