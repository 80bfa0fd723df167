/*
 * Wraps a flow string and answers whether it is sign-in or sign-up; instances come from the from
 * factory.
 */
package dk.lorbelio.p2p.service.model.connect;

public class ConnectFlow {

    public static final String FLOW_SIGN_IN = "sign_in";
    public static final String FLOW_SIGN_UP = "sign_up";

    private String flow;

    public static ConnectFlow from(String flow) {
        return new ConnectFlow(flow);
    }

    private ConnectFlow(String flow) {
        this.flow = flow;
    }

    /* Getters */

    public String getFlow() {
        return flow;
    }

    /* Helpers */

    public boolean isSignIn() {
        // Calling equals on the constant keeps this null-safe, so a null flow returns false here
        // and in isSignUp. Matching is case-sensitive.
        return FLOW_SIGN_IN.equals(flow);
    }

    public boolean isSignUp() {
        return FLOW_SIGN_UP.equals(flow);
    }
}
