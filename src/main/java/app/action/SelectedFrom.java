/*
 * Two selection origins, Overview and SearchResult, declared without any fields.
 */
package app.action;

public enum SelectedFrom {

    Overview,

    SearchResult
}
