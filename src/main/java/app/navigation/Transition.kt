package app.navigation

/**
 * One entry key of a transition table: the state the flow is in and the event that happened.
 */
data class Transition(val state: NavigationMachine.State, val event: NavigationMachine.Event)
