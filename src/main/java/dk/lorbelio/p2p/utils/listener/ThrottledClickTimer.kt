package dk.lorbelio.p2p.utils.listener

/**
 * Keeps track of the time of the last click. Useful when clicks on different listeners
 * should be coordinated (see [throttle]).
 */
data class ThrottledClickTimer(var lastClickTimeMs: Long = 0)
