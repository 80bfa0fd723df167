/*
 * Events that move the invoice navigation machine between states.
 */
package dk.lorbelio.p2p.feature.invoice.ui.navigation;

import app.navigation.NavigationMachine;

public enum NavigationEvent implements NavigationMachine.Event {
    CONTINUE,
    ADD_CARD,
    SUCCESS
}
