package app.navigation

/**
 * A flow of screens: each [State] goes to the next on an [Event], as a [Transition] table says.
 */
abstract class NavigationMachine {
    interface State

    interface Event
}
