/*
 * Where a search result sits in its list: alone, first of several, middle or last.
 */
package dk.lorbelio.p2p.feature.search.model;

public enum SearchResultType {

    SINGLE,
    FIRST_AND_NOT_SINGLE,
    MIDDLE,
    LAST,

}
