package app.mvi

/**
 * What the app reports to its trackers: each screen action, state and effect implements it.
 */
interface Event
