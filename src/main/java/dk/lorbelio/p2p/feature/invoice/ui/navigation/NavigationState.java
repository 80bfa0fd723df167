/*
 * States of the invoice flow, reached in the order CONTEXT, CONFIRM, SUCCESS.
 */
package dk.lorbelio.p2p.feature.invoice.ui.navigation;

import app.navigation.NavigationMachine;

public enum NavigationState implements NavigationMachine.State {
    CONTEXT,
    CONFIRM,
    SUCCESS
}
