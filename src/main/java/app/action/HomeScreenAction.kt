/*
 * Home-screen toast events, one carrying the MessageCategory shown and one the ToastAction taken.
 */
package app.action

import app.mvi.Event

sealed class HomeScreenAction : Event {

    data class ShowHomeScreenToast(val toastType: MessageCategory) : HomeScreenAction()

    data class InteractWithHomeScreenToast(val interactionType: ToastAction) : HomeScreenAction()

}
