/*
 * Model of one pending action request: the system that raised it, the request type, a priority and
 * a map of extra string data. Only the priority can be set through a constructor, since the class
 * has no setters. compareTo orders requests by priority alone, so sorting puts lower numbers
 * first.
 */
package dk.lorbelio.p2p.service.model.user;

import java.util.Map;

public class ActionRequest implements Comparable<ActionRequest> {

    public final static String REQUESTING_SYSTEM_CA = "ClientAuthentication";
    public final static String REQUESTING_SYSTEM_INVOICE = "Invoice";
    public final static String REQUESTING_SYSTEM_RP = "RecurringPayments";
    public final static String REQUESTING_SYSTEM_ONLINE = "Online";

    public final static String REQUEST_TYPE_INVOICE_RECEIVED = "Received";
    public final static String REQUEST_TYPE_NEW_AGREEMENT = "Agreement";
    public final static String REQUEST_TYPE_ONLINE_REQUESTED = "Request";
    public final static String REQUEST_TYPE_CONNECT = "Connect";
    public final static String REQUEST_TYPE_ONEOFF = "OneOff";

    /**
     * Sorting ascending places PRIORITY_CRITICAL (1) before PRIORITY_LOW (4), because compareTo
     * compares these numbers directly.
     */
    public static final int PRIORITY_CRITICAL = 1;
    public static final int PRIORITY_HIGH = 2;
    public static final int PRIORITY_MEDIUM = 3;
    public static final int PRIORITY_LOW = 4;

    private String requestingSystem;

    public String getRequestingSystem() {
        return requestingSystem;
    }

    private String requestType;

    public String getRequestType() {
        return requestType;
    }

    private int priority;

    public int getPriority() {
        return priority;
    }

    private Map<String, String> additionalData;


    public Map<String, String> getAdditionalData() {
        return additionalData;
    }

    public ActionRequest(int priority) {
        this.priority = priority;
    }

    /**
     * Leaves priority at 0, which sorts ahead of PRIORITY_CRITICAL.
     */
    public ActionRequest() {

    }

    @Override
    public int compareTo(ActionRequest o) {
        // Integer.compare is used instead of subtraction, which could overflow for extreme values
        // such as Integer.MIN_VALUE.
        return Integer.compare(this.priority, o.priority);
    }
}
