/*
 * Wraps a list of ActionRequest, storing the list as given; the no-arg constructor leaves it null,
 * so callers must handle a null list.
 */
package dk.lorbelio.p2p.service.model.user;

import java.util.List;

public class ActionRequests {

    public List<ActionRequest> getActionRequests() {
        return actionRequests;
    }

    private List<ActionRequest> actionRequests;

    public ActionRequests() {

    }

    public ActionRequests(List<ActionRequest> actionRequests) {
        this.actionRequests = actionRequests;
    }
}
