/*
 * Callback for the search results item the user picked; the item is never null.
 */
package dk.lorbelio.p2p.feature.search;

import dk.lorbelio.p2p.feature.search.model.SearchResultsItem;

import org.jetbrains.annotations.NotNull;

public interface SearchResultListener {

    void onResultSelected(@NotNull SearchResultsItem searchResultsItem);

}
