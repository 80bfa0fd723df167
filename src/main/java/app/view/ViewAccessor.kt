package app.view

/**
 * Something that gives access to a view.
 */
interface ViewAccessor
