/*
 * Table of the invoice flow's allowed moves: CONTEXT with CONTINUE goes to CONFIRM, and CONFIRM
 * with SUCCESS goes to SUCCESS.
 */
package dk.lorbelio.p2p.feature.invoice.ui.navigation;

import java.util.HashMap;
import java.util.Map;

import app.navigation.NavigationMachine;
import app.navigation.Transition;

public class InvoiceNavigationMachine extends NavigationMachine{

    /**
     * Each call builds a fresh Transition key, so a lookup matches only if Transition compares
     * pairs by value. Any pair not in the table yields null, such as ADD_CARD from any state or
     * CONTINUE from CONFIRM.
     */
    NavigationState nextState(NavigationState currentState, NavigationEvent transition) {
        Transition index = new Transition(currentState, transition);

        return transitions.get(index);
    }

    public Map<Transition, NavigationState> transitions = new HashMap<Transition, NavigationState>(){{
        put(new Transition(NavigationState.CONTEXT, NavigationEvent.CONTINUE), NavigationState.CONFIRM);
        put(new Transition(NavigationState.CONFIRM, NavigationEvent.SUCCESS), NavigationState.SUCCESS);
    }};
}
