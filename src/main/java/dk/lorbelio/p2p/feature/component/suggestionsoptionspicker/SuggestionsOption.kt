/*
 * A closed set of two singleton options: hide a suggestion, or unhide all suggestions.
 */
package dk.lorbelio.p2p.feature.component.suggestionsoptionspicker

sealed class SuggestionsOption {

    object HideSuggestionsOption: SuggestionsOption()
    object UnhideAllSuggestionsOption: SuggestionsOption()
}
